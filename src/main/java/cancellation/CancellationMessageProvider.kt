package cancellation

import app.order.notice.OrderCancellationMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Passes order and batch cancellation messages from pushes to the screens open at that moment. */
class CancellationMessageProvider {

    private val messages = PublishSubject.create<OrderCancellationMessage>()

    fun publish(message: OrderCancellationMessage) {
        messages.onNext(message)
    }

    fun observe(): Observable<OrderCancellationMessage> = messages.hide()
}

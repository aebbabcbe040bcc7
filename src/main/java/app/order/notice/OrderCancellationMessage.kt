/*
 * Parcelable message about a cancellation, covering either a whole order batch or a single order.
 * The sealed class limits it to these two cases, and each carries its own id plus a title and a
 * message text.
 */
package app.order.notice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OrderCancellationMessage : Parcelable {

    abstract val title: String
    abstract val message: String

    @Parcelize
    data class CancelledOrderBatchMessage(
        val orderBatchId: Long,
        override val title: String,
        override val message: String
    ) : OrderCancellationMessage()

    @Parcelize
    data class CancelledOrderMessage(
        val orderId: String,
        override val title: String,
        override val message: String
    ) : OrderCancellationMessage()

}

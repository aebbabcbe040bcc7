/*
 * Turns OTP_CODE pushes into items on a replaying stream and logs an analytics event for each such
 * push. observe hands the stream out read-only, and reset re-emits the initial
 * OneTimePasswordState so later subscribers stop receiving an earlier code. Every push type yields
 * NO_ACTION.
 */
package notifications.otp

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import push.PushNotification
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.VerificationCodePushReceivedEvent
import otp.OneTimePasswordValue

class OtpPushHandler(private val manager: AuthorizationManager) :
    GlobalPushHandlerContract.Callback {

    /**
     * BehaviorProcessor replays its latest item to each new subscriber, so a subscriber gets the
     * current state or code at once.
     */
    private val processor = BehaviorProcessor.createDefault<Any>(OneTimePasswordState)

    override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
        return when (pushNotification.type) {
            NotificationType.OTP_CODE -> {
                // A missing code skips the emission, yet the event is still logged.
                val otpCode = pushNotification.extras["code"] as String?
                if (otpCode != null) {
                    processor.onNext(OneTimePasswordUpdate(OneTimePasswordValue.Entered(otpCode)))
                }
                val authId = manager.authorizationId
                Analytics.logEvent(VerificationCodePushReceivedEvent(authId))
                GlobalPushHandlerContract.Action.NO_ACTION
            }
            else -> GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    fun observe(): Flowable<Any> {
        return processor.hide()
    }

    fun reset() {
        processor.onNext(OneTimePasswordState)
    }
}

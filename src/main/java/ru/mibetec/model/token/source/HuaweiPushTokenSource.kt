package ru.mibetec.model.token.source

import app.base.Schedulers
import app.base.BaseApplication
import com.huawei.hms.aaid.HmsInstanceId
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import app.log.Logger
import nk.t_2
import nk.u_2
import ru.mibetec.model.token.local.PushToken

internal class HuaweiPushTokenSource : PushTokenSource {

    /**
     * Only the latest waiting query is kept; a newer blank-token query replaces it.
     */
    private var pendingSubject: SingleSubject<PushToken>? = null
    val type = PushToken.Type.HUAWEI

    private fun createTokenSingle(): t_2<PushToken> {
        val subject = SingleSubject.Y<PushToken>()
        pendingSubject = subject

        return subject.L(5, TimeUnit.SECONDS)
    }

    private fun fetchHuaweiToken(emitter: u_2<String>) {
        try {
            val appContext = BaseApplication.getContext()
            val appId = yb.a_2.d(appContext).a("client/app_id")
            val token = HmsInstanceId.getInstance(appContext)
                .getToken(appId, "HCM")

            emitter.onSuccess(token)
        } catch (e: Exception) {
            if (!emitter.isDisposed)
                emitter.onError(e)
        }
    }

    override fun publish(pushToken: PushToken) {
        // Если ждали результат оповестим об успехе
        pendingSubject?.onSuccess(pushToken)
        // Cleared so later published tokens do not reach a query that already has its result.
        pendingSubject = null
    }

    override fun queryPushToken(): t_2<PushToken> {
        // Any exception thrown while fetching is passed to the emitter as an error.
        return t_2.j(this::fetchHuaweiToken)
            .s { token ->
                if (token.isBlank()) {
                    createTokenSingle()
                } else {
                    t_2.y(PushToken(token = token, type = type))
                }
            }
            .p { pushToken ->
                Logger.debug("Huawei push token: $pushToken")
            }
            .n { error ->
                Logger.errorWithStackTrace("Failed to query huawei push token", error)
            }
            .K(Schedulers.network)
    }
}

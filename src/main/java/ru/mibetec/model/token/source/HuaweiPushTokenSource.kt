/*
 * Reads the HMS token synchronously on the network scheduler. When HMS returns a blank token, it
 * waits up to five seconds for publish to deliver one, and fails otherwise.
 */
package ru.mibetec.model.token.source

import app.base.Schedulers
import app.base.BaseApplication
import com.huawei.hms.aaid.HmsInstanceId
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import app.log.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.mibetec.model.token.local.PushToken

internal class HuaweiPushTokenSource : PushTokenSource {

    /**
     * Holds the one waiting query: a newer blank result replaces it, and publish completes and
     * clears it.
     */
    private var pendingSubject: SingleSubject<PushToken>? = null
    val type = PushToken.Type.HUAWEI

    private fun createTokenSingle(): Single<PushToken> {
        val subject = SingleSubject.create<PushToken>()
        pendingSubject = subject

        // The timeout makes the wait fail with TimeoutException if no token is published within
        // five seconds.
        return subject.timeout(5, TimeUnit.SECONDS)
    }

    private fun fetchHuaweiToken(emitter: SingleEmitter<String>) {
        try {
            val appContext = BaseApplication.getContext()
            val appId = com.huawei.agconnect.config.AGConnectServicesConfig.fromContext(appContext).getString("client/app_id")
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
        // After clearing, a later publish with nothing pending only sets nothing here.
        pendingSubject = null
    }

    override fun queryPushToken(): Single<PushToken> {
        return Single.create(this::fetchHuaweiToken)
            .flatMap { token ->
                if (token.isBlank()) {
                    createTokenSingle()
                } else {
                    Single.just(PushToken(token = token, type = type))
                }
            }
            .doOnSuccess { pushToken ->
                Logger.debug("Huawei push token: $pushToken")
            }
            .doOnError { error ->
                Logger.errorWithStackTrace("Failed to query huawei push token", error)
            }
            .subscribeOn(Schedulers.network)
    }
}

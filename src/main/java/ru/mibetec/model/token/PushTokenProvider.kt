/*
 * Picks the app's push token by querying the Firebase source and, only if that yields nothing, the
 * Huawei source, then replays the latest token to tokenStream subscribers. Construction starts
 * this lookup at once. Afterwards, publish forwards tokens to the matching source and updates the
 * stream.
 */
package ru.mibetec.model.token

import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.log.Logger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.token.local.PushToken
import ru.mibetec.model.token.source.PushTokenSource

internal class PushTokenProvider(
    private val firebasePushTokenSource: PushTokenSource,
    private val huaweiPushTokenSource: PushTokenSource,
) : PushTokenRegistry {

    init {
        queryPushToken()
            .subscribe(
                { pushToken ->
                    Logger.debug("Push token received: $pushToken")
                },
                { error ->
                    Logger.error("Cannot detect push token")
                }
            )
            .ignore()
    }

    private val tokenSubject = BehaviorSubject.create<PushToken>()
    /**
     * distinctUntilChanged compares PushToken values by data-class equality, so republishing an
     * equal token emits nothing new.
     */
    override val tokenStream: Observable<PushToken> = tokenSubject.distinctUntilChanged().hide()

    private fun queryFirebaseToken(): Single<ValueHolder<PushToken>> {
        // The ten-second timeout and onErrorReturn turn any failure or delay into an empty holder,
        // so the concatenation moves on to the Huawei query instead of erroring.
        return firebasePushTokenSource.queryPushToken()
            .map { ValueHolder(it) }
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturn(this::fallbackFirebaseToken)
    }

    private fun fallbackFirebaseToken(error: Throwable): ValueHolder<PushToken> {
        return ValueHolder(null)
    }

    private fun queryHuaweiToken(): Single<ValueHolder<PushToken>> {
        return huaweiPushTokenSource.queryPushToken()
            .map { ValueHolder(it) }
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturn(this::fallbackHuaweiToken)
    }

    private fun fallbackHuaweiToken(error: Throwable): ValueHolder<PushToken> {
        return ValueHolder(null)
    }

    private fun queryPushToken(): Single<PushToken> {
        val singles: Flowable<ValueHolder<PushToken>> = Single.concat(
            queryFirebaseToken(),
            queryHuaweiToken()
        )

        // Concat subscribes to the Huawei query only after the Firebase one finishes. firstOrError
        // takes the first non-empty holder and cancels the rest, and fails with
        // NoSuchElementException when both holders are empty.
        return singles
            .filter { it.value != null }
            .map { it.value!! }
            .firstOrError()
            .doOnSuccess { pushToken ->
                tokenSubject.onNext(pushToken)
            }
    }

    override fun publish(pushToken: PushToken) {
        when (pushToken.type) {
            PushToken.Type.FIREBASE -> firebasePushTokenSource.publish(pushToken)
            PushToken.Type.HUAWEI -> huaweiPushTokenSource.publish(pushToken)
            else -> {}
        }

        // Токен другого типа не заменяет уже полученный
        val currentToken = tokenSubject.getValue()
        // Example: while a FIREBASE token is current, a published HUAWEI token still reaches the
        // Huawei source above but leaves the stream unchanged. While no token is held yet, a token
        // of any type is accepted.
        if (currentToken?.type == null || currentToken.type == pushToken.type) {
            tokenSubject.onNext(pushToken)
        }
    }
}

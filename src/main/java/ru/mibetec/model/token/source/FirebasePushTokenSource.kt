/*
 * Wraps the Firebase Messaging token request in a Single that succeeds with a FIREBASE token, or
 * fails on a blank result or a task error.
 */
package ru.mibetec.model.token.source

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.mibetec.model.token.local.PushToken

internal class FirebasePushTokenSource : PushTokenSource {

    val type = PushToken.Type.FIREBASE

    private fun fetchFirebaseToken(emitter: SingleEmitter<PushToken>) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            try {
                // getResult throws when the task failed, and the catch below turns that into
                // onError on the emitter.
                val firebaseToken = task.getResult()
                // The disposed check skips emitting once the subscriber is gone, for example after
                // the provider's ten-second timeout.
                if (!emitter.isDisposed) {
                    if (firebaseToken.isNullOrBlank()) {
                        emitter.onError(Exception("No push token available"))
                    } else {
                        val pushToken = PushToken(
                            token = firebaseToken,
                            type = type
                        )
                        emitter.onSuccess(pushToken)
                    }
                }
            } catch (e: Throwable) {
                if (!emitter.isDisposed) emitter.onError(e)
            }
        }
    }

    override fun queryPushToken(): Single<PushToken> {
        // Each subscription starts a fresh token request.
        return Single.create(this::fetchFirebaseToken)
    }

    override fun publish(pushToken: PushToken) {
        // Токен Firebase запрашивается напрямую, ожидающих запросов нет
    }
}

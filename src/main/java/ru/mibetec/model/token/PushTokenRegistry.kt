package ru.mibetec.model.token

import io.reactivex.Observable
import ru.mibetec.model.token.local.PushToken

/**
 * Gives access to new push token changes.
 */
interface PushTokenRegistry {

    /**
     * Stream of push tokens kept by the registry.
     */
    val tokenStream: Observable<PushToken>

    /**
     * Пушить новый токен в поток обновления токена.
     */
    fun publish(pushToken: PushToken)
}

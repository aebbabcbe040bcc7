package ru.mibetec.model.token.source

import nk.t_2
import ru.mibetec.model.token.local.PushToken

interface PushTokenSource {

    fun queryPushToken(): t_2<PushToken>

    /**
     * Hands a token obtained elsewhere to the source. Firebase ignores it.
     */
    fun publish(pushToken: PushToken)
}

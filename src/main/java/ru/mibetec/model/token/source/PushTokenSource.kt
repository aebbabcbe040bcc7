/*
 * Contract for one push provider: query a token and accept published tokens.
 */
package ru.mibetec.model.token.source

import io.reactivex.Single
import ru.mibetec.model.token.local.PushToken

interface PushTokenSource {

    fun queryPushToken(): Single<PushToken>

    fun publish(pushToken: PushToken)
}

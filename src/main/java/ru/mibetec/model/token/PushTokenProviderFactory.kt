/*
 * Builds the registry wired to new Firebase and Huawei sources; each call creates a provider that
 * starts its own token lookup.
 */
package ru.mibetec.model.token

import ru.mibetec.model.token.source.FirebasePushTokenSource
import ru.mibetec.model.token.source.HuaweiPushTokenSource

class PushTokenProviderFactory {

    fun createProvider(): PushTokenRegistry {
        return PushTokenProvider(
            firebasePushTokenSource = FirebasePushTokenSource(),
            huaweiPushTokenSource = HuaweiPushTokenSource(),
        )
    }
}

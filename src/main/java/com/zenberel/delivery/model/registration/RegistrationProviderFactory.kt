/*
 * Builds the registration provider by creating its verification network client from the given
 * ApiCreator. The clock, device id provider, phone formatter, authorization manager and push token
 * registry are passed unchanged to RegistrationProvider.
 */
package com.zenberel.delivery.model.registration

import com.zenberel.delivery.model.AuthorizationManager
import app.network.helpers.ApiCreator
import verification.VerificationApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.token.PushTokenRegistry
import time.Clock

class RegistrationProviderFactory {

    /**
     * The result is typed as RegistrationContract, so callers see only the token and the two
     * verification calls. Each call creates a new API client with the NEW_2_x type and the
     * RegistrationApi tag, and a new provider around it.
     */
    fun createRegistrationProvider(
        builder: ApiCreator,
        clock: Clock,
        deviceIdProviderContract: DeviceIdProvider,
        utils: PhoneFormatter,
        manager: AuthorizationManager,
        pushTokenProvider: PushTokenRegistry,
    ): RegistrationContract =
        RegistrationProvider(
            builder.createApi(VerificationApi::class.java, ApiType.NEW_2_x, tag = "RegistrationApi"),
            clock,
            deviceIdProviderContract,
            utils,
            manager,
            pushTokenProvider,
        )
}

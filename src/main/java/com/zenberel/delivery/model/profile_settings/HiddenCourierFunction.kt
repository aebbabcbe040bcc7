/*
 * Yields true only for a hidden courier, except when that courier is disabled and the server
 * config has no backpack public offer URL. A null wrapper or model gives false.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object HiddenCourierFunction : (CourierWrapper?, AppServerConfig, AppConfig) -> Boolean {
    override fun invoke(wrapper: CourierWrapper?, appServiceConfig: AppServerConfig, appConfig: AppConfig): Boolean {
        val isHidden = wrapper?.model?.isHidden ?: false
        val isEnabled = wrapper?.model?.isEnabled ?: false
        // Example: hidden, disabled and a null URL gives false, while hidden and enabled gives
        // true whatever the URL is.
        val isOfferUrlMissed = !isEnabled && appServiceConfig.backpackPublicOfferUrl == null
        return isHidden && !isOfferUrlMissed
    }
}

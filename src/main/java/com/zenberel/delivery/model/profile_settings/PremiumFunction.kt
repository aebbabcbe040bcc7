/*
 * Reports whether the courier model is premium. A null wrapper or model gives false, and neither
 * config argument is read.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object PremiumFunction : (CourierWrapper?, AppServerConfig, AppConfig) -> Boolean {
    override fun invoke(wrapper: CourierWrapper?, appServerConfig: AppServerConfig, appConfig: AppConfig): Boolean =
            wrapper?.model?.isPremium ?: false
}

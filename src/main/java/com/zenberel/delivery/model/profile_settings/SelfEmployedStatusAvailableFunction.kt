/*
 * Returns true only when the courier model has a self-employed status and that status reports
 * itself available. A null wrapper, model or status gives false, and both configs are ignored.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object SelfEmployedStatusAvailableFunction: (CourierWrapper?, AppServerConfig, AppConfig) -> Boolean {
    override fun invoke(wrapper: CourierWrapper?, appServerConfig: AppServerConfig, appConfig: AppConfig): Boolean =
            wrapper?.model?.selfEmployedStatus?.isSelfEmployedStatusAvailable() ?: false
}

/*
 * Returns true when the courier model has a timezone that is not blank. A null wrapper, model or
 * timezone counts as unset, because isNullOrBlank accepts null.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object TimezoneSetFunction : (CourierWrapper?, AppServerConfig, AppConfig) -> Boolean {
    override fun invoke(wrapper: CourierWrapper?, appServerConfig: AppServerConfig, appConfig: AppConfig): Boolean =
            !wrapper?.model?.timezone.isNullOrBlank()
}

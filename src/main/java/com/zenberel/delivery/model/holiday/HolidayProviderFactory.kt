/*
 * Builds the HolidayProvider by passing the country provider, app config repository, clock and
 * context straight to HolidayProviderImpl; the factory holds no state.
 */
package com.zenberel.delivery.model.holiday

import android.content.Context
import time.Clock
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository

class HolidayProviderFactory {
    fun create(
        countryProvider: CountryProvider,
        appConfigProvider: AppConfigRepository,
        clock: Clock,
        context: Context,
    ): HolidayProvider {
        return HolidayProviderImpl(countryProvider, appConfigProvider, clock, context)
    }
}

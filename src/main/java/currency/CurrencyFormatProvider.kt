/*
 * Creates money formatters for a country.
 */
package currency

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.CountryProvider

/**
 * Money format of the current country.
 */
class CurrencyFormatProvider(private val countryProvider: CountryProvider) {

    /**
     * Builds a new formatter on each read, so a change of country shows up on the next access.
     */
    val currencyFormatUtils: CurrencyFormatUtils
        get() = CurrencyFormatUtils(countryProvider.country)

    companion object {

        // Uses the shared CountryProvider instance, for callers that have no injected provider.
        @JvmStatic
        fun getFormatUtils(): CurrencyFormatUtils = CurrencyFormatUtils(CountryProvider.instance.country)
    }
}

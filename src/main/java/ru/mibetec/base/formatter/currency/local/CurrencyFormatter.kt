/*
 * Wraps a CurrencyFormatUtils built once for the given country.
 */
package ru.mibetec.base.formatter.currency.local

import ru.mibetec.base.model.country.Country

class CurrencyFormatter(country: Country) {
    val utils: CurrencyFormatUtils = CurrencyFormatUtils(country)
}

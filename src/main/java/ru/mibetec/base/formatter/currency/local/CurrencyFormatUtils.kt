package ru.mibetec.base.formatter.currency.local

import ru.mibetec.base.model.country.Country
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats amounts in the currency of the country, with its locale's grouping and symbol placement.
 * Whole amounts drop the fraction ("1 500 ₽", "₩15,000"); others keep the currency's digits.
 */
class CurrencyFormatUtils(country: Country) {

    private val locale = country.systemLocale

    val currency: Currency = Currency.getInstance(locale)

    /** Shown where an amount is expected but absent. */
    val emptyValue: String = "—"

    fun format(amount: BigDecimal?): String {
        if (amount == null) return emptyValue
        val format = NumberFormat.getCurrencyInstance(locale).apply {
            currency = this@CurrencyFormatUtils.currency
            minimumFractionDigits = fractionDigits(amount)
            maximumFractionDigits = this@CurrencyFormatUtils.currency.defaultFractionDigits.coerceAtLeast(0)
        }
        return format.format(amount)
    }

    fun formatAmount(amount: BigDecimal?): String = format(amount)

    fun formatMoney(amount: BigDecimal?): String = format(amount)

    fun formatCurrency(amount: BigDecimal?): String = format(amount)

    fun formatPrice(amount: BigDecimal?): String = format(amount)

    /** Bonus points: a plain number without the currency symbol. */
    fun formatBonus(amount: BigDecimal?): String {
        if (amount == null) return emptyValue
        val format = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = fractionDigits(amount)
            maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        }
        return format.format(amount)
    }

    private fun fractionDigits(amount: BigDecimal): Int =
        if (amount.stripTrailingZeros().scale() <= 0) 0 else currency.defaultFractionDigits.coerceAtLeast(0)
}

package com.zenberel.delivery.localization.money

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * An amount of money in the currency of the country's locale; MoneyFactory picks the subclass.
 */
abstract class Money private constructor(val value: BigDecimal, private val locale: Locale) {

    /** The minor part follows the sign of the major part. */
    protected constructor(major: Int, minor: Int, locale: Locale) :
        this(BigDecimal.valueOf(major.toLong()).add(BigDecimal.valueOf((if (major < 0) -minor else minor).toLong(), 2)), locale)

    /** Throws NumberFormatException when the text is not a decimal number. */
    protected constructor(serializedMoney: String, locale: Locale) : this(BigDecimal(serializedMoney), locale)

    /** The amount with the currency sign; the fraction is left out when it is zero. */
    val shortFormatString: String
        get() = NumberFormat.getCurrencyInstance(locale)
            .apply { if (value.stripTrailingZeros().scale() <= 0) maximumFractionDigits = 0 }
            .format(value)
}

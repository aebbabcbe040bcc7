package com.zenberel.delivery.localization.money

import com.delivery.korea.R
import java.math.BigDecimal
import ru.mibetec.base.resource.strings.StringResources

/**
 * An amount of bonus points. valueString is the amount without its sign.
 */
class Points(val value: BigDecimal) {

    constructor(value: String) : this(BigDecimal(value))

    val valueString: String
        get() = value.abs().stripTrailingZeros().toPlainString()

    fun isNegative(): Boolean = value.signum() < 0

    fun isPositive(): Boolean = value.signum() > 0

    companion object {
        @JvmStatic
        fun isEmpty(points: Points?): Boolean = points == null || points.value.signum() == 0
    }
}

/**
 * The signed amount followed by the points label, for example "-15 Points".
 */
fun Points.format(strings: StringResources): String =
    (if (isNegative()) "-" else "") + valueString + " " + strings.getString(R.string.points)

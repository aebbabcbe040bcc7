/*
 * Tests and normalizes BigDecimal amounts through signum and compareTo, so scale never matters:
 * 0.00 counts as zero. The extensions forward to MoneyUtils or repeat its checks without null
 * handling.
 */
package ru.mibetec.base.utils

import java.math.BigDecimal

fun BigDecimal.isPositive(): Boolean = signum() > 0

fun BigDecimal.isZero(): Boolean = signum() == 0

fun BigDecimal.isNotZero(): Boolean = signum() != 0

fun BigDecimal?.isNonZero(): Boolean = MoneyUtils.isNonZero(this)

fun BigDecimal.isValidMoney(): Boolean = MoneyUtils.isValidAmount(this)

fun BigDecimal.isEqual(other: BigDecimal): Boolean = compareTo(other) == 0

/**
 * Zero is returned as plain ZERO; other values lose trailing zeros, so 12.500 becomes 12.5 and
 * 1200 becomes 1.2E+3.
 */
fun BigDecimal.normalize(): BigDecimal = if (isZero()) BigDecimal.ZERO else stripTrailingZeros()

fun BigDecimal?.toAmount(): BigDecimal = this ?: BigDecimal.ZERO

val BigDecimal?.hasAmount: Boolean
    get() = MoneyUtils.hasAmount(this)

/**
 * Non-BigDecimal numbers go through their text, so the Double 0.1 becomes exactly 0.1; text that
 * does not parse, such as NaN, gives null.
 */
fun Number?.toDecimal(): BigDecimal? = this as? BigDecimal ?: this?.toString()?.toBigDecimalOrNull()

object MoneyUtils {

    @JvmStatic
    fun isPositive(amount: BigDecimal?): Boolean = amount != null && amount.signum() > 0

    @JvmStatic
    fun isZero(amount: BigDecimal?): Boolean = amount != null && amount.signum() == 0

    @JvmStatic
    fun isNullOrZero(amount: BigDecimal?): Boolean = amount == null || amount.signum() == 0

    // True for negative amounts too, unlike isPositive; null counts as zero.
    @JvmStatic
    fun isNotZero(amount: BigDecimal?): Boolean = !isNullOrZero(amount)

    @JvmStatic
    fun isNonZero(amount: BigDecimal?): Boolean = isNotZero(amount)

    @JvmStatic
    fun hasValue(amount: BigDecimal?): Boolean = amount != null

    @JvmStatic
    fun hasAmount(amount: BigDecimal?): Boolean = isNotZero(amount)

    @JvmStatic
    fun hasTotalPayment(amount: BigDecimal?): Boolean = isPositive(amount)

    @JvmStatic
    fun isValidAmount(amount: BigDecimal?): Boolean = isPositive(amount)

    @JvmStatic
    fun isValid(amount: BigDecimal?): Boolean = isNotZero(amount)

    /** A negative amount marks a value the server could not determine. */
    @JvmStatic
    fun isUndefined(amount: BigDecimal?): Boolean = amount != null && amount.signum() < 0
}

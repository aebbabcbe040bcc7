package ru.mibetec.base.utils

import android.text.Editable
import android.text.TextWatcher
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import java.math.BigDecimal

/**
 * Parses each edit of an amount field, formatted or not, and reports the amount; null when the
 * field holds no digits. The last '.' or ',' counts as the decimal separator when at most the
 * currency's fraction digits follow it; every other separator, symbol or space is dropped. So with
 * two fraction digits "$1,234.56" gives 1234.56, "1 000,5" gives 1000.5 and "1,234" gives 1234.
 */
class AmountTextWatcher(
    private val formatter: CurrencyFormatUtils,
    private val onAmountChanged: (BigDecimal?) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        onAmountChanged(parse(s.toString()))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    private fun parse(text: String): BigDecimal? {
        val kept = text.filter { it.isDigit() || it == '.' || it == ',' }
        if (kept.none { it.isDigit() }) return null
        val fractionDigits = formatter.currency.defaultFractionDigits
        val separator = kept.indexOfLast { it == '.' || it == ',' }
        val decimalAt = if (separator >= 0 && kept.length - separator - 1 <= fractionDigits) separator else -1
        val whole = (if (decimalAt >= 0) kept.substring(0, decimalAt) else kept).filter { it.isDigit() }
        val fraction = if (decimalAt >= 0) kept.substring(decimalAt + 1) else ""
        return BigDecimal(if (fraction.isEmpty()) whole.ifEmpty { "0" } else "${whole.ifEmpty { "0" }}.$fraction")
    }
}

package orderpopup.model

import com.delivery.korea.R
import java.math.BigDecimal
import math.MathImpl
import org.joda.time.Seconds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.MoneyUtils

/**
 * View item for payment and time
 * @property moneyAmountSpec amount spec for money part of price
 * @property bonusAmountSpec amount spec for bonus part of price
 * @property timeToArriveText text with expecting time for arrive to the first address
 * @property timeToArriveComment text that describes what is that time ahead
 */
data class PaymentItem(
    val moneyAmountSpec: AmountSpec?,
    val bonusAmountSpec: AmountSpec?,
    val timeToArriveText: CharSequence?,
    val timeToArriveComment: CharSequence?,
    val acceptRatingDiff: CharSequence?
) : AdapterItem() {

    override fun getViewType() = R.id.payment_view_item

    data class AmountSpec(val title: CharSequence, val value: CharSequence)

    companion object {
        /**
         * Money and bonus specs are null when their amount is null or fails
         * MoneyUtils.isValidAmount.
         */
        fun create(
            currencyEarnings: BigDecimal?,
            bonusEarnings: BigDecimal?,
            travelTimeToFirstAddress: Seconds?,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: StringResources,
            acceptRatingDiff: CharSequence?
        ): PaymentItem {
            val timeToArriveText = travelTimeToFirstAddress?.let {
                // Seconds become minutes before rounding, so 150 seconds gives 2.5 for
                // MathImpl.roundFloatToInt.
                val minutesToFirstAddress = MathImpl.roundFloatToInt(it.seconds.toFloat() / 60F)
                "$minutesToFirstAddress ${strings.getString(R.string.min_short)}"
            }
            val moneyAmountSpec = if ((currencyEarnings != null) && MoneyUtils.isValidAmount(currencyEarnings)) {
                AmountSpec(
                    strings.getString(R.string.order_popup_payment_money_title),
                    currencyFormatUtils.format(currencyEarnings)
                )
            } else {
                null
            }
            // Bonus uses toPlainString rather than the currency formatter, so 1E+3 prints as 1000.
            val bonusAmountSpec = if ((bonusEarnings != null) && MoneyUtils.isValidAmount(bonusEarnings)) {
                AmountSpec(
                    strings.getString(R.string.order_popup_payment_bonus_title),
                    bonusEarnings.toPlainString()
                )
            } else {
                null
            }
            // The comment exists only when a travel time was given, so it never appears without
            // its text.
            val timeToArriveComment = timeToArriveText?.let {
                strings.getString(R.string.order_popup_till_the_first_address)
            }
            return PaymentItem(moneyAmountSpec, bonusAmountSpec, timeToArriveText, timeToArriveComment, acceptRatingDiff)
        }
    }
}

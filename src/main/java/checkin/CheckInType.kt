package checkin

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Address.CheckInMethod
import ru.mibetec.model.order.local.CodPaymentType

/**
 * A row of the check-in choice: a check-in by one or more methods, or a delayed check-in with a
 * cash-on-delivery payment.
 */
sealed class CheckInType(
    val title: String,
    @DrawableRes val iconResId: Int
) : AdapterItem() {

    class Method(
        title: String,
        @DrawableRes iconResId: Int,
        val methods: List<CheckInMethod>
    ) : CheckInType(title, iconResId) {
        override fun getViewType(): Int = R.id.defaultCheckInTypeViewItem
    }

    class Payment(
        title: String,
        @DrawableRes iconResId: Int,
        val codPaymentType: CodPaymentType,
        val instructionBodyKey: String,
        val isRazorpay: Boolean = false,
        val isPhonePe: Boolean = false
    ) : CheckInType(title, iconResId) {
        override fun getViewType(): Int = R.id.delayedCheckInTypeViewItem
    }
}

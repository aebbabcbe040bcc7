/*
 * Binds the payment row: a money amount and a bonus amount, each optional, fill a primary and a
 * secondary slot, followed by arrival time text and an acceptance rating difference.
 */
package orderpopup.holders

import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_payment_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible
import orderpopup.model.PaymentItem

class OrderPaymentViewHolder(parent: ViewGroup) :
    AdapterViewHolder<PaymentItem>(parent, R.layout.order_popup_payment_view_holder) {

    private var data: PaymentItem? = null

    override fun bind(data: PaymentItem) {
        this.data = data

        // Money takes the primary slot; when money is null the bonus moves up, so money null with
        // bonus set shows the bonus in payment_title.
        val titleAmountSpec = data.moneyAmountSpec ?: data.bonusAmountSpec
        if (titleAmountSpec != null) {
            payment_title.text = titleAmountSpec.title
            payment_value.text = titleAmountSpec.value
        }

        // The bonus fills the secondary slot only when money took the primary one, so it is never
        // shown twice.
        val additionalAmountSpec = if (data.moneyAmountSpec != null) data.bonusAmountSpec else null
        if (additionalAmountSpec != null) {
            payment_bonuses_title.text = additionalAmountSpec.title
            payment_bonuses_value.text = additionalAmountSpec.value
        }

        paymentContainer.setVisible(data.moneyAmountSpec != null || data.bonusAmountSpec != null)
        // The plus sign joins the two slots only when both amounts exist; the container hides when
        // neither does.
        plusSignView.setVisible(data.moneyAmountSpec != null && data.bonusAmountSpec != null)

        timeToArriveView.setTextOrHide(data.timeToArriveText)
        timeToArriveCommentView.setTextOrHide(data.timeToArriveComment)

        accept_rating_diff.text = data.acceptRatingDiff
        acceptRatingContainer.setVisible(data.acceptRatingDiff != null )
    }
}

/*
 * Shows the accept and reject controls of an order popup list row, forwarding taps on either
 * button to the two no-argument callbacks given at construction. Listeners are attached once in
 * init, so a recycled holder keeps the same callbacks while bind swaps in each new item's loading
 * state, title, clip percent and reject comment.
 */
package orderpopup.holders

import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_action_buttons_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import orderpopup.model.ActionButtonsItem

class OrderActionButtonsViewHolder(
    parent: ViewGroup,
    private val onAcceptButtonClicked: () -> Unit,
    private val onRejectButtonClicked: () -> Unit
) : AdapterViewHolder<ActionButtonsItem>(parent, R.layout.order_popup_action_buttons_view_holder) {

    private var currentData: ActionButtonsItem? = null

    init {
        accept_button.setOnClickListener { onAcceptClick(it) }
        reject_button.setOnClickListener { onRejectClick(it) }
    }

    private fun onAcceptClick(view: View) {
        onAcceptButtonClicked()
    }

    private fun onRejectClick(view: View) {
        onRejectButtonClicked()
    }

    override fun bind(data: ActionButtonsItem) {
        currentData = data

        // The loading flag drives both views in opposite directions, so the content and the
        // progress view are never switched on together.
        content.setVisibleOrInvisible(!data.isLoading)
        progressView.setVisible(data.isLoading)
        accept_button.title = data.title
        accept_button.clipPercent = data.primaryButtonClipPercent
        rejectActivityComment.setTextOrHide(data.rejectActivityComment)
    }

}

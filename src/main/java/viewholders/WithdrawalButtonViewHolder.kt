/*
 * A withdrawal button row whose label comes from the bound item, while its click callback is fixed
 * for the holder.
 */
package viewholders

import android.view.ViewGroup
import android.widget.Button
import com.delivery.korea.R
import items.WithdrawalButtonItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class WithdrawalButtonViewHolder(parent: ViewGroup, onWithdrawPressed: () -> Unit) :
    AdapterViewHolder<WithdrawalButtonItem>(parent, R.layout.wallet_button_view_holder) {

    private val button: Button = itemView.findViewById(R.id.walletButton)

    /**
     * Attached once at creation, because the callback takes no item data and does not change
     * between binds.
     */
    init {
        button.setOnClickListener { onWithdrawPressed() }
    }

    override fun bind(data: WithdrawalButtonItem) {
        button.text = data.title
    }
}

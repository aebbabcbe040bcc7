/*
 * Adapter view holder that renders one balance transaction row and reports the row's id when
 * tapped. bind stores the item and fills in the description, the title and the colored amount. The
 * one click listener installed at construction reads whichever item was bound last, so it never
 * needs re-registering.
 */
package transactions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import items.BalanceTransactionItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.getColorCompat
import util.function.OneArgFunction

class TransactionBalanceViewHolder(
    private val parent: ViewGroup,
    private val onTransactionClicked: OneArgFunction<in Long, Unit>
) : AdapterViewHolder<BalanceTransactionItem>(parent, R.layout.transactions_balance_transaction_view_holder) {
    init {
        containerView.setOnClickListener { view ->
            onItemClick(view)
        }
    }

    /**
     * lateinit, so a click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var data: BalanceTransactionItem

    override fun bind(data: BalanceTransactionItem) {
        this.data = data

        // A blank description, such as "  ", hides the title view. Both branches set visibility,
        // so a rebind never keeps the previous item's state.
        if (data.description.isBlank()) {
            containerView.findViewById<TextView>(R.id.title).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.title).text = data.description
        }

        containerView.findViewById<TextView>(R.id.transactionTitle).text = data.title
        // amountColor is passed through getColorCompat on the item view's context before it
        // reaches setTextColor.
        containerView.findViewById<TextView>(R.id.amount).setTextColor(itemView.context.getColorCompat(data.amountColor))
        containerView.findViewById<TextView>(R.id.amount).text = data.amount
    }

    private fun onItemClick(view: View) {
        onTransactionClicked.invoke(data.id)
    }
}

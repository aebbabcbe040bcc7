/*
 * Fills a wallet balance card from a BalanceItem: its title, an optional subtitle, the
 * withdrawable margin line, and one text row per balance entry formatted in the current country's
 * currency.
 */
package viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import items.BalanceItem
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.adapter.AdapterViewHolder

/** A balance card; the withdrawable amount shows only where withdrawal is offered. */
class BalanceViewHolder(parent: ViewGroup) :
    AdapterViewHolder<BalanceItem>(parent, R.layout.wallet_balance_view_holder) {

    override fun bind(data: BalanceItem) {
        itemView.findViewById<TextView>(R.id.balanceTitle).text = data.title
        itemView.findViewById<TextView>(R.id.balanceSubtitle).apply {
            text = data.subtitle
            // A null subtitle collapses the view entirely.
            visibility = if (data.subtitle == null) View.GONE else View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.balanceMargin).apply {
            // takeIf yields null when shouldShowWithdrawal is false, which hides the line below.
            val margin = data.margin.takeIf { data.shouldShowWithdrawal }
            text = margin?.let { context.getString(R.string.wallet_available_for_withdrawal, it) }
            visibility = if (margin == null) View.GONE else View.VISIBLE
        }
        // A new formatter is built on each bind from the country current at that moment.
        val formatter = CurrencyFormatUtils(CountryProvider.instance.country)
        val lines = itemView.findViewById<LinearLayout>(R.id.balanceLines)
        // Holders are reused, so rows from the previously bound item are removed first; without
        // this, lines would pile up on every bind.
        lines.removeAllViews()
        data.items.forEach { balance ->
            lines.addView(TextView(context).apply {
                text = context.getString(R.string.wallet_balance_line, balance.name, formatter.format(balance.amount))
            })
        }
    }
}

package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import com.zenberel.delivery.model.balance.local.Balance
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A card of balances: its total as [subtitle], the amount that can be withdrawn as [margin] and
 * one line per balance.
 */
data class BalanceItem(
    val title: String,
    val subtitle: String?,
    val margin: String?,
    val items: List<Balance>,
    val shouldShowWithdrawal: Boolean
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.balance_item_vh
}

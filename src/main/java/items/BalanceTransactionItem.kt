package items

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * One balance transaction row; amount is already formatted with its sign.
 */
data class BalanceTransactionItem(
    val id: Long,
    val title: String,
    val description: String,
    @ColorRes val amountColor: Int,
    val amount: String
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.transactionsBalanceTransactionViewItem
}

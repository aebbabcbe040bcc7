package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Section header of the transactions list; an empty title hides the row.
 */
data class DateHeaderItem(val title: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.transactionsSectionHeaderViewItem
}

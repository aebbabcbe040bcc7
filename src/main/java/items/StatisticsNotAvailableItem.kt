package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The notice shown instead of the wallet when statistics are not available.
 */
data class StatisticsNotAvailableItem(val text: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.announcement_item_vh
}

package subsidyitems

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The "no subsidies" row, checked when the courier takes none.
 */
data class NoSubsidiesItem(
    val text: String,
    val isChecked: Boolean
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.noSubsidiesViewItem
}

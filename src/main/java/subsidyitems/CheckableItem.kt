package subsidyitems

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A government subsidy row with its checked state.
 */
data class CheckableItem(
    val id: Long,
    val title: String,
    val isChecked: Boolean
) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.governmentSubsidyViewItem
}

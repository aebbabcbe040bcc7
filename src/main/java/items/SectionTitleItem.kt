/*
 * A title row drawn by the statistics_title_vh view type; equal titles make equal items.
 */
package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class SectionTitleItem(val title: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.statistics_title_vh
}

/*
 * A section title row in an adapter item list.
 */
package sectionheader

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class SectionHeaderViewItem(val title: String) : AdapterItem() {
    override fun getViewType(): Int = R.id.section_header_vh
}

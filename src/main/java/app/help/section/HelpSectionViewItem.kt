/*
 * Adapter item for one help section row, holding its id, name and expanded state; the second
 * constructor copies id and name from a HelpSection.
 */
package app.help.section

import androidx.annotation.IdRes
import com.delivery.korea.R
import com.zenberel.delivery.model.help.local.HelpSection
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * View item for section view holders
 */
data class HelpSectionViewItem(
    val id: Long,
    val name: String,
    val isExpanded: Boolean
) : AdapterItem() {
    constructor(section: HelpSection, expanded: Boolean) : this(section.id, section.name, expanded)

    @IdRes
    override fun getViewType() = R.id.help_section_vh
}

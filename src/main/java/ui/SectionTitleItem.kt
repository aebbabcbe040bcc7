/*
 * An adapter list item holding one section title, equal by its text.
 */
package ui

import ru.mibetec.base.ui.adapter.AdapterItem

data class SectionTitleItem(val title: CharSequence) : AdapterItem()

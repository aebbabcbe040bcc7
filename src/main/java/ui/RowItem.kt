/*
 * An adapter list row pairing a mark with its text, compared by value.
 */
package ui

import ru.mibetec.base.ui.adapter.AdapterItem

data class RowItem(val mark: CharSequence, val text: CharSequence) : AdapterItem()

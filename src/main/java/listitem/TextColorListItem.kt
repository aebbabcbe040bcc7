/*
 * Adapter row pairing text with a color int and an optional hint.
 */
package listitem

import ru.mibetec.base.ui.adapter.AdapterItem

class TextColorListItem(
    val text: String,
    val color: Int,
    val hint: String = ""
) : AdapterItem()

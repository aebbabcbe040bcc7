/*
 * Adapter row data: an icon resource, display text, activated flag and string tag.
 */
package listitem

import ru.mibetec.base.ui.adapter.AdapterItem

class IconTextListItem(
    val iconResId: Int,
    val text: CharSequence,
    val activated: Boolean,
    val tag: String
) : AdapterItem()

/*
 * Adapter row data: icon and hint resource ids plus an activated flag.
 */
package listitem

import ru.mibetec.base.ui.adapter.AdapterItem

class IconHintListItem(
    val iconResId: Int,
    val hintResId: Int,
    val activated: Boolean
) : AdapterItem()

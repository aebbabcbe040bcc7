/*
 * Adapter row for a point: id, name, tag, activated and enabled flags.
 */
package listitem

import ru.mibetec.base.ui.adapter.AdapterItem

class PointListItem(
    val pointId: String,
    val name: String,
    val activated: Boolean,
    val enabled: Boolean,
    val tag: String
) : AdapterItem()

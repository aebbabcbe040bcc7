/*
 * Adapter row carrying only a single integer count to display.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class CountItem(
    val count: Int
) : AdapterItem()

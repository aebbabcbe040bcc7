/*
 * Adapter row carrying one title string, shaped the same as HeaderItem.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class TitleItem(val title: String) : AdapterItem()

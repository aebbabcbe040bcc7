/*
 * Adapter row carrying one header title string and nothing else.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class HeaderItem(val title: String) : AdapterItem()

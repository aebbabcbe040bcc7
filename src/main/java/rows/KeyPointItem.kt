/*
 * Adapter row showing a label with a name; items are equal when both match.
 */
package rows

import ru.mibetec.base.ui.adapter.AdapterItem

data class KeyPointItem(val label: String, val name: String) : AdapterItem()

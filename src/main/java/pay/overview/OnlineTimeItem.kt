/*
 * Adapter row with interval and duration text, plus an optional nested OnlineTime title and value
 * pair.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class OnlineTimeItem(
    val interval: CharSequence,
    val duration: CharSequence,
    val onlineTime: OnlineTime?
) : AdapterItem() {

    data class OnlineTime(
        val title: CharSequence,
        val value: CharSequence
    )
}

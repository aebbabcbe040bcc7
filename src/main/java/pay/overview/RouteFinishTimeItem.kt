/*
 * Adapter row holding one preformatted route finish time string.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class RouteFinishTimeItem(
    val routeFinishTime: String
) : AdapterItem()

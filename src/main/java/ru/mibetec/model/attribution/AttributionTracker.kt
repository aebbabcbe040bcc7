/*
 * Lets callers request an attribution send and record observed attributions.
 */
package ru.mibetec.model.attribution

import ru.mibetec.model.attribution.local.Attribution

interface AttributionTracker {

    fun onAttributionRequested()

    fun recordAttribution(attribution: Attribution)
}

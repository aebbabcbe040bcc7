/*
 * Indicator view contract: show the given text, or hide the indicator entirely.
 */
package com.zenberel.delivery.ui.surge_pricing

interface SurgePricingIndicatorView {

    fun showText(text: CharSequence)

    fun hide()
}

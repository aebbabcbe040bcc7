/*
 * Adapts a Boolean callback to the expandable container's listener interface, forwarding every
 * expansion change unchanged.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import com.zenberel.delivery.ui.expandable.ExpandableContainer

class ExpandedChangedListener(
    private val onExpandedChanged: (Boolean) -> Unit,
) : ExpandableContainer.ExpansionListener {

    override fun onExpansionChanged(expanded: Boolean) {
        onExpandedChanged(expanded)
    }
}

/*
 * Wraps a Kotlin lambda as an ExpandableContainer.ExpansionListener, handing each expansion
 * change's boolean straight to it.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.zenberel.delivery.ui.expandable.ExpandableContainer

class ExpandableStateCallback(private val callback: (Boolean) -> Unit) :
  ExpandableContainer.ExpansionListener {

  override fun onExpansionChanged(expanded: Boolean) = callback.invoke(expanded)
}

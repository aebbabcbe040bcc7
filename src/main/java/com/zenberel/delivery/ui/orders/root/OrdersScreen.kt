/*
 * Navigation config that builds an OrdersFragment with an optional starting page and a
 * working-hint flag; the FragmentFactory passed in is not used.
 */
package com.zenberel.delivery.ui.orders.root

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import com.zenberel.delivery.ui.orders.OrderPage

class OrdersScreen(
    private val page: OrderPage?,
    private val showWorkingHint: Boolean
) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): OrdersFragment {
        return OrdersFragment.create(page, showWorkingHint)
    }
}

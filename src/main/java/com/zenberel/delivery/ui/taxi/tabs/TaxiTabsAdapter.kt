/*
 * Feeds the two order-list tabs, active at position 0 and completed at 1, to a ViewPager2 inside
 * TaxiTabsFragment. On construction it takes over any list fragments the child fragment manager
 * already holds, keyed by position. createFragment then returns those or creates new ones.
 */
package com.zenberel.delivery.ui.taxi.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment

class TaxiTabsAdapter(
    fragment: TaxiTabsFragment
) : FragmentStateAdapter(fragment) {

    // Tab fragments already restored by the child fragment manager are reused
    private val fragments: MutableMap<Int, Fragment> = fragment.childFragmentManager
        .fragments
        .mapNotNull { f ->
            when (f) {
                is ActiveOrdersListFragment -> 0 to f
                is CompletedOrdersListFragment -> 1 to f
                else -> null
            }?.also {
                // Each adopted fragment is removed at once with commitNow, so it is detached
                // before createFragment hands it back to the adapter, which adds it again. If two
                // fragments map to the same position, toMap keeps the last one.
                fragment.childFragmentManager.beginTransaction().remove(it.second).commitNow()
            }
        }.toMap()
        .toMutableMap()

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // getOrPut caches per position, so repeated calls return the same instance. For example,
        // if only a CompletedOrdersListFragment was restored, position 1 reuses it and position 0
        // gets a new active list.
        return fragments.getOrPut(position) {
            when (position) {
                0 -> ActiveOrdersListFragment.createFragment()
                1 -> CompletedOrdersListFragment.create()
                else -> error("position $position was not expected in this adapter")
            }
        }
    }
}

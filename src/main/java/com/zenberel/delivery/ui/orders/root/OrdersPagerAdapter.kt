/*
 * Gives a ViewPager2 one fragment for each OrderPage in the current active list. At construction
 * it takes any child fragments that report an OrderPage, removes them from the child fragment
 * manager and keeps them in a map keyed by page. getOrCreateFragment returns a fragment from that
 * map, or creates and stores one, so each page has at most one fragment. setActiveTypes swaps the
 * page list and reloads the whole adapter. Item ids are page ordinals, so getItemId and
 * containsItem agree across list changes.
 */
package com.zenberel.delivery.ui.orders.root

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarCallbacks
import ru.mibetec.model.order_list.OrderListItemsMode
import java.util.LinkedList

class OrdersPagerAdapter(
    private val availableOrdersCallback: AvailableOrdersFragment.VisibilityCallback,
    private val timeslotsCalendarParent: TimeslotsCalendarCallbacks,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val fragmentsByPage: MutableMap<OrderPage, Fragment>

    private var activeTypes: LinkedList<OrderPage>

    init {
        // Fragments that are not an OrderPageProvider, or that return a null page, are skipped and
        // left in place.
        val pairs = fragment.childFragmentManager.fragments.mapNotNull {
            val page: OrderPage = (it as? OrderPageProvider)?.getOrderPage() ?: return@mapNotNull null
            // commit() is asynchronous, so the removal runs later on the main thread, not inside
            // this init block.
            fragment.childFragmentManager.beginTransaction().remove(it).commit()
            return@mapNotNull page to it
        }

        // If two kept fragments report the same page, toMap keeps the later one.
        fragmentsByPage = pairs.toMap().toMutableMap()
        activeTypes = LinkedList()
    }

    private fun createFragment(page: OrderPage): Fragment {
        return when (page) {
            OrderPage.AVAILABLE_ORDERS -> AvailableOrdersFragment.create(availableOrdersCallback)
            OrderPage.TIMESLOTS -> {
                TimeslotsActivity.createCalendarFragment(
                    parent = timeslotsCalendarParent,
                    isActivityBarVisible = false
                )
            }
            OrderPage.ACTIVE -> ActiveOrdersListFragment.createFragment()
            OrderPage.ROUTE -> RouteDetailsFragment()
            OrderPage.COMPLETED -> CompletedOrdersListFragment.create()
            OrderPage.AVAILABLE_BATCHES -> AvailableOrdersListFragment.newInstance(OrderListItemsMode.ONLY_BATCHES)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setActiveTypes(activeTypes: List<OrderPage>) {
        // LinkedList and List equality compares elements in order, so the same pages in the same
        // order cause no reload.
        if (this.activeTypes == activeTypes) return

        this.activeTypes = LinkedList(activeTypes)
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        return activeTypes.any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment = getFragment(position)

    override fun getItemCount(): Int = activeTypes.size

    override fun getItemId(position: Int): Long =
        if (position in 0 until activeTypes.size) activeTypes[position].ordinal.toLong() else -1L

    fun getFragment(position: Int): Fragment {
        val type = activeTypes[position]
        return getOrCreateFragment(type)
    }

    fun getOrCreateFragment(page: OrderPage): Fragment {
        // The first request for a page creates and stores its fragment; later requests return that
        // same instance.
        return fragmentsByPage[page] ?: createFragment(page).also {
            fragmentsByPage[page] = it
        }
    }

    fun getPage(position: Int): OrderPage = activeTypes[position]
}

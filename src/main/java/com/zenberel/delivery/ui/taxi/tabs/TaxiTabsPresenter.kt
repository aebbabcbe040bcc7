/*
 * Presenter for the taxi order tabs. It sets the toolbar title once and keeps the chosen page
 * across view reattachment. It also labels the active tab with the number of active orders,
 * refreshing on each emission of the active-order stream while a view is attached. Back exits the
 * router; help replaces the current screen with the target from HelpSourceProvider.
 */
package com.zenberel.delivery.ui.taxi.tabs

import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderPage
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider

class TaxiTabsPresenter(
    private val router: AppRouter,
    private val screenFactoryContract: HelpSourceProvider,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val strings: StringResources,
) : BaseMoxyPresenter<TaxiTabsView>() {

    private var selectedPageIndex: Int = 0

    override fun onFirstViewAttach() {
        viewState.showTitle(strings.getString(R.string.activity_title_orders))
    }

    override fun onViewAttached(view: TaxiTabsView) {
        viewState.selectTab(selectedPageIndex)
        updateTabTitle()
        // Disposed before the view detaches, so no updates are sent while no view is attached.
        orderListItemsProvider.observeActiveOrders().observeOnMainObservable().subscribe {
            updateTabTitle()
        }.disposeBeforeDetach()
    }

    fun goBack() {
        router.exit()
    }

    fun openHelp() {
        router.replaceWith(screenFactoryContract.getSource())
    }

    fun onPageSelected(position: Int) {
        selectedPageIndex = position
    }

    private fun updateTabTitle() {
        // Takes the second part of the stream's current pair as the active-order list;
        // blockingFirst blocks the calling thread until a value is available.
        val items = orderListItemsProvider.observeActiveOrders().blockingFirst().second
        val count = items.size
        // With 3 orders the title is "(3) " plus the active-tab text and the flag is true; with 0
        // it is the plain text and false.
        val title = if (count == 0) getTabTitle(OrderPage.ACTIVE)
        else "($count) ${getTabTitle(OrderPage.ACTIVE)}"
        viewState.showBadge(title, count > 0)
    }

    fun getTabTitle(page: OrderPage): CharSequence {
        return when (page) {
            OrderPage.ACTIVE -> strings.getString(R.string.tab_active)
            OrderPage.COMPLETED -> strings.getString(R.string.tab_completed)
            else -> throw IllegalStateException("page $page is not supported")
        }
    }
}

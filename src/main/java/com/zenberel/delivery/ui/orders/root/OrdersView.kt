/*
 * Commands the orders presenter sends to its Moxy view. By default each method uses
 * AddToEndSingle: the view state keeps the latest call of each method and replays it when a view
 * attaches again. That restores the title, refresh state, toolbar, buttons, pages, selected tab
 * and badges. Methods marked OneExecution (toasts, popups, dialog hiding, loading and errors) run
 * once and are not replayed.
 */
package com.zenberel.delivery.ui.orders.root

import com.zenberel.delivery.ui.orders.OrderPage
import migrationpopup.MigrationPopup
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertDialogConfig

@AddToEndSingle
interface OrdersView : MvpView {

    fun setTitle(title: CharSequence)

    fun setRefreshing(refreshing: Boolean)

    fun setToolbarMode(mode: ToolbarMode)

    fun setButtonsState(
        help: Boolean,
        profile: Boolean,
        bottomButton: Boolean,
        promo: Boolean,
        workingHint: Boolean
    )

    fun showPages(pages: List<OrderPage>)

    /**
     * The position indexes the list last passed to showPages.
     */
    fun showActiveTab(position: Int, smoothScroll: Boolean = false)

    fun setBadgeCounts(count: Int, position: Int)

    @OneExecution
    fun showToast(message: CharSequence)

    @OneExecution
    fun showMessage(popup: MigrationPopup)

    @OneExecution
    fun showPromoCodePopup(data: PromoCodePopUpConfig)

    @OneExecution
    fun showPopup(config: AlertDialogConfig)

    @OneExecution
    fun hideDialog()

    @OneExecution
    fun showLoading()

    @OneExecution
    fun showTitledMessage(title: CharSequence, message: CharSequence?)

    @OneExecution
    fun showOrderLoadingError()
}

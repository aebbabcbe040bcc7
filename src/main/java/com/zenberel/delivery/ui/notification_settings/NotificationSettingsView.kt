/*
 * Declares the commands the presenter sends to the screen. Under the interface-wide AddToEndSingle
 * strategy, Moxy keeps the last call of each unmarked command and replays it when a view attaches
 * again, so the title, the menu and the test channel survive recreation.
 */
package com.zenberel.delivery.ui.notification_settings

import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenterContract
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.country.Country

@AddToEndSingle
interface NotificationSettingsView : MvpView {
    fun showMenuItems(menuItems: List<MenuItem>)
    fun setTitle(title: String)
    /**
     * OneExecution commands run once and are not replayed on reattach, so opening settings,
     * posting or cancelling a notification, or showing a message does not repeat after the view is
     * recreated.
     */
    @OneExecution
    fun openSoundSettings()
    @OneExecution
    fun openOverlaySettings()
    fun showTestNotificationChannel(channel: AppNotificationChannel)
    @OneExecution
    fun showNotification(notifier: OrderPopupNotifierContract, title: String, text: String)
    @OneExecution
    fun cancelNotification(notifier: OrderPopupNotifierContract)
    @OneExecution
    fun openChannelSettings(channel: AppNotificationChannel)
    @OneExecution
    fun showTestOrderPopup(popupView: OrderPopupWindowManager, country: Country, popupPresenter: OrderPopupPresenterContract)
    @OneExecution
    fun showMessage(message: String)
}

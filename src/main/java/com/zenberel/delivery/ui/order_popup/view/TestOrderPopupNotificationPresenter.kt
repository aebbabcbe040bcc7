/*
 * Builds one dismissal path that closes the overlay window and cancels its notification, using the
 * injected window manager, notifier and notification id. When the view attaches, it shows a single
 * SUCCESS dialog built from string resources, with only a positive button. The OK button and the
 * back key both go through dismissView. Accept and reject do nothing. An orientation change asks
 * the window manager to lay the view out again.
 */
package com.zenberel.delivery.ui.order_popup.view

import com.delivery.korea.R
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter

/**
 * Презентер тестового оверлея: показывает диалог, кнопка OK закрывает окно и уведомление
 */
class TestOrderPopupNotificationPresenter(
        private val systemWindowManager:OrderPopupWindowManager,
        private val systemNotificationsManager:OrderPopupNotifierContract,
        private val systemNotificationId:Int,
        private val strings:StringResources
) : BasePresenter<OrderPopupPresenterContract.OrderPopupContractView>(), OrderPopupPresenterContract {
    override fun onViewAttached(view: OrderPopupPresenterContract.OrderPopupContractView) {
        view.showDialog(OrderPopupDialog(
                icon = OrderPopupDialog.Icon.SUCCESS,
                title = strings.getString(R.string.notification_settings_test_overlay_title),
                message = strings.getString(R.string.notification_settings_test_overlay_message),
                positiveButton = OrderPopupDialog.Button(strings.getString(R.string.ok)) { dismissView() },
                negativeButton = null,
                activityChangeComment = null
        ))
    }

    /**
     * Reads the view through view!!, so it needs the view to be set when it is called.
     */
    private fun dismissView() {
        onViewDetached()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.dismiss(systemNotificationId)
    }

    override fun onAcceptClicked() { }

    override fun onRejectClicked() { }

    override fun onOrientationChanged() {
        // Reached from OrderPopupOrientationChecker through the view. It re-applies the window
        // layout for the new orientation.
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    override fun onBackPressed() {
        dismissView()
    }

}

/*
 * Handles the failed-registration screen's logout flow. It first asks for confirmation, then logs
 * out and sends the user to the orders screen.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import com.zenberel.delivery.model.LogoutReason
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationFailedPresenter(
    private val waitingPageProvider: WaitingPageProviderContract
) : BaseMoxyPresenter<RegistrationFailedView>() {

    fun onLogoutClicked() {
        viewState.showLogoutConfirmation()
    }

    fun onLogoutConfirmed() {
        AuthorizationManager.getInstance().logout(LogoutReason.USER)
        // This navigation is sent only after the logout call returns, so the orders screen opens
        // once logout has been requested.
        viewState.navigateToOrders()
    }
}

/*
 * Saves the courier's GST compliance choice as one profile field and drives the view around that
 * request. acceptGst and rejectGst each disable both buttons and then call
 * submitGstComplianceStatus with the matching status. That method sends the status's server code
 * under the IndiaRequisites key and receives the result on the main thread. On success both
 * buttons are re-enabled and the router exits the screen. On failure the buttons are re-enabled
 * and the error dialog is shown.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigation.AppRouter
import registration.requisites.IndiaRequisites
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class GoodsAndServicesTaxPresenter(
    private val manager: AuthorizationManager,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: AppRouter,
) : BaseMoxyPresenter<GoodsAndServicesTaxView>() {

    /**
     * Registering the subscription with disposeBeforeDestroy cancels a pending save when the
     * presenter is destroyed, so its callbacks never reach a dead view state.
     */
    private fun submitGstComplianceStatus(status: GstComplianceAcknowledgementStatus) {
        val action = profileSettingsProvider.saveField(
            ProfileField(IndiaRequisites.gstComplianceStatus.key, status.serverCode)
        )
            .observeOnMainFlowable()
            .subscribe(
                {
                    viewState.setAcceptEnabled(enabled = true)
                    viewState.setRejectEnabled(enabled = true)
                    router.exit()
                },
                {
                    viewState.setAcceptEnabled(enabled = true)
                    viewState.setRejectEnabled(enabled = true)
                    viewState.showErrorDialog()
                }
            )
        action.disposeBeforeDestroy()
    }

    fun acceptGst() {
        // Both buttons are disabled before the request, so a second tap cannot start another save
        // while this one is in flight.
        viewState.setAcceptEnabled(enabled = false)
        viewState.setRejectEnabled(enabled = false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.ACCEPTED)
    }

    fun rejectGst() {
        viewState.setAcceptEnabled(enabled = false)
        viewState.setRejectEnabled(enabled = false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.REJECTED)
    }
}

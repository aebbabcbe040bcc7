/*
 * Starts the offer page load when the view attaches and relays the WebView's load events to the
 * view state. On acceptance it saves a profile field that marks the backpack public offer as
 * accepted. Success tells the view to proceed, and any error shows a generic unknown-error
 * message.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.delayedProgress

class AcceptPublicOfferPresenter(
    private val settingsProvider: ProfileSettingsProvider,
    private val publicOfferUrl: String,
    private val strings: StringResources,
) : BaseMoxyPresenter<AcceptPublicOfferView>() {

    override fun onViewAttached(view: AcceptPublicOfferView) {
        // Enters the loading state before the load starts, so accepting is impossible until the
        // page finishes.
        view.showLoading()
        view.loadPublicOffer(publicOfferUrl)
    }

    fun onLoadFailed() {
        viewState.showLoadPublicOfferFailure()
    }

    fun showLoading() {
        viewState.showLoading()
    }

    fun showPublicOffer() {
        viewState.showPublicOffer()
    }

    fun onAcceptButtonPressed() {
        // The value is a fixed true, so pressing the button again saves the same field once more.
        settingsProvider.saveField(
            ProfileField(
                key = "is_backpack_public_offer_accepted",
                value = true
            )
        ).observeOnMainFlowable()
            .delayedProgress(
                showProgress = { viewState.showProgress(true) },
                hideProgress = { viewState.showProgress(false) }
            )
            .subscribe(
                { viewState.onOfferAccepted() },
                {
                    viewState.showMessage(strings.getString(R.string.error_unknown))
                }
            )
            .disposeBeforeDetach()
    }
}

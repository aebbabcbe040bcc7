/*
 * Runs the tax-app step: it reads the courier's self-employed status from the
 * AuthorizationManager's courier wrapper, chooses between the next-step overlay and the
 * extended-wait view, and sends registration confirmation to the server. onFirstViewAttach must
 * run first because it sets wrapper. It also adds the update listener, so each successful courier
 * refresh applies the status mapping again, and onPresenterDestroyed removes it. Confirmation
 * starts by itself, silently, when the status is PENDING_NOT_REGISTERED at first attach, and again
 * each time the user clicks, with errors shown.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import app.base.Schedulers
import app.selfemployed.SelfEmployedSource

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable

import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class TaxAppRegistrationPresenter(
        private val selfEmployedProvider: SelfEmployedSource,
        private val strings: StringResources,
        private val manager: AuthorizationManager
) : BaseMoxyPresenter<TaxAppRegistrationView>() {
    private lateinit var wrapper: CourierWrapper

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The !! throws if no courier is set, so this screen may only be opened for an authorized
        // courier.
        wrapper = manager.courier!!
        wrapper.addOnUpdateListener(updateListener)

        updateScreenForStatus()

        // Confirms at once in silent mode, so a failure when the screen opens shows no alert and
        // the button stays available for a retry.
        if (wrapper.model.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_NOT_REGISTERED) {
            confirmRegistration(true)
        }
    }

    override fun onPresenterDestroyed() {
        wrapper.removeOnUpdateListener(updateListener)
    }

    fun onNextStepClicked() {
        confirmRegistration(false)
    }

    /**
     * Progress shows on subscribe and doFinally restores the button after success, error or
     * disposal. The view calls happen on the main thread. addToLifecycle ties the request to the
     * presenter.
     */
    private fun confirmRegistration(silent: Boolean) {
        (
                selfEmployedProvider
                        .confirmRegistration()
                        .observeOn(Schedulers.mainThread())
                        .doOnSubscribe { viewState.showNextStepProgress() }
                        .doFinally { viewState.showNextStepButton() }
                        .subscribe({
                                       // The success value is ignored, and the screen is worked
                                       // out again from wrapper.model's status as it stands now.
                                       updateScreenForStatus()
                                   },
                                   {
                                       if (!silent) viewState.showError(strings.getString(R.string.self_employed_registration_server_error))
                                   }
                        )
        ).addToLifecycle()
    }

    private fun updateScreenForStatus() {
        when (wrapper.model.selfEmployedStatus) {
            // A status of CANCELED, for example, shows the overlay and hides the extended wait;
            // any status not listed takes the else branch below.
            RussianSelfEmployedStatus.PENDING_NOT_REGISTERED, RussianSelfEmployedStatus.CANCELED -> {
                viewState.showNextStepOverlay()
                viewState.hideExtendedWait()
            }
            else -> {
                viewState.hideNextStepOverlay()
                viewState.showExtendedWait()
            }
        }
    }

    /**
     * Only a successful update counts, because a start or a failure leaves the status unchanged as
     * far as this screen is concerned.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {

        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {

        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateScreenForStatus()
        }
    }
}

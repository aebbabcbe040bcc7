/*
 * Drives the tax-app permissions step from the courier's self-employed status: while it is
 * PENDING_PERMISSIONS_APPROVEMENT the next-step button is offered, otherwise the extended-wait
 * block shows instead. On first attach it takes the courier wrapper from the authorization
 * manager, listens for its updates and, if permissions are still pending, sends one silent
 * confirmation. A button click repeats the confirmation but reports failure. Each successful
 * wrapper update or confirmation re-runs the same status check.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import app.base.Schedulers.mainScheduler
import app.selfemployed.SelfEmployedSource

class TaxAppPermissionsPresenter(
    private val selfEmployedProvider: SelfEmployedSource,
    private val strings: StringResources,
    private val manager: AuthorizationManager
) : BaseMoxyPresenter<TaxAppPermissionsView>() {
    /**
     * Set in onFirstViewAttach; onPresenterDestroyed also reads it, so it relies on that attach
     * having happened first.
     */
    private lateinit var wrapper: CourierWrapper
    /**
     * Only successful updates matter: a new status re-decides which block is visible, while start
     * and failure leave the screen as it is.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateViewState()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // manager.courier must already be non-null when the first view attaches, as !! throws
        // otherwise.
        wrapper = manager.courier!!
        wrapper.addOnUpdateListener(updateListener)
        updateViewState()
        val status = wrapper.model.selfEmployedStatus
        if (status == RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT) {
            // Example: with status PENDING_PERMISSIONS_APPROVEMENT the button is shown above and a
            // confirmation is sent at once; any other status only shows the wait block.
            confirmPermission(true)
        }
    }

    override fun onPresenterDestroyed() {
        wrapper.removeOnUpdateListener(updateListener)
    }

    private fun updateViewState() {
        val status = wrapper.model.selfEmployedStatus
        when (status) {
            RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT -> {
                viewState.showNextStepButton()
                viewState.hideExtendedWait()
            }
            else -> {
                viewState.hideNextStepButton()
                viewState.showExtendedWait()
            }
        }
    }

    private fun confirmPermission(silent: Boolean) {
        // Progress replaces the button from subscription until the call ends, because doFinally
        // runs on success and on error alike.
        selfEmployedProvider.confirmPermissions()
            .subscribeOn(mainScheduler())
            .doOnSubscribe { viewState.showNextStepProgress() }
            .doFinally { viewState.hideNextStepProgress() }
            .subscribe({
                updateViewState()
            }, {
                // Silent attempts do not report errors to the user
                if (!silent) {
                    viewState.showError(strings.getString(R.string.self_employed_registration_server_error))
                }
            })
            .disposeBeforeDestroy()
    }

    fun onConfirmClicked() {
        confirmPermission(false)
    }
}

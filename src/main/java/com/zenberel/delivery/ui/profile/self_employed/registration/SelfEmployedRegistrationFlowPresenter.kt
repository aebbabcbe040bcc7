/*
 * Drives the registration flow: on first attach it subscribes to courier updates, shows the screen
 * for the current step, and asks the source to refresh status and registration data. Each
 * successful courier update or submitted subsidies form re-reads the step, and a screen is pushed
 * only when the step changes, with currentStep holding the last step shown.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import selfemployed.SubsidiesCoordinator
import moxy.MvpView
import navigation.AppRouter
import navigation.AppScreen
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import app.selfemployed.SelfEmployedSource

class SelfEmployedRegistrationFlowPresenter(
    innerRouter: AppRouter,
    private val selfEmployedProvider: SelfEmployedSource,
    private val manager: AuthorizationManager,
    private val screenFactoryContract: ScreenFactory
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    SubsidiesCoordinator {

    /**
     * Only success matters here; started and failed updates are ignored and leave the current
     * screen in place.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {}
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
        override fun onUpdateSucceeded(updatable: Updatable) {
            refreshStep()
        }
    }

    /**
     * Null until a step is known; refreshStep compares against it so the same screen is not pushed
     * twice.
     */
    private var currentStep: SelfEmployedRegistrationStep? = null

    private fun createScreen(step: SelfEmployedRegistrationStep): AppScreen {
        return when (step) {
            SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES -> screenFactoryContract.createGovernmentSubsidiesScreen(true, true)
            SelfEmployedRegistrationStep.TAX_APP_REGISTRATION -> screenFactoryContract.createTaxAppRegistrationScreen()
            SelfEmployedRegistrationStep.DOCUMENTS_CHECK -> screenFactoryContract.createDocumentsCheckScreen()
            SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS -> screenFactoryContract.createTaxAppPermissionsScreen()
        }
    }

    /**
     * Requires the manager to hold a courier; a null courier throws NullPointerException during
     * attach or destroy.
     */
    private fun getCourier(): CourierWrapper = manager.getCourier()!!

    private fun refreshStep() {
        val newStep = selfEmployedProvider.getRegistrationStep()

        // Example: with DOCUMENTS_CHECK shown, reading DOCUMENTS_CHECK again does nothing, while
        // reading TAX_APP_PERMISSIONS forwards its screen. A null read clears currentStep, so the
        // next non-null step is forwarded even if it matches the one shown before.
        when {
            newStep == null -> currentStep = newStep
            newStep != currentStep -> {
                currentStep = newStep

                innerRouter.forward(createScreen(newStep))
            }
        }
    }

    /**
     * Pairs with the add in onFirstViewAttach so the courier stops notifying this presenter.
     */
    override fun onPresenterDestroyed() {
        getCourier().run { removeOnUpdateListener(updateListener) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getCourier().run { addOnUpdateListener(updateListener) }

        refreshStep()

        selfEmployedProvider.refreshStatus(true)
        selfEmployedProvider.refreshRegistrationData(true)
    }

    override fun onSubsidiesSubmitted() {
        refreshStep()
    }
}

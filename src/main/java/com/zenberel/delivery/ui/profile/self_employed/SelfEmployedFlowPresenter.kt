/*
 * Chooses the flow's screen from the courier's self-employed status: registration until
 * isSelfEmployed is true, registration complete after that. The state starts from the status at
 * construction, and it becomes the root screen on first view attach. Later the root is replaced
 * only when the status changes, which is checked after a successful courier update and after
 * subsidies are submitted. While the view is attached the courier is asked to update every ten
 * seconds, and that feeds the listener. The listener is added on first attach and removed on
 * destroy, and both steps need a logged-in courier.
 */
package com.zenberel.delivery.ui.profile.self_employed

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import coordinators.SelfEmployedFlowCoordinator
import selfemployed.SubsidiesCoordinator
import navigation.AppRouter
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class SelfEmployedFlowPresenter(
    innerRouter: AppRouter,
    private val authorizationManager: AuthorizationManager,
    private val screenFactoryContract: SelfEmployedScreenFactory
): BaseMoxyFlowPresenter<SelfEmployedFlowView>(innerRouter), SubsidiesCoordinator, SelfEmployedFlowCoordinator {
    private enum class State {
        REGISTRATION,
        REGISTRATION_COMPLETE
    }

    /**
     * Reads the getter declared below; with no courier the status falls back to UNAVAILABLE.
     */
    private var state: State = when (selfEmployedStatus.isSelfEmployed()) {
        true -> State.REGISTRATION_COMPLETE
        else -> State.REGISTRATION
    }

    /**
     * Only a successful update re-checks the status; started and failed updates are ignored.
     */
    private val updateListener = object: Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) = Unit
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) = Unit
        override fun onUpdateSucceeded(updatable: Updatable) = updateState()
    }

    private val selfEmployedStatus: RussianSelfEmployedStatus
        get() = authorizationManager.courier?.model?.selfEmployedStatus ?: RussianSelfEmployedStatus.UNAVAILABLE

    /**
     * Throws if no courier is logged in, so first attach and destroy rely on one being present.
     */
    private val courierWrapper: CourierWrapper
        get() = authorizationManager.courier!!

    private fun screenFor(state: State) = when (state) {
        State.REGISTRATION -> screenFactoryContract.registrationScreen()
        State.REGISTRATION_COMPLETE -> screenFactoryContract.registrationCompleteScreen()
    }

    private fun updateState() {
        val newState = when (selfEmployedStatus.isSelfEmployed()) {
            true -> State.REGISTRATION_COMPLETE
            else -> State.REGISTRATION
        }

        // Without this guard every ten-second poll would rebuild the navigation stack, even when
        // the status has not changed.
        if (newState != state) {
            state = newState
            innerRouter.newRootChain(screenFor(newState))
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        courierWrapper.addOnUpdateListener(updateListener)
        // Clears the inner stack and shows the screen for the state held at this moment.
        innerRouter.newRootChain(screenFor(state))
    }

    override fun closeFlow() {
        innerRouter.exit()
    }

    override fun onSubsidiesSubmitted() = updateState()

    override fun openSelfEmployedInfo() {
        // Replaces the current screen with the info screen, without registration steps or the
        // subsidies warning.
        innerRouter.replaceWith(screenFactoryContract.infoScreen(showRegistrationSteps = false, displaySubsidiesWarning = false))
    }

    override fun onViewAttached(view: SelfEmployedFlowView) {
        // Refresh the courier every 10 seconds while the view is attached
        val obs = Observable.interval(10, TimeUnit.SECONDS)
            .subscribe { authorizationManager.courier?.update() }
        // Disposed before detach, so polling runs only while a view is attached and restarts on
        // each attach.
        obs.disposeBeforeDetach()
    }

    override fun onPresenterDestroyed() {
        // Removes the same listener instance that was registered in onFirstViewAttach.
        courierWrapper.removeOnUpdateListener(updateListener)
    }
}

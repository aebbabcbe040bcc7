/*
 * Runs the retry verification flow. When the view first attaches, it opens the screen built by
 * screenFactoryContract. Either completion callback exits the inner router and then calls
 * callback, so the host learns of success only after the flow has closed.
 */
package com.zenberel.delivery.ui.authorization.verify

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.MvpView
import navigation.AppRouter
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.VerificationCoordinator

class RetryVerifyPhoneFlowPresenter(
    innerRouter: AppRouter,
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val screenFactoryContract: VerifyScreenCreator,
    private val callback: () -> Unit
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    VerificationCoordinator {
    override fun onVerificationCompleted() {
        innerRouter.exit()
        callback()
    }

    /**
     * The spec passed in is not used, so both completion paths behave the same way.
     */
    override fun onVerificationCompletedWithSpec(spec: VerificationSpec) {
        innerRouter.exit()
        callback()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this once per presenter, so the screen is not opened again when the view
        // re-attaches.
        innerRouter.backToAndForward(screenFactoryContract.createScreen(formVersion, phoneNumber, false, spec))
    }
}

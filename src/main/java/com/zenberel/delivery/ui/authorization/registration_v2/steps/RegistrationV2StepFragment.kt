package com.zenberel.delivery.ui.authorization.registration_v2.steps

import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * Fragment that hosts a single step of registration flow.
 */
abstract class RegistrationV2StepFragment<P : BaseMoxyPresenter<*>> :
    BaseMoxyFragment<P>() where P : RegistrationV2StepActions {

    /**
     * Index of this step in the registration form, read from the fragment arguments.
     */
    val stepIndex by lazy { requireArguments().getInt("stepIndex") }

    /**
     * Forwards to the presenter, which the type bound guarantees also implements
     * RegistrationV2StepActions.
     */
    fun requestHideLoading() {
        presenter.hideLoading()
    }

    fun requestShowLoading() {
        presenter.showLoading()
    }

    companion object
}

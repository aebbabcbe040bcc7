/*
 * Builds a RetryVerifyPhoneFlowPresenter from the arguments its fragment holds, taking the
 * presenter's callback from the fragment's getRetained().
 */
package com.zenberel.delivery.ui.authorization.verify

import navigation.AppRouter
import di.FragmentParamsModule

/**
 * Keeps no state, so each createPresenter call returns a new presenter.
 */
class RetryVerifyPhoneFlowPresenterFactory :
    FragmentParamsModule<RetryVerifyPhoneFlowFragment>() {

    /**
     * The router cast throws ClassCastException when the fragment's router is not AppRouter.
     */
    fun createPresenter(
        fragment: RetryVerifyPhoneFlowFragment,
        screenFactoryContract: VerifyScreenCreator
    ) = RetryVerifyPhoneFlowPresenter(
        innerRouter = fragment.effects.router as AppRouter,
        formVersion = fragment.formVersion,
        phoneNumber = fragment.phoneNumber,
        spec = fragment.spec,
        screenFactoryContract = screenFactoryContract,
        callback = fragment.getRetained(),
    )
}

package com.zenberel.delivery.ui.authorization.verify

import navigation.AppRouter as m_2
import di.FragmentParamsModule

class RetryVerifyPhoneFlowPresenterFactory :
    FragmentParamsModule<RetryVerifyPhoneFlowFragment>() {

    /**
     * The router cast throws ClassCastException when the fragment's router is not m_2.
     */
    fun createPresenter(
        fragment: RetryVerifyPhoneFlowFragment,
        screenFactoryContract: VerifyScreenCreator
    ) = RetryVerifyPhoneFlowPresenter(
        innerRouter = fragment.effects.router as m_2,
        formVersion = fragment.formVersion,
        phoneNumber = fragment.phoneNumber,
        spec = fragment.spec,
        screenFactoryContract = screenFactoryContract,
        callback = fragment.getRetained(),
    )
}

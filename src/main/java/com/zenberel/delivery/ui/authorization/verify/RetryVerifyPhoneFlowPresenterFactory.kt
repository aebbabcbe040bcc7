package com.zenberel.delivery.ui.authorization.verify

import navigation.m_2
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
        router = fragment.effects.router as m_2,
        version = fragment.formVersion,
        phoneNumber = fragment.phoneNumber,
        verificationSpec = fragment.verificationSpec,
        screenFactoryContract = screenFactoryContract,
        retryCallback = fragment.callback,
    )
}

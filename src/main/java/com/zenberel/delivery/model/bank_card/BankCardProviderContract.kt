package com.zenberel.delivery.model.bank_card

import bankcard.BankCardBindingPage
import nk.a_2
import nk.t_2

/**
 * Implemented by BankCardProvider; callers depend only on binding-page requests and unbinding.
 */
interface BankCardProviderContract {
    fun requestBankCardBindingPage(): t_2<BankCardBindingPage>
    fun unbindBankCard(): a_2
}

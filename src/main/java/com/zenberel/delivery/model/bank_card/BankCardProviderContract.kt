/*
 * Declares bank card operations as Rx streams: a Single that yields the binding page, and a
 * Completable for unbinding.
 */
package com.zenberel.delivery.model.bank_card

import com.zenberel.delivery.model.bank_card.BankCardBindingPage
import io.reactivex.Completable
import io.reactivex.Single

interface BankCardProviderContract {
    fun requestBankCardBindingPage(): Single<BankCardBindingPage>
    fun unbindBankCard(): Completable
}

/*
 * Callbacks the presenter uses to drive the bank screen; a null bank means none is chosen.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.banks.local.BankListItem

interface BankSelectorView {

    fun showCannotChangeError()

    fun showBankSelector(banks: List<BankListItem>)

    fun showSelectedBank(bank: BankListItem?)
}

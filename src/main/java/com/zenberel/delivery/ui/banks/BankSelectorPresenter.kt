/*
 * Holds the bank choice for the screen. An explicit pick made through setSelectedBank wins;
 * otherwise it falls back to the list entry whose id equals the courier model's rank. While a view
 * is attached, it re-renders after the bank list resource emits and after each successful courier
 * update. onViewAttached and onViewDetached add and remove that update listener as a pair.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.banks.local.BankListItem
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnMainFlowable

class BankSelectorPresenter(
    private val bankListNetworkResource: NetworkResource<List<BankListItem>>,
    private val wrapper: CourierWrapper
) : BasePresenter<BankSelectorView>() {

    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
            // No op
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateView()
        }

        override fun onUpdateFailed(updatable: Updatable, errorType: Consts.Errors) {
            // No op
        }
    }

    private var selectedBank: BankListItem? = null
    /**
     * Read fresh on each access, so it stays null until the resource holds data.
     */
    private val bankList: List<BankListItem>? get() = bankListNetworkResource.currentData

    private fun updateView() {
        view?.showSelectedBank(getSelectedBank())
    }

    override fun onViewAttached(view: BankSelectorView) {
        updateView()
        bankListNetworkResource.updateIfNeeded()
            .observeOnMainFlowable()
            .subscribe { updateView() }
            .let(::addDisposable)
        wrapper.addOnUpdateListener(updateListener)
    }

    /**
     * Removes the listener added in onViewAttached so later courier updates no longer call
     * updateView.
     */
    override fun onViewDetached() {
        wrapper.removeOnUpdateListener(updateListener)
        super.onViewDetached()
    }

    /**
     * Example: no explicit pick, list ids [1, 5] and rank 5 gives the item with id 5; with no
     * match or no loaded list the result is null.
     */
    fun getSelectedBank(): BankListItem? {
        return selectedBank
            ?: bankList?.find { it.id == wrapper.model.rank }
    }

    fun setSelectedBank(bank: BankListItem) {
        selectedBank = bank
        updateView()
    }

    fun onSelectBankClicked() {
        // view!! throws if this runs while detached; before the list loads, the picker opens with
        // no items.
        if (wrapper.model.isSettingEnabled("bank_id")) {
            view!!.showBankSelector(bankList ?: emptyList())
        } else {
            view!!.showCannotChangeError()
        }
    }
}

package com.zenberel.delivery.ui.contract.add_contract_point

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointCoordinator as AddressSelectionContract
import ru.mibetec.ui.address_selection.AddressSelectionFlowContract
import app.base.Schedulers
import com.delivery.korea.R
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode

class AddContractPointFlowPresenter(
    innerRouter: AppRouter,
    private val screenFactoryContract: AddContractPointScreenFactory,
    private val strings: StringResources) :
    BaseMoxyFlowPresenter<AddContractPointFlowView>(innerRouter),
    AddressSelectionFlowContract, AddressSelectionContract {

    /**
     * Set once any result arrives and never reset, so every later closeIfResult call finishes the
     * chain.
     */
    private var resultReceived = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so the selection screen is not added again
        // after view recreation.
        innerRouter.forward(screenFactoryContract.createAddressSelectionScreen(
            strings.getString(R.string.contract_add_address_selection_title),
            strings.getString(R.string.select_address_typing_hint), AddressSelectionMode.MAP,
            ""))
    }

    /**
     * When closeFlow is true nothing is scheduled here; the flag lets closeIfResult end the chain
     * later.
     */
    override fun onResultReceived(closeFlow: Boolean) {
        resultReceived = true
        if (!closeFlow) {
            // Leave the flow after a short pause so the result stays visible
            addDisposable(Completable.timer(3, TimeUnit.SECONDS)
                .observeOn(Schedulers.mainThread())
                .subscribe { innerRouter.finishFlow() })
        }
    }

    override fun closeIfResult() {
        if (resultReceived) {
            innerRouter.finishFlow()
        }
    }

    override fun onCancel() {
        innerRouter.exit()
    }

    override fun onAddressSelected(address: String, coordinates: Coordinates?) {
        viewState.hideKeyboard()
        // The address screen is a bottom panel, which the flow shows over the selection screen (a
        // panel cannot replace it); closing the panel without a result goes back to the selection,
        // and this presenter receives its result.
        innerRouter.forward(screenFactoryContract.createAddressScreen(address, coordinates, this))
    }

    fun onBackPressed() {
        innerRouter.exit()
    }
}

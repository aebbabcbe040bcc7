/*
 * Runs the simple address-selection flow. On first attach it opens the screen built by
 * ScreenFactory in its inner router. The flow contract methods then leave that router, and
 * onAddressSelected first passes the chosen address and optional coordinates to the caller's
 * callback.
 */
package ru.mibetec.ui.address_selection

import moxy.MvpView
import navigation.AppRouter
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressFlowPresenter(
    innerRouter: AppRouter,
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelectedCallback: (String, Coordinates?) -> Unit,
    private val screenFactoryContract: ScreenFactory
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    AddressSelectionFlowContract {

    /**
     * Cancelling leaves the flow without invoking the callback.
     */
    override fun onCancel() {
        innerRouter.exit()
    }

    /**
     * Invokes the caller's callback first, then calls router.exit() as onCancel does.
     */
    override fun onAddressSelected(address: String, coordinates: Coordinates?) {
        onAddressSelectedCallback(address, coordinates)
        innerRouter.exit()
    }

    /**
     * Moxy calls onFirstViewAttach once per presenter, so the inner screen is not pushed again
     * when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.forward(screenFactoryContract.createScreen(title, emptyQueryHint, initialSelectionMode, initialAddress))
    }
}

/*
 * Drives the manual-assign screen from the contract, which is read once from the service at
 * construction. On attach it turns the contract's manual-assign orders into a hint header, a
 * divider and one row per order, each followed by a divider; with no orders it asks for the empty
 * state instead. Selecting an order sends that order's points to the view. Accepting subscribes to
 * the service call, observes the result on the main scheduler and maps it either to closing the
 * screen or to an error message.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.delivery.korea.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenberel.delivery.model.contract.manualassign.ManualAssignService
import com.zenberel.delivery.model.contract.manualassign.results.AddOrderToContractResult
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import app.ui.manualassign.items.DividerItem
import app.ui.manualassign.items.HintItem
import app.ui.manualassign.items.OrderItem
import app.ui.manualassign.items.PointItem
import manualassign.ManualAssignOrder
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.foldItems
import io.reactivex.Scheduler

class ManualAssignPresenter(
    private val mainThreadScheduler: Scheduler,
    private val provider: ManualAssignService,
    private val strings: StringResources,
) : BasePresenter<ManualAssignView>() {

    /**
     * Read once, so both the list shown and the points looked up on selection come from this
     * snapshot.
     */
    private var contract: DetailedContract = provider.getContract()
    /**
     * One divider instance is shared after the hint and after every order row.
     */
    private val divider = DividerItem()

    override fun onViewAttached(view: ManualAssignView) {
        val ordersList = buildOrderItems(contract)
        if (ordersList.isNotEmpty()) {
            // The header is added only when there are orders; for two orders the list is hint,
            // divider, order, divider, order, divider.
            view.showOrders(buildHeaderItems() + ordersList)
        } else {
            view.showEmptyState()
        }
    }

    fun onOrderSelected(orderId: Long) {
        // Assumes the view is attached; the non-null assertion throws otherwise.
        view!!.showSelectedOrder(orderId, getPointItems(orderId))
    }

    fun acceptOrder(orderId: Long) {
        // Observing on the main scheduler makes the view calls in the result handlers run on the
        // UI thread.
        val subscription = provider.addOrderToContract(orderId)
            .observeOn(mainThreadScheduler)
            .subscribe(this::onAcceptSuccess, this::onAcceptFailure)
        addDisposable(subscription)
    }

    private fun onAcceptSuccess(result: AddOrderToContractResult) {
        // Every result except Success maps to a string resource; null means success and closes the
        // screen.
        val messageId = when (result) {
            is AddOrderToContractResult.Success -> null
            is AddOrderToContractResult.NoInternet -> R.string.generic_no_internet
            is AddOrderToContractResult.NoActiveContract -> R.string.error_modern_courier_has_no_active_contract
            is AddOrderToContractResult.ManualAssignDisabled -> R.string.error_modern_manual_assign_mode_disabled
            is AddOrderToContractResult.AssignFailed -> R.string.error_modern_manual_order_assign_failed
            is AddOrderToContractResult.UnknownError -> R.string.error_unknown
        }

        if (messageId == null) view!!.close() else view!!.showError(strings.getString(messageId))
    }

    // Build item collections
    private fun buildHeaderItems(): List<AdapterItem> {
        return listOf(HintItem(strings.getString(R.string.manual_assign_hint)), divider)
    }

    private fun buildOrderItems(contract: DetailedContract): List<AdapterItem> {
        // Each order is represented by its first point: the row gets that point's formatted client
        // order id, its address and the order id; first() throws for an order with no points.
        return contract.manualAssignOrders
            .map { order -> order.id to order.points.first() }
            .map { (id, point) -> OrderItem(formatOrderId(point), point.address, id) }
            .foldItems<OrderItem, AdapterItem> { list, item -> list + item + divider }
    }

    private fun getPointItems(orderId: Long): List<PointItem> {
        return contract.manualAssignOrders
            .first { it.id == orderId }
            .points
            .map { point -> PointItem(point.address, point.clientOrderId) }
    }

    private fun formatOrderId(point: ManualAssignOrder.Point): String? {
        // Null when the point has no client order id, so the row then carries no formatted id.
        return point.clientOrderId?.let { strings.format(R.string.order_id_format_short, it) }
    }

    private fun onAcceptFailure(e: Throwable) {
        // A failure takes the same path as an UnknownError result, showing the generic error, and
        // the exception is then recorded in Crashlytics.
        onAcceptSuccess(AddOrderToContractResult.UnknownError)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

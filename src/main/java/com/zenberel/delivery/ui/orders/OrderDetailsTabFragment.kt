/*
 * Base class for the tabs of the order details screen. Each tab reads the current and pending
 * order from its host OrderDetailsActivity. From each onStart, the tab receives updates of that
 * order on the main thread through onOrderChanged.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order

abstract class OrderDetailsTabFragment : BaseScreenFragment() {

    lateinit var orderProvider: OrderRepository

    private var started = false

    protected val activityOrder: Order?
        get() {
            // These unchecked casts throw if the fragment is detached or hosted by another
            // activity, so both getters are valid only while the fragment is attached to
            // OrderDetailsActivity.
            val activity: OrderDetailsActivity = activity as OrderDetailsActivity
            return activity.pendingOrder
        }

    protected val order: Order
        get() {
            val activity: OrderDetailsActivity = activity as OrderDetailsActivity
            return activity.order
        }

    abstract val tab: OrderDetailsActivity.Tab

    abstract fun canShowTab(): Boolean

    protected abstract fun onOrderChanged(order: Order, activityOrder: Order?)

    open fun onOrderRefresh() = Unit

    override fun onStart() {
        super.onStart()
        started = true
        // Subscribes anew on every start, using the id of the order at that moment. orderProvider
        // is lateinit, so it must be assigned before onStart runs.
        val disposable = this.orderProvider.getOrderDataObservable(order.id).observeOnMainObservable()
            .subscribe { onOrderChanged(it, activityOrder) }
        disposable.disposeOnStop()
    }

    override fun onStop() {
        super.onStop()
        started = false
    }
}

package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order

/**
 * Builds the rows of an order from the current order and its previous version. Subclasses make the
 * models and decide how they are shown; the list itself is kept here.
 */
abstract class BaseOrderAdapter(
    protected val context: Context,
    protected val resources: StringResources,
    protected var order: Order,
    protected var previousOrder: Order?,
    protected val wrapper: CourierWrapper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var models: List<AdapterItem> = emptyList()
        private set

    /** Index of the row to scroll to, or -1 when no row asks for it. createModels sets it. */
    var scrollPosition = -1
        protected set

    protected abstract fun createModels(order: Order): List<AdapterItem>

    protected abstract fun applyModels(models: List<AdapterItem>)

    protected fun updateModels() {
        scrollPosition = -1
        models = createModels(order)
        applyModels(models)
    }

    /** Takes effect on the next notifyChanged. */
    fun updateOrders(order: Order, previousOrder: Order?) {
        this.order = order
        this.previousOrder = previousOrder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyChanged() {
        updateModels()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size
}

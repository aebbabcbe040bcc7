package com.zenberel.delivery.ui.orders.list

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zenberel.delivery.ui.orders.list.contract.contractFooterAdapterDelegate
import com.zenberel.delivery.ui.orders.list.contract.contractHeaderAdapterDelegate
import com.zenberel.delivery.ui.orders.list.date.dateAdapterDelegate
import com.zenberel.delivery.ui.orders.list.order.orderDelegateAdapter
import com.zenberel.delivery.ui.orders.list.order_batch.orderBatchAdapterDelegate
import com.zenberel.delivery.ui.orders.list.paging.pagingAdapterDelegate
import contracts.ContractId
import decorations.SpacingItemDecoration
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * One list for orders, batches, date and contract headers, contract footers and the paging row.
 */
class OrdersAdapter(
    onOrderClicked: (orderId: String) -> Unit = {},
    onOrderLongClicked: (orderId: String) -> Boolean = { false },
    onOrderBatchClicked: (orderBatchId: Long) -> Unit = {},
    onOrderBatchLongClicked: (orderBatchId: Long) -> Boolean = { false },
    onLoadMoreClicked: () -> Unit = {},
    onContractDetailsClicked: (ContractId) -> Unit = {}
) : ListDelegationAdapter<List<AdapterItem>>(
    orderDelegateAdapter(onOrderClicked, onOrderLongClicked),
    orderBatchAdapterDelegate(onOrderBatchClicked, onOrderBatchLongClicked),
    dateAdapterDelegate(),
    contractHeaderAdapterDelegate { id -> id?.let(onContractDetailsClicked) },
    contractFooterAdapterDelegate(),
    pagingAdapterDelegate(onLoadMoreClicked)
) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<AdapterItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    fun createItemDecoration(context: Context): RecyclerView.ItemDecoration =
        SpacingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.space_small))
}

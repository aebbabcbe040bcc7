package com.zenberel.delivery.ui.orders.detail.delegates

import app.ui.binding.EditOrderViewHolderBinding
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import com.zenberel.utils.ActivityLauncher
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import app.orderdetails.items.EditOrderItem

fun editOrderAdapterDelegate() =
    newAdapterDelegate<EditOrderItem, AdapterItem, EditOrderViewHolderBinding>(
        viewHolderProvider = { inflater, parent ->
            EditOrderViewHolderBinding.inflate(inflater, parent, false)
        }
    ) {
        with(binding) {
            // Registered once when the holder is created, not per bind. The callback casts the
            // context, so the host must be a BaseOrderActivity.
            contactView.setOnClickListener {
                ActivityLauncher
                    .launch(context, BaseOrderActivity::class.java) {
                        (context as BaseOrderActivity).onEditOrderRequested()
                    }
            }
        }

        // Only the contact info changes between items.
        bind {
            binding.contactView.setContactInfo(item.contactInfo)
        }
    }

/*
 * Builds a view-binding adapter delegate for OrderDetailItem rows, setting each row's icon, title,
 * value and description, and tinting the row when the item is highlighted.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import ru.mibetec.base.formatter.templates.DetailIconMapper
import app.ui.binding.OrderDetailViewHolderBinding
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.orderdetails.items.OrderDetailItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun orderDetailAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDetailItem, AdapterItem, OrderDetailViewHolderBinding>(
        { layoutInflater, root -> OrderDetailViewHolderBinding.inflate(layoutInflater, root, false) },
        { adapterItem, _, _ -> adapterItem is OrderDetailItem },
        block = {
            bind {
                // The icon key is mapped to a resource through DetailIconMapper, and a null icon
                // passes resource 0.
                binding.detailItemView.setIcon((item.icon?.let(DetailIconMapper::getIconRes) ?: 0))
                binding.detailItemView.setTexts(
                    item.title,
                    item.value,
                    item.description
                )

                // Highlighted rows get a warning_20 background; all others get null, so a recycled
                // row loses any earlier tint.
                binding.root.background =
                    if (item.isHighlighted) ColorDrawable(binding.root.context.getColorCompat(R.color.warning_20)) else null
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

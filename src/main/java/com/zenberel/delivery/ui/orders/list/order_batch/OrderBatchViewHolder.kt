/*
 * Builds a list-adapter delegate that draws one order batch row from an OrderBatchViewItem. Click
 * handlers are attached once per created holder. The bind block refills every view on each bind
 * and rebuilds the detail and address child views from scratch, so reused rows keep nothing from
 * earlier items.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import android.view.ViewGroup.LayoutParams
import androidx.core.view.isVisible
import app.ui.binding.OrderBatchItemBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.vehicleTagDrawableRes
import ru.mibetec.base.formatter.templates.DetailIconMapper
import orderaddress.OrderRegularAddressView
import orderaddress.OrderSubwayAddressView
import orderaddress.SkippedAddressView
import ru.mibetec.base.formatter.templates.DetailItemView
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The returned delegate handles OrderBatchViewItem entries in a list of AdapterItem. Both
 * callbacks receive the batch id, and the long-click callback's Boolean is returned as whether the
 * long click was consumed.
 */
fun orderBatchAdapterDelegate(
    onOrderBatchClicked: (orderId: Long) -> Unit,
    onOrderBatchLongClicked: (orderId: Long) -> Boolean
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<OrderBatchViewItem, AdapterItem, OrderBatchItemBinding>(
        viewBinding = { layoutInflater, root ->
            OrderBatchItemBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // These listeners are set outside bind, so each holder gets them only once, but they read
        // item at click time and report whichever batch is bound then.
        binding.root.setOnClickListener { onOrderBatchClicked(item.orderBatchId) }
        binding.root.setOnLongClickListener { onOrderBatchLongClicked(item.orderBatchId) }

        bind {
            if (item.isSelectionModeEnabled) {
                binding.selectedCheckbox.isVisible = true
                binding.selectedCheckbox.isChecked = item.isSelected
            } else {
                // The checked state is left as it was while hidden and is set again on the next
                // bind with selection mode on.
                binding.selectedCheckbox.isVisible = false
            }
            binding.earningsView.text = item.payment
            binding.timeView.text = item.timeInterval
            binding.summaryView.text = item.summary
            binding.transportTypeIconView.setImageResource(item.vehicleTag.vehicleTagDrawableRes())

            // Holders are reused, so without this clearing a recycled row would show the previous
            // batch's details plus the new ones.
            binding.detailsContainer.removeAllViews()
            for (detail in item.details) {
                val detailItemView = DetailItemView(context)
                // A detail with no icon gets resource id 0.
                detailItemView.icon = detail.icon?.let { DetailIconMapper.getIconRes(it) } ?: 0
                detailItemView.setIconColor(R.color.gray_100)
                detailItemView.setTexts(detail.primaryText, detail.secondaryText, detail.mutedText)
                binding.detailsContainer.addView(detailItemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }

            binding.addressesContainer.removeAllViews()

            for (orderAddress in item.addresses) {
                // The when covers all three address kinds. EllipsisItem is matched by equality
                // rather than by type and is drawn as a skipped-address placeholder.
                val addressView = when (orderAddress) {
                    is OrderBatchViewItem.AddressItem.Regular -> {
                        OrderRegularAddressView(context, index = orderAddress.index, name = orderAddress.name)
                    }
                    is OrderBatchViewItem.AddressItem.Subway -> {
                        OrderSubwayAddressView(context, orderAddress.color, orderAddress.index, orderAddress.name)
                    }
                    OrderBatchViewItem.AddressItem.EllipsisItem -> {
                        SkippedAddressView(context)
                    }
                }
                binding.addressesContainer.addView(addressView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }

            // Highlight
            if (item.hasHistory) {
                // Both branches set both backgrounds, so a reused row never keeps the highlight
                // from an earlier item.
                binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder_highlighted)
                binding.root.setBackgroundColor(context.getColorCompat(R.color.warning_20))
            } else {
                binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder)
                binding.root.setBackgroundColor(context.getColorCompat(R.color.background_front))
            }
        }
    }
}

package com.zenberel.delivery.ui.orders.detail.delegates

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.orderdetails.items.AddressViewItem
import app.ui.binding.AddressViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.PhoneClickListener
import com.zenberel.delivery.ui.orders.detail.delegates.address.addressContactAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.addressNoticeAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.addressNotesAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.clientContactAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.iconTextAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.meetingAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible

/**
 * Builds the delegate for one address of the order: the header with index and station, the
 * expandable detail rows (drawn by the address row delegates) and the packages with their prices.
 */
fun createAddressAdapterDelegate(
    currencyFormatUtils: CurrencyFormatUtils,
    phoneNumberClickListener: PhoneClickListener
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<AddressViewItem, AdapterItem, AddressViewHolderBinding>(
        { inflater, parent -> AddressViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        val detailsAdapter = ListDelegationAdapter<List<AdapterItem>>(
            addressContactAdapterDelegate(),
            addressNoticeAdapterDelegate(),
            addressNotesAdapterDelegate(),
            clientContactAdapterDelegate(phoneNumberClickListener),
            iconTextAdapterDelegate(),
            meetingAdapterDelegate()
        )
        binding.details.layoutManager = LinearLayoutManager(context)
        binding.details.adapter = detailsAdapter
        bind {
            val header = item.header
            binding.pointIndex.text = item.printIndex
            binding.metroTextView.setStation(header.color, header.highlighted, header.name, header.iconResId)
            binding.metroDistanceView.setTextOrHide(header.distance)
            binding.clientOrderIdCaption.setTextOrHide(item.clientOrderId)
            binding.deleteMark.setVisible(item.addressState == AddressState.DELETED_ADDRESS)
            // The address being executed is opened; the others keep their state.
            if (item.isCurrentActiveAddress) binding.expandableContainer.setExpanded(true)
            detailsAdapter.items = item.addressDetails
            detailsAdapter.notifyDataSetChanged()
            // Rows are rebuilt on every bind, so a recycled holder never keeps another address's
            // packages.
            binding.packagesContainer.removeAllViews()
            item.packages.orEmpty().forEach { pack ->
                binding.packagesContainer.addView(TextView(context).apply {
                    text = "${pack.description} × ${pack.itemsCount} — " +
                        currencyFormatUtils.format(BigDecimal.valueOf(pack.itemPaymentAmount))
                })
            }
            binding.packagesContainer.setVisible(!item.packages.isNullOrEmpty())
        }
    }

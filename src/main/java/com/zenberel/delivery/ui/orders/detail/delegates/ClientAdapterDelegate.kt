/*
 * Builds the list delegate for ContactItem entries in the order details. It inflates
 * ClientViewHolderBinding, attaches one click listener per view holder, and on each bind shows the
 * item's title and subtitle in the contact view. A tap forwards the bound item's order id, address
 * id and phone number to the supplied PhoneClickListener through showPhoneNumberActions.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.View
import com.zenberel.delivery.ui.orders.detail.PhoneClickListener as OnPhoneNumberClickListener
import app.ui.binding.ClientViewHolderBinding
import app.orderdetails.items.ContactItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Делегат итема заказчика
 */
fun clientAdapterDelegate(phoneNumberClickListener: OnPhoneNumberClickListener): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<ContactItem, AdapterItem, ClientViewHolderBinding>(
        { inflater, parent ->
            ClientViewHolderBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is ContactItem },
        block = {
            binding.contact.setOnClickListener(PhoneNumberClickListener(phoneNumberClickListener, this))
            bind {
                binding.contact.setTexts(item.title, item.subtitle)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

/**
 * Holds the holder rather than an item, so the ids and number sent on click come from whichever
 * item is bound at that moment.
 */
private class PhoneNumberClickListener(private val phoneNumberClickListener: OnPhoneNumberClickListener,
private val adapterDelegateScope: AdapterDelegateViewBindingViewHolder<ContactItem, ClientViewHolderBinding>) : View.OnClickListener {
    override fun onClick(v: View?) {
        phoneNumberClickListener.showPhoneNumberActions(adapterDelegateScope.item.orderId, adapterDelegateScope.item.addressId, adapterDelegateScope.item.phoneNumber)
    }

}

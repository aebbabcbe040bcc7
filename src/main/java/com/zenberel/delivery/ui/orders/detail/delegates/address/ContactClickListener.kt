/*
 * Handles a tap on a contact row by passing the order id, address id and phone number of the
 * holder's bound item to showPhoneNumberActions.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.View
import com.zenberel.delivery.ui.orders.detail.PhoneClickListener
import app.ui.binding.ClientContactBinding
import listitem.ItemListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ContactClickListener(
    private val phoneNumberClickListener: PhoneClickListener,
    private val scope: AdapterDelegateViewBindingViewHolder<ItemListItem, ClientContactBinding>
) : View.OnClickListener {

    /**
     * The values are read from scope.item at click time rather than cached, so the tap reports
     * whichever item is bound then; the tapped view argument is not used.
     */
    override fun onClick(view: View) {
        phoneNumberClickListener.showPhoneNumberActions(
            scope.item.item.orderId, scope.item.item.addressId, scope.item.item.phoneNumber
        )
    }
}

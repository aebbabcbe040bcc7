/*
 * Callback that receives the addressId of the action a user picks.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

interface OnAddressActionClickListener {
    fun onAddressActionClick(addressId: String)
}

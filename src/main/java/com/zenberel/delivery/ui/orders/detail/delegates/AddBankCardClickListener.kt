/*
 * Sends a tap on the commission item's add-card button to the screen its target names: either the
 * bank card block of profile settings or balance top-up. It keeps only the holder scope, so it
 * acts on whatever item is bound when the tap happens.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import app.ui.binding.OrderInformationItemCommissionBinding

internal class AddBankCardClickListener(private val scope: AdapterDelegateViewBindingViewHolder<CommissionViewItem, OrderInformationItemCommissionBinding>) : View.OnClickListener {
    override fun onClick(v: View) {
        // This throws if the bound item has no addBankCard, so it relies on the button being
        // tappable only when that value is present.
        val addBankCard = scope.item.addBankCard!!
        // Any target other than these two does nothing.
        when (addBankCard.target) {
            CommissionViewItem.Target.PROFILE_BANK_CARD_LINKING ->
                ProfileActivity.start(scope.context, ProfilePath.Settings.Block.BANK_CARD)
            CommissionViewItem.Target.TOP_UP ->
                TopUpBalanceActivity.start(scope.context)
            else -> Unit
        }
    }
}

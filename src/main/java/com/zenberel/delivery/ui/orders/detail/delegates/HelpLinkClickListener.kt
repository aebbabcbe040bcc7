/*
 * Handles a tap on the commission item's payment options button. When the bound item has a help
 * URL, it logs a debt instructions opened event with the order details source and then opens that
 * URL from the holder's context. When there is no URL, the tap does nothing.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import app.ui.binding.OrderInformationItemCommissionBinding
import ru.mibetec.base.utils.openUrlFromUrl
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.HelpEvents

internal class HelpLinkClickListener(private val scope: AdapterDelegateViewBindingViewHolder<CommissionViewItem, OrderInformationItemCommissionBinding>) : View.OnClickListener {

    override fun onClick(v: View) {
        scope.item.helpUrl?.let {
            Analytics.logEvent(DebtInstructionsOpened(HelpEvents.Source.ORDER_DETAILS))
            scope.context.openUrlFromUrl(it)
        }
    }
}

/*
 * Forwards a click to the callback with the item currently bound to the holder.
 */
package com.zenberel.delivery.ui.notification_settings.items.menu

import android.view.View
import app.ui.binding.NotificationSettingsMenuViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class MenuItemClickListener(
    private val onMenuItemClicked: (MenuItem) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<MenuItem, NotificationSettingsMenuViewHolderBinding>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // scope.item is read at click time, so one listener stays correct across rebinds.
        onMenuItemClicked(scope.item)
    }
}

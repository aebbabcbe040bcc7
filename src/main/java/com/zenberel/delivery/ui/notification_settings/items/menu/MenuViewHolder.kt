/*
 * Adapter delegate that renders MenuItem entries within an AdapterItem list and reports clicks on
 * the link container.
 */
package com.zenberel.delivery.ui.notification_settings.items.menu

import app.ui.binding.NotificationSettingsMenuViewHolderBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun menuAdapterDelegate(
    onMenuItemClicked: (MenuItem) -> Unit
) = adapterDelegateViewBinding<MenuItem, AdapterItem, NotificationSettingsMenuViewHolderBinding>(
    viewBinding = { inflater, parent ->
        NotificationSettingsMenuViewHolderBinding.inflate(
            inflater ,
            parent ,
            false
        )
    }
) {
    // The listener is created once per view holder, not on every bind.
    val menuItemClickListener = MenuItemClickListener(onMenuItemClicked, scope = this)
    binding.linkContainer.setOnClickListener(menuItemClickListener)

    bind {
        binding.titleView.setText(item.link)
        binding.linkText.setText(item.description)
    }
}

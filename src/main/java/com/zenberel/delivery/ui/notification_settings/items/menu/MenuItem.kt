package com.zenberel.delivery.ui.notification_settings.items.menu

import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A settings row; id is a MenuItemId name.
 */
data class MenuItem(
    val id: String,
    val description: String,
    val link: String
) : AdapterItem()

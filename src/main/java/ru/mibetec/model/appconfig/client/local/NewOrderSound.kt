package ru.mibetec.model.appconfig.client.local

/** Sound of the new-order notification, chosen by the "new_order_sound" config entry. */
enum class NewOrderSound {
    NORMAL
}

package ru.mibetec.model.analytics.events

/**
 * Нажатие на кнопку "Самозанятый" в профайле курьера
 */
object ProfileCourierSelfEmployedButtonTap : Event("profile_courier_self_employed_button_tap")

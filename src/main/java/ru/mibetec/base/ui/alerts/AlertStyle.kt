package ru.mibetec.base.ui.alerts

/** How an alert is presented: a centred dialog or a bottom sheet. */
enum class AlertStyle {
    POPUP_DIALOG,
    BOTTOM_SHEET_DIALOG
}

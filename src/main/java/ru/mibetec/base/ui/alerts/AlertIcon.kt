package ru.mibetec.base.ui.alerts

import androidx.annotation.DrawableRes

/**
 * Icon shown above the alert title.
 */
sealed class AlertIcon(@DrawableRes val drawableRes: Int) {

    object Error : AlertIcon(android.R.drawable.ic_dialog_alert)

    object Warning : AlertIcon(android.R.drawable.ic_dialog_alert)

    object SuccessAlertIcon : AlertIcon(android.R.drawable.checkbox_on_background)

    object Logout : AlertIcon(android.R.drawable.ic_lock_power_off)

    object Settings : AlertIcon(android.R.drawable.ic_menu_preferences)

    /** An app drawable. */
    class Resource(@DrawableRes resId: Int) : AlertIcon(resId)

    /** The icon types by name; used as an icon itself it is the informational one. */
    object AlertIconType : AlertIcon(android.R.drawable.ic_dialog_info) {
        @JvmField
        val ERROR: AlertIcon = Error

        @JvmField
        val WARNING: AlertIcon = Warning

        @JvmField
        val SETTINGS: AlertIcon = Settings
    }

    companion object {
        @JvmField
        val Success: AlertIcon = SuccessAlertIcon

        @JvmField
        val ERROR: AlertIcon = Error
    }
}

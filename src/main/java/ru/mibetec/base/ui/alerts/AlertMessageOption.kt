package ru.mibetec.base.ui.alerts

/**
 * One alert button: its [text], look and the [action] run when it is pressed (the dialog closes
 * either way).
 */
class AlertMessageOption @JvmOverloads constructor(
    val text: CharSequence,
    val style: Style = Style.PRIMARY,
    val action: (() -> Unit)? = null
) {

    enum class Style {
        PRIMARY,
        FLAT,
        NEUTRAL,
        DANGER
    }
}

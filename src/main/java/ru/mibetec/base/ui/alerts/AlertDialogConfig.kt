/*
 * Holds everything one alert shows and does: an optional icon, title and message, up to three
 * option buttons, whether it can be cancelled, and what to run on cancel and on dismiss. Every
 * field has a default, so callers set only what they need. The second constructor wraps platform
 * listeners into those lambdas.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.content.DialogInterface

/**
 * Content and callbacks of one alert, shown by [DAlertDialog] or a bottom-sheet dialog.
 */
data class AlertDialogConfig(
    val icon: AlertIcon? = null,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val positiveOption: AlertMessageOption? = null,
    val negativeOption: AlertMessageOption? = null,
    val footerOption: AlertMessageOption? = null,
    val isCancelable: Boolean = true,
    val onCancelled: () -> Unit = {},
    val onDismissed: () -> Unit = {}
) {

    /** For Java builders holding platform listeners; they are called without a dialog. */
    constructor(
        icon: AlertIcon?,
        title: CharSequence?,
        message: CharSequence?,
        positiveOption: AlertMessageOption?,
        negativeOption: AlertMessageOption?,
        footerOption: AlertMessageOption?,
        isCancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) : this(
        icon,
        title,
        message,
        positiveOption,
        negativeOption,
        footerOption,
        isCancelable,
        { cancelListener?.onCancel(null) },
        { dismissListener?.onDismiss(null) }
    )

    // Always presents this config in the popup style, whatever it contains.
    fun show(context: Context) {
        context.showMessageDialog(this, AlertStyle.POPUP_DIALOG)
    }
}

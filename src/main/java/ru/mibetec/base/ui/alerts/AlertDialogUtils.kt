/*
 * Builds and shows alert and single-choice dialogs from a Context or a Fragment, picking a popup
 * or a bottom-sheet implementation by AlertStyle. Every alert path ends in showMessageDialog with
 * an AlertDialogConfig assembled by showAlert, and every single-choice path ends in
 * showSingleChoiceDialog. Fragment variants resolve their context with requireContext before
 * delegating, so they must be called while the fragment is attached. The WithDefaults, simple,
 * option and cancelable helpers only fill in arguments before forwarding.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanelAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue

/**
 * Maps the style to a concrete dialog with an exhaustive when, so a new AlertStyle constant fails
 * compilation here until it gets a dialog. The dialog is shown at once and no reference to it is
 * returned.
 */
fun Context.showMessageDialog(message: AlertDialogConfig, style: AlertStyle) {
    val dialog = when (style) {
        AlertStyle.POPUP_DIALOG -> DAlertDialog(this, message)
        AlertStyle.BOTTOM_SHEET_DIALOG -> BottomPanelAlertDialog(this, message)
    }
    dialog.show()
}

/**
 * JvmOverloads generates Java overloads for the trailing defaults. An omitted positive becomes an
 * OK option with NEUTRAL style and a null third argument, resolved from resources at call time;
 * passing null explicitly builds a config with no positive option.
 */
@JvmOverloads
fun Context.showAlert(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positive: AlertMessageOption? = AlertMessageOption(
        resources.getString(R.string.ok),
        AlertMessageOption.Style.NEUTRAL,
        null
    ),
    negative: AlertMessageOption? = null,
    cancelable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {}
) {
    showMessageDialog(
        AlertDialogConfig(
            icon = icon,
            title = title,
            message = message,
            positiveOption = positive,
            negativeOption = negative,
            isCancelable = cancelable,
            onCancelled = { onCancelled() },
            onDismissed = { onDismissed() }
        ), style
    )
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so this must run
 * between attach and detach.
 */
fun Fragment.showFragmentMessageDialog(message: AlertDialogConfig, style: AlertStyle) {
    requireContext().showMessageDialog(message, style)
}

fun Fragment.showFragmentAlert(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positive: AlertMessageOption? = AlertMessageOption(
        resources.getString(R.string.ok),
        AlertMessageOption.Style.NEUTRAL,
        null
    ),
    negative: AlertMessageOption? = null,
    cancelable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {}
) {
    // Repeats the Context defaults, with the OK option built from the fragment's resources, then
    // forwards every argument unchanged.
    requireContext().showAlert(
        style = style,
        icon = icon,
        title = title,
        message = message,
        positive = positive,
        negative = negative,
        cancelable = cancelable,
        onCancelled = onCancelled,
        onDismissed = onDismissed
    )
}

/**
 * Forwards every argument to showAlert unchanged, so it behaves exactly like showAlert called with
 * the same values.
 */
fun Context.showAlertWithDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positive: AlertMessageOption? = AlertMessageOption(
        resources.getString(R.string.ok),
        AlertMessageOption.Style.NEUTRAL,
        null
    ),
    negative: AlertMessageOption? = null,
    cancelable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {}
) {
    showAlert(
        style = style,
        icon = icon,
        title = title,
        message = message,
        positive = positive,
        negative = negative,
        cancelable = cancelable,
        onCancelled = onCancelled,
        onDismissed = onDismissed
    )
}

/**
 * Same as showFragmentMessageDialog, but style defaults to POPUP_DIALOG.
 */
fun Fragment.showFragmentMessageDialogWithDefaults(message: AlertDialogConfig, style: AlertStyle = AlertStyle.POPUP_DIALOG) {
    showFragmentMessageDialog(message, style)
}

fun Fragment.showFragmentAlertWithDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positive: AlertMessageOption? = AlertMessageOption(
        resources.getString(R.string.ok),
        AlertMessageOption.Style.NEUTRAL,
        null
    ),
    negative: AlertMessageOption? = null,
    cancelable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {}
) {
    showFragmentAlert(
        style = style,
        icon = icon,
        title = title,
        message = message,
        positive = positive,
        negative = negative,
        cancelable = cancelable,
        onCancelled = onCancelled,
        onDismissed = onDismissed
    )
}

/**
 * Offers camera or gallery in a popup titled with the photo_source_title string and reports the
 * chosen PhotoSource.
 */
fun Context.showPhotoSourceDialog(onSourceSelected: (PhotoSource) -> Unit) {
    val style = AlertStyle.POPUP_DIALOG
    val title = getString(R.string.photo_source_title)
    // Items are built in PhotoSource.values() order, so a list position equals the enum ordinal.
    // The exhaustive when forces a string resource for any new constant.
    val items = PhotoSource.values().map {
        val res = when (it) {
            PhotoSource.CAMERA -> R.string.photo_source_camera
            PhotoSource.GALLERY -> R.string.photo_source_gallery
        }
        SingleChoiceLayout.Item(title = StringValue.Res(res))
    }

    showSingleChoiceDialogWithDefaults(
        style = style,
        title = title,
        items = items,
        onItemSelected = { index -> onSourceSelected.invoke(PhotoSource.values()[index]) }
    )
}

fun Fragment.showFragmentPhotoSourceDialog(onSourceSelected: (PhotoSource) -> Unit) {
    requireContext().showPhotoSourceDialog(onSourceSelected)
}

/**
 * Single-choice counterpart of showMessageDialog. The same style switch picks a popup or a
 * bottom-sheet dialog, and both get the same title, items, initial index and callback.
 */
fun Context.showSingleChoiceDialog(
    style: AlertStyle,
    title: String,
    items: List<SingleChoiceLayout.Item>,
    initialIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    val dialog = when (style) {
        AlertStyle.POPUP_DIALOG ->
            SingleChoiceAlertDialog(
                context = this,
                title = title,
                items = items,
                initialIndex = initialIndex,
                onItemSelected = onItemSelected
            )
        AlertStyle.BOTTOM_SHEET_DIALOG ->
            SingleChoiceBottomDialog(
                context = this,
                title = title,
                items = items,
                initialIndex = initialIndex,
                onItemSelected = onItemSelected
            )
    }
    dialog.show()
}

fun Fragment.showFragmentSingleChoiceDialog(
    style: AlertStyle,
    title: String,
    items: List<SingleChoiceLayout.Item>,
    initialIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    requireContext().showSingleChoiceDialog(
        style,
        title,
        items,
        initialIndex,
        onItemSelected
    )
}

/**
 * Defaults the title to an empty string and initialIndex to -1, which is passed straight to the
 * dialog when the caller names no initial item.
 */
fun Context.showSingleChoiceDialogWithDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    title: String = "",
    items: List<SingleChoiceLayout.Item>,
    initialIndex: Int = -1,
    onItemSelected: (Int) -> Unit
) {
    showSingleChoiceDialog(
        style,
        title,
        items,
        initialIndex,
        onItemSelected
    )
}

/**
 * Fragment form of the defaults helper; it routes through showFragmentSingleChoiceDialog, so it
 * needs an attached fragment.
 */
fun Fragment.showFragmentSingleChoiceDialogWithDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    title: String = "",
    items: List<SingleChoiceLayout.Item>,
    initialIndex: Int = -1,
    onItemSelected: (Int) -> Unit
) {
    showFragmentSingleChoiceDialog(
        style,
        title,
        items,
        initialIndex,
        onItemSelected
    )
}

/**
 * Shows a cancelable alert with only the default OK option and no-op cancel and dismiss callbacks.
 */
fun Context.showSimpleAlert(
    style: AlertStyle,
    icon: AlertIcon?,
    title: CharSequence?,
    message: CharSequence?
) {
    showAlertWithDefaults(
        style = style,
        icon = icon,
        title = title,
        message = message
    )
}

/**
 * Lets both options be set, including null for either, while cancelable stays true and the
 * callbacks stay no-ops.
 */
fun Context.showAlertWithOptions(
    style: AlertStyle,
    icon: AlertIcon?,
    title: CharSequence?,
    message: CharSequence?,
    positive: AlertMessageOption?,
    negative: AlertMessageOption?
) {
    showAlertWithDefaults(
        style = style,
        icon = icon,
        title = title,
        message = message,
        positive = positive,
        negative = negative
    )
}

/**
 * Like showAlertWithOptions but with explicit cancelability; the cancel and dismiss callbacks stay
 * no-ops.
 */
fun Context.showCancelableAlert(
    style: AlertStyle,
    icon: AlertIcon?,
    title: CharSequence?,
    message: CharSequence?,
    positive: AlertMessageOption?,
    negative: AlertMessageOption?,
    cancelable: Boolean
) {
    showAlertWithDefaults(
        style = style,
        icon = icon,
        title = title,
        message = message,
        positive = positive,
        negative = negative,
        cancelable = cancelable
    )
}

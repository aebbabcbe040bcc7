/*
 * Describes a popup dialog as plain data: an icon kind, optional texts and optional buttons, each
 * pairing a title with its click action.
 */
package com.zenberel.delivery.ui.order_popup.view


data class OrderPopupDialog(
    val icon: Icon,
    val title: String?,
    val message: String?,
    val positiveButton: Button?,
    val negativeButton: Button?,
    val activityChangeComment: String?,
) {
    enum class Icon {
        SUCCESS,
        WARNING,
    }

    data class Button(
        val title: String,
        val onClick: () -> Unit,
    )
}

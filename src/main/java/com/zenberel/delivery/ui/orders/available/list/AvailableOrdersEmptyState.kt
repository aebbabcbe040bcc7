/*
 * Immutable description of what the available-orders list shows when it has no items: heading and
 * message, icon and progress flags, whether pull-to-refresh retry is allowed, and an optional
 * button whose type the fragment passes to the presenter.
 */
package com.zenberel.delivery.ui.orders.available.list

data class AvailableOrdersEmptyState(
    val title: CharSequence? = null,
    val additionalMessage: CharSequence,
    val isNotWorkingIconVisible: Boolean = false,
    val inProgress: Boolean = false,
    val canRetry: Boolean = false,
    val button: EmptyStateButton? = null,
) {
    data class EmptyStateButton(
        private val text: CharSequence,
        private val type: ButtonType,
    ) {
        fun getTitle() = text
        fun getType() = type
    }

    sealed class ButtonType {
        object OnDemandSettings : ButtonType()
        object StartWorking : ButtonType()
        object ShowAppSettings : ButtonType()
        object FixLocation : ButtonType()
        object ShowDeviceSettings : ButtonType()
        /**
         * A class rather than an object because it carries a URL; it is not a data class, so two
         * instances with the same URL are not equal.
         */
        class UrlButtonType(private val url: String) : ButtonType() {
            fun getUrl() = url
        }
    }
}

package com.zenberel.delivery.ui.orders.available.list

/**
 * A panel shown instead of the list. Only the message is required, and every flag defaults to
 * hidden or disabled.
 */
data class AvailableOrdersEmptyState(
    val title: CharSequence? = null,
    val message: CharSequence,
    val isNotWorkingIconVisible: Boolean = false,
    val isLoadingIndicatorVisible: Boolean = false,
    val isPullToRefreshEnabled: Boolean = false,
    val button: Button? = null,
) {
    data class Button(
        private val title: CharSequence,
        private val type: ButtonType,
    ) {
        fun getTitle() = title
        fun getType() = type
    }

    sealed class ButtonType {
        object OpenNotificationSettings : ButtonType()
        object OpenFilters : ButtonType()
        object EnableLocation : ButtonType()
        object Retry : ButtonType()
        object RequestLocationPermission : ButtonType()
        /**
         * The only button type that carries data, which is the URL it opens.
         */
        class UrlButtonType(private val url: String) : ButtonType() {
            fun getUrl() = url
        }
    }
}

package ru.mibetec.model.analytics.screens

/**
 * Each constant reports its lowercased name, so AVAILABLE becomes available.
 */
enum class OrdersScreens : Screen {
    AVAILABLE, ACTIVE, COMPLETED;

    override val screenName get() = name.lowercase()
}

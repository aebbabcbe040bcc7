package ru.mibetec.model.analytics.screens

/**
 * SELFIE reports selfie, its lowercased constant name.
 */
enum class SelfieScreens : Screen {
    SELFIE;

    override val screenName get() = name.lowercase()
}

package ru.mibetec.model.analytics.screens

/**
 * PROFILE_SETTINGS reports profile_settings, its lowercased constant name.
 */
enum class ProfileSettingsScreens : Screen {
    PROFILE_SETTINGS;

    override val screenName get() = name.lowercase()
}

/*
 * Source of AppScreen destinations for the settings area. Each method returns a screen to navigate
 * to, and settings can take an optional section tag.
 */
package app.profile.initialpath

import navigation.AppScreen

interface SettingsNavigator {
    fun openProfile(): AppScreen
    fun openPayments(): AppScreen
    fun openNotifications(): AppScreen
    fun openLanguage(): AppScreen
    fun openDocuments(): AppScreen
    fun openSupport(): AppScreen
    fun openAbout(): AppScreen
    fun openTerms(): AppScreen
    fun openHelp(): AppScreen
    fun settings(sectionTag: String? = null): AppScreen
    fun openLogout(): AppScreen
}

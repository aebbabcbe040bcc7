package app.profile.initialpath

import navigation.Screen2

interface SettingsNavigator {
    fun openProfile(): Screen2
    fun openPayments(): Screen2
    fun openNotifications(): Screen2
    fun openLanguage(): Screen2
    fun openDocuments(): Screen2
    fun openSupport(): Screen2
    fun openAbout(): Screen2
    fun openTerms(): Screen2
    fun openHelp(): Screen2
    /**
     * sectionTag defaults to null, so callers can open settings without naming a section.
     */
    fun settings(sectionTag: String? = null): Screen2
    fun openLogout(): Screen2
}

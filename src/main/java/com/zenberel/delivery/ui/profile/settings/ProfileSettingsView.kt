/*
 * Callbacks the presenter drives: it pushes rows, opens a section or the tax screen, shows the
 * logout confirmation with ready strings, and reports logout.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import ru.mibetec.base.ui.adapter.AdapterItem

interface ProfileSettingsView {

    fun onLoggedOut()

    fun showItems(items: List<AdapterItem>)

    fun openSection(section: ProfileSettingsSection)

    fun showLogoutConfirmation(
        title: String,
        message: String,
        confirmButton: String,
        cancelButton: String
    )

    fun openTaxSettings()
}

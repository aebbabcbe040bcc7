/*
 * Opens the profile settings editor directly on the tax plate section. It builds all sections,
 * picks the one with that id and passes it to ProfileSettingSectionEditActivity's intent.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity

class TaxPlateSettingsScreen(private val profileSettingsProvider: ProfileSettingsProvider): navigation.ProfileScreen {
    /**
     * first throws NoSuchElementException if no built section has that id.
     */
    override fun createIntent(context: Context): Intent = profileSettingsProvider.buildSections()
        .first { it.id == R.id.section_id_tax_plate }
        .let { ProfileSettingSectionEditActivity.createIntent(context, it) }
}

/*
 * A settings list row carrying one section plus an optional display string, which the presenter
 * has already resolved and which is null when the section has no value to show.
 */
package com.zenberel.delivery.ui.profile.settings

import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import ru.mibetec.base.ui.adapter.AdapterItem

class ProfileSectionItem(
    val section: ProfileSettingsSection,
    val value: String?
) : AdapterItem() {

    override fun getViewType(): Int {
        return R.id.profile_section
    }
}

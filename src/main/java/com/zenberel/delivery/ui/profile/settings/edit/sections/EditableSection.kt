/*
 * Carries one profile settings section's title, save-button flag, background colour, full-screen
 * flag and blocks as a Serializable value, so an intent can hand them to the edit activity.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

/**
 * Used to provide params of a [ProfileSettingsSection] to its edit activity.
 */
@Keep
class EditableSection(
    @StringRes
    val titleResId: Int,
    val isSaveButtonVisible: Boolean,
    @ColorRes val bgColorRes: Int,
    val isFullScreen: Boolean,
    blocks: List<ProfileSettingsBlock>
) : Serializable {
    /**
     * Copies the given list into an ArrayList, so later changes to the caller's list don't reach
     * this object.
     */
    val blocks: ArrayList<ProfileSettingsBlock> = ArrayList(blocks)
}

package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcelable

/**
 * One block of the profile settings screen; the [tag] names the block and its fragment.
 */
interface ProfileSettingsBlock : Parcelable {
    val tag: String
}

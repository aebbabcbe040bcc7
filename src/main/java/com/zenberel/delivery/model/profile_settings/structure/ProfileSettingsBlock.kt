package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcelable
import java.io.Serializable

/**
 * One block of the profile settings screen; the [tag] names the block and its fragment.
 */
interface ProfileSettingsBlock : Parcelable, Serializable {
    val tag: String
}

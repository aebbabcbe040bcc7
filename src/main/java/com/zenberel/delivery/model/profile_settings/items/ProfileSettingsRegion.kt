/*
 * Defines a stateless settings block tagged "region" whose parcel form is one placeholder int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsRegion : ProfileSettingsBlock {
    override val tag: String
        get() = "region"

    /**
     * Zero tells Parcelable users that no file descriptors are in the contents.
     */
    override fun describeContents(): Int = 0
    /**
     * Matched by the readInt in createFromParcel, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsRegion> =
            object : Parcelable.Creator<ProfileSettingsRegion> {
                override fun createFromParcel(source: Parcel): ProfileSettingsRegion {
                    source.readInt() // dummy value
                    return ProfileSettingsRegion()
                }

                override fun newArray(size: Int): Array<ProfileSettingsRegion?> = arrayOfNulls(size)
            }
    }
}

/*
 * Defines a stateless settings block tagged "navigator" that parcels as one placeholder int, read
 * and ignored on the way back.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

/**
 * It lists only ProfileSettingsBlock yet overrides the Parcelable methods, so that interface must
 * itself extend Parcelable.
 */
class ProfileSettingsDefaultNavigator : ProfileSettingsBlock {
    override val tag: String
        get() = "navigator"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // just a dummy value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsDefaultNavigator> =
            object : Parcelable.Creator<ProfileSettingsDefaultNavigator> {
                override fun createFromParcel(source: Parcel): ProfileSettingsDefaultNavigator {
                    // Consumes the placeholder so the parcel position moves past this object.
                    source.readInt()
                    return ProfileSettingsDefaultNavigator()
                }

                override fun newArray(size: Int): Array<ProfileSettingsDefaultNavigator?> = arrayOfNulls(size)
            }
    }
}

/*
 * Defines a stateless settings block tagged "driving_license" whose parcel form is a single
 * placeholder int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsDriversLicenseRussia : ProfileSettingsBlock {
    override val tag: String
        get() = "driving_license"

    override fun describeContents(): Int = 0
    /**
     * Paired with the readInt in createFromParcel; removing one side without the other misaligns
     * any data parcelled after this block.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        // @JvmField makes CREATOR a static field on the class, the form Android's Parcelable
        // lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsDriversLicenseRussia> =
            object : Parcelable.Creator<ProfileSettingsDriversLicenseRussia> {
                override fun createFromParcel(source: Parcel): ProfileSettingsDriversLicenseRussia {
                    source.readInt() // dummy value
                    return ProfileSettingsDriversLicenseRussia()
                }

                override fun newArray(size: Int): Array<ProfileSettingsDriversLicenseRussia?> = arrayOfNulls(size)
            }
    }
}

/*
 * Defines a stateless settings block known only by its fixed tag. It parcels as one placeholder
 * int, which the CREATOR consumes and ignores.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsAddressRussia :
    ProfileSettingsBlock,
    Serializable,
    Parcelable {
    override val tag: String
        get() = "resedential_address"

    override fun describeContents(): Int = 0
    /**
     * The value is never used. Writing it keeps the CREATOR's readInt matched, so later data in
     * the same parcel is not misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsAddressRussia> = object : Parcelable.Creator<ProfileSettingsAddressRussia> {
            override fun createFromParcel(source: Parcel): ProfileSettingsAddressRussia {
                source.readInt() // read dummy value
                return ProfileSettingsAddressRussia()
            }

            override fun newArray(size: Int): Array<ProfileSettingsAddressRussia?> = arrayOfNulls(size)
        }
    }
}

/*
 * A settings block with no fields, tagged "vehicles"; writeToParcel writes the int 1, and
 * createFromParcel reads that int back and returns a new instance.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsVehicles : ProfileSettingsBlock {

    override val tag: String
        get() = "vehicles"

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsVehicles> {
            override fun createFromParcel(parcel: Parcel): ProfileSettingsVehicles {
                // The value is discarded; reading it only keeps this object's reads matched to the
                // one int that was written.
                parcel.readInt()
                return ProfileSettingsVehicles()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsVehicles?>(size)
        }
    }
}

/*
 * Defines a stateless, serializable settings block tagged "passport". Parcelling writes one
 * placeholder int that the CREATOR reads and throws away.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsPassportRussia :
    ProfileSettingsBlock,
    Serializable,
    Parcelable {
    override val tag: String
        get() = "passport"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        // @JvmField exposes CREATOR as the static field Android looks up.
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsPassportRussia> = object : Parcelable.Creator<ProfileSettingsPassportRussia> {
            override fun createFromParcel(source: Parcel): ProfileSettingsPassportRussia {
                // Reading the placeholder is required even though it is unused, because
                // writeToParcel always writes it.
                source.readInt()
                return ProfileSettingsPassportRussia()
            }

            override fun newArray(size: Int): Array<ProfileSettingsPassportRussia?> = arrayOfNulls(size)
        }
    }
}

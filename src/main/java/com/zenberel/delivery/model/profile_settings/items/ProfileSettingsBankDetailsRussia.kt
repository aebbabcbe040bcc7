/*
 * Defines a stateless, serializable settings block tagged "bank_details". Its parcel form is one
 * placeholder int, written by writeToParcel and dropped by the CREATOR.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsBankDetailsRussia :
    ProfileSettingsBlock,
    Serializable,
    Parcelable {
    /**
     * The getter returns a constant, so every instance has the same tag and two instances cannot
     * be told apart by it.
     */
    override val tag: String
        get() = "bank_details"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsBankDetailsRussia> = object : Parcelable.Creator<ProfileSettingsBankDetailsRussia> {
            override fun createFromParcel(source: Parcel): ProfileSettingsBankDetailsRussia {
                // Discards the placeholder so reads of later data in the parcel stay in step.
                source.readInt()
                return ProfileSettingsBankDetailsRussia()
            }

            override fun newArray(size: Int): Array<ProfileSettingsBankDetailsRussia?> = arrayOfNulls(size)
        }
    }
}

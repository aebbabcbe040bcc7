/*
 * Defines a stateless, serializable settings block tagged "bank_card". Parcelling writes one
 * placeholder int that the CREATOR reads and discards.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsBankCard : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "bank_card"

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // just a dummy value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsBankCard> = object : Parcelable.Creator<ProfileSettingsBankCard> {
            override fun createFromParcel(source: Parcel): ProfileSettingsBankCard {
                // Reads back the placeholder so the parcel position ends after this object; the
                // value itself is ignored.
                source.readInt()
                return ProfileSettingsBankCard()
            }

            override fun newArray(size: Int): Array<ProfileSettingsBankCard?> = arrayOfNulls(size)
        }
    }
}

/*
 * A settings block with no data of its own, known only by the fixed tag "self-employed"; parceling
 * writes one int and reading consumes it, so a restored object is just a new empty block.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsSelfEmployedBlock(

): ProfileSettingsBlock {

    override val tag: String
        get() = "self-employed"

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsSelfEmployedBlock> {
            override fun createFromParcel(parcel: Parcel): ProfileSettingsSelfEmployedBlock {
                // This discards the value, but reading it keeps later reads from the same parcel
                // aligned with the one int that was written.
                parcel.readInt()
                return ProfileSettingsSelfEmployedBlock()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsSelfEmployedBlock?>(size)
        }
    }
}

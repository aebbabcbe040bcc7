/*
 * Defines a stateless, serializable settings block tagged "sberbank_cod". It parcels as one
 * placeholder int, which the CREATOR consumes before building a new instance.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

/**
 * Java serialization of this class stores no field data, since it declares none; the tag comes
 * from a getter.
 */
class ProfileSettingsSberbankCodRussia :
    ProfileSettingsBlock,
    Serializable,
    Parcelable {
    override val tag: String
        get() = "sberbank_cod"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        // @JvmField exposes CREATOR as a static field, where Android's Parcelable lookup finds it.
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsSberbankCodRussia> = object : Parcelable.Creator<ProfileSettingsSberbankCodRussia> {
            override fun createFromParcel(source: Parcel): ProfileSettingsSberbankCodRussia {
                source.readInt() // dummy value
                return ProfileSettingsSberbankCodRussia()
            }

            override fun newArray(size: Int): Array<ProfileSettingsSberbankCodRussia?> = arrayOfNulls(size)
        }
    }
}

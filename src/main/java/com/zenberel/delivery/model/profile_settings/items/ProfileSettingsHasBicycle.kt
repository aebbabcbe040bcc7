/*
 * Defines a stateless, serializable settings block tagged "has_bicycle" that parcels as one
 * placeholder int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsHasBicycle : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "has_bicycle"

    override fun describeContents(): Int = 0
    /**
     * Must stay paired with the readInt in createFromParcel so later values in the same parcel
     * keep their positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // dummy value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsHasBicycle> =
            object : Parcelable.Creator<ProfileSettingsHasBicycle> {
                override fun createFromParcel(source: Parcel): ProfileSettingsHasBicycle {
                    source.readInt() // dummy value
                    return ProfileSettingsHasBicycle()
                }

                // Returns an array of the requested size with every slot null, for the parcel code
                // to fill.
                override fun newArray(size: Int): Array<ProfileSettingsHasBicycle?> = arrayOfNulls(size)
            }
    }
}

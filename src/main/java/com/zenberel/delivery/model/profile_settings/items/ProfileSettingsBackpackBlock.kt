/*
 * Defines a stateless settings block tagged "backpack" whose parcel form is a single ignored int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsBackpackBlock : ProfileSettingsBlock {
    override val tag: String = "backpack"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1) // just a dummy value

    companion object {
        // @JvmField exposes CREATOR as a static field on the class, which is where the Android
        // parcel machinery looks for it by reflection.
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsBackpackBlock> =
            object : Parcelable.Creator<ProfileSettingsBackpackBlock> {
                override fun createFromParcel(source: Parcel): ProfileSettingsBackpackBlock {
                    // Consumes the placeholder written by writeToParcel; skipping it would shift
                    // every later read from this parcel by one int.
                    source.readInt()
                    return ProfileSettingsBackpackBlock()
                }

                override fun newArray(size: Int): Array<ProfileSettingsBackpackBlock?> = arrayOfNulls(size)
            }
    }
}

/*
 * Wraps a file requisite as a settings block tagged by the requisite's key, and parcels nothing
 * but that requisite.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

class ProfileSettingsFileField(
    val requisite: FileRequisite
) : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = requisite.key

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsFileField> {
            // Rebuilds the requisite through kotlinx.parcelize's parcelableCreator, which finds
            // FileRequisite's Parcelable.Creator at runtime instead of naming it directly. What it
            // reads must match what requisite.writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = ProfileSettingsFileField(
                requisite = parcelableCreator<FileRequisite>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsFileField?>(size)
        }
    }
}

/*
 * Wraps a photo requisite as a settings block tagged by its key, with a flag for hiding it when it
 * is not editable; the parcel holds the requisite, then the flag.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import java.io.Serializable

class ProfileSettingsPhotoField(
    val requisite: PhotoRequisite,
    val isHiddenWhenNotEditable: Boolean = false
) : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = requisite.key

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        // The flag is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isHiddenWhenNotEditable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsPhotoField> {
            // Any nonzero int reads as true, so the 1 written above restores
            // isHiddenWhenNotEditable as true.
            override fun createFromParcel(parcel: Parcel) = ProfileSettingsPhotoField(
                requisite = PhotoRequisite.CREATOR.createFromParcel(parcel),
                isHiddenWhenNotEditable = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsPhotoField?>(size)
        }
    }
}

/*
 * Wraps a text requisite as a settings block. The tag defaults to the requisite's key but can
 * differ, so both are parceled, requisite first and tag second, and they are read back in that
 * order.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import java.io.Serializable

class ProfileSettingsTextField(
    val requisite: TextRequisite,
    override val tag: String = requisite.key
) : ProfileSettingsBlock, Serializable, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsTextField> {
            // The !! on the tag holds because writeToParcel always writes a non-null tag after the
            // requisite.
            override fun createFromParcel(parcel: Parcel) = ProfileSettingsTextField(
                requisite = TextRequisite.CREATOR.createFromParcel(parcel),
                tag = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsTextField?>(size)
        }
    }
}

/*
 * Wraps a boolean requisite as a settings block whose tag defaults to the requisite's key but may
 * be set separately. Parceling writes the requisite first and then the tag, and createFromParcel
 * reads them back in that same order.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import java.io.Serializable

class ProfileSettingsBoolField(
    val requisite: BooleanRequisite,
    override val tag: String = requisite.key
) : ProfileSettingsBlock, Serializable, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsBoolField> {
            // The !! on the tag holds because writeToParcel always writes the non-null tag right
            // after the requisite.
            override fun createFromParcel(parcel: Parcel) = ProfileSettingsBoolField(
                requisite = BooleanRequisite.CREATOR.createFromParcel(parcel),
                tag = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsBoolField?>(size)
        }
    }


}

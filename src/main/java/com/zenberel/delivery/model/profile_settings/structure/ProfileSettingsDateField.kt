/*
 * Wraps a date requisite as a settings block whose tag is always the requisite's key. Only the
 * requisite goes into the parcel; the tag is not stored and comes back through the restored
 * requisite.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import java.io.Serializable

class ProfileSettingsDateField(
    val requisite: DateRequisite,
) : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = requisite.key

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsDateField> {
            // Reads with DateRequisite's own creator, which pairs with the requisite.writeToParcel
            // call above.
            override fun createFromParcel(parcel: Parcel) = ProfileSettingsDateField(
                requisite = DateRequisite.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsDateField?>(size)
        }
    }
}

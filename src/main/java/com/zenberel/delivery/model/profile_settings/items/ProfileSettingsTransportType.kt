/*
 * A settings block with no stored data, tagged "transport_type", that exposes the vehicle-type
 * options requisite; it parcels as a single int and is rebuilt as a fresh instance.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import registration.requisites.PersonalRequisites

class ProfileSettingsTransportType(

) : ProfileSettingsBlock {

    override val tag: String
        get() = "transport_type"

    /**
     * The value is read from PersonalRequisites on every access and is not stored, so it is never
     * written to the parcel and a restored block sees that object's current state.
     */
    val requisite: OptionsListRequisite
        get() = PersonalRequisites.vehicleType

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileSettingsTransportType> {
            override fun createFromParcel(parcel: Parcel): ProfileSettingsTransportType {
                parcel.readInt()
                return ProfileSettingsTransportType()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsTransportType?>(size)
        }
    }
}

/*
 * Wraps one OptionsListRequisite as a settings block. Parcelling delegates entirely to the
 * requisite, so the wrapper's parcel layout is exactly the requisite's, and reading rebuilds the
 * requisite first.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

class ProfileSettingsBankSelector(
    val requisite: OptionsListRequisite,
) : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "bank_details"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = requisite.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsBankSelector> = object : Parcelable.Creator<ProfileSettingsBankSelector> {
            // parcelableCreator finds OptionsListRequisite's CREATOR. It must read exactly what
            // requisite.writeToParcel wrote, because the wrapper writes no header or length of its
            // own.
            override fun createFromParcel(source: Parcel): ProfileSettingsBankSelector =
                ProfileSettingsBankSelector(parcelableCreator<OptionsListRequisite>().createFromParcel(source))

            override fun newArray(size: Int): Array<ProfileSettingsBankSelector?> = arrayOfNulls(size)
        }
    }
}

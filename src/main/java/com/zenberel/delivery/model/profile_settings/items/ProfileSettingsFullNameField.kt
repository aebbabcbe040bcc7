/*
 * Holds a list of TextRequisite values as the full-name settings block. Parcelling writes the list
 * size, then each requisite in list order. The CREATOR reads the size and rebuilds that many
 * requisites in the same order.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import java.io.Serializable

class ProfileSettingsFullNameField(
    val requisites: ArrayList<TextRequisite>,
) : ProfileSettingsBlock,
    Serializable,
    Parcelable {

    /**
     * Copies the vararg arguments into a new ArrayList, so three requisites give a list of size 3
     * in argument order.
     */
    constructor(vararg requisites: TextRequisite) : this(ArrayList(requisites.asList()))

    override val tag: String
        get() = "full_name"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells the reader how many requisites follow, since nothing else marks where
        // the list ends.
        dest.writeInt(requisites.size)
        for (requisite in requisites) {
            requisite.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsFullNameField> = object : Parcelable.Creator<ProfileSettingsFullNameField> {
            override fun createFromParcel(source: Parcel): ProfileSettingsFullNameField {
                val size = source.readInt()
                val requisites = ArrayList<TextRequisite>(size)
                // For size 0 the range 1..0 is empty, so no requisite is read; for size 2 the loop
                // runs with i = 1 and i = 2.
                for (i in 1..size) {
                    requisites.add(TextRequisite.CREATOR.createFromParcel(source))
                }
                return ProfileSettingsFullNameField(requisites)
            }

            override fun newArray(size: Int): Array<ProfileSettingsFullNameField?> = arrayOfNulls(size)
        }
    }
}

/*
 * A settings block that holds nothing but its tag string, and that tag is the only value it
 * parcels.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, two instances are equal and have the same hash whenever their tags match.
 */
data class TaggedProfileSettingsBlock(
    override val tag: String
) : ProfileSettingsBlock {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaggedProfileSettingsBlock> {
            override fun createFromParcel(parcel: Parcel) = TaggedProfileSettingsBlock(
                tag = parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<TaggedProfileSettingsBlock?>(size)
        }
    }

}

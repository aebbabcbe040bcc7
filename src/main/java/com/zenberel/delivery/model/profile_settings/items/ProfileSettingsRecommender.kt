/*
 * Defines a settings block identified by an index. Only the index is parcelled, and the tag is
 * rebuilt from it after reading.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsRecommender(
    val index: Int,
) : ProfileSettingsBlock {
    override val tag: String
        get() = "recommender_$index"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(index)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsRecommender> = object : Parcelable.Creator<ProfileSettingsRecommender> {
            // Reads the index back, the only value writeToParcel wrote.
            override fun createFromParcel(source: Parcel): ProfileSettingsRecommender = ProfileSettingsRecommender(
                source.readInt()
            )

            override fun newArray(size: Int): Array<ProfileSettingsRecommender?> = arrayOfNulls(size)
        }
    }
}

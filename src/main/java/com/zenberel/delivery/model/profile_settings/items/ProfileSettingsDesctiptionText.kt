/*
 * Describes a text block by tag, an Int text id, a top margin and a Style. writeToParcel emits
 * four values in a fixed order, and the CREATOR reads them back in that same order.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsDesctiptionText(
    override val tag: String,
    val textResId: Int,
    val topMargin: Int = 0,
    val style: Style = Style.REGULAR,
) : ProfileSettingsBlock {
    enum class Style {
        REGULAR,
        SUBTITLE
    }

    override fun describeContents(): Int = 0
    /**
     * The order tag, textResId, topMargin, style must match the CREATOR's reads exactly; adding a
     * field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(textResId)
        dest.writeInt(topMargin)
        // Style is stored by constant name: SUBTITLE becomes "SUBTITLE", and valueOf turns it back
        // into Style.SUBTITLE.
        dest.writeString(style.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsDesctiptionText> = object : Parcelable.Creator<ProfileSettingsDesctiptionText> {
            override fun createFromParcel(source: Parcel): ProfileSettingsDesctiptionText = ProfileSettingsDesctiptionText(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                Style.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<ProfileSettingsDesctiptionText?> = arrayOfNulls(size)
        }
    }
}

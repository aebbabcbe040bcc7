/*
 * Describes a link block by tag, two Int values and a KnownInstructionType. writeToParcel emits
 * them in a fixed order that createFromParcel reads back in the same order.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import ru.mibetec.model.appconfig.server.local.KnownInstructionType

class ProfileSettingsInstructionLink(
    override val tag: String,
    val alertTitle: Int,
    val text: Int,
    val type: KnownInstructionType,
) : ProfileSettingsBlock {
    override fun describeContents(): Int = 0
    /**
     * The write order must mirror the reads in createFromParcel. Swapping alertTitle and text on
     * one side would go unnoticed, since both are Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(alertTitle)
        dest.writeInt(text)
        // The type travels as its constant name and is restored with valueOf, so that name must
        // still exist when the parcel is read.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsInstructionLink> = object : Parcelable.Creator<ProfileSettingsInstructionLink> {
            override fun createFromParcel(source: Parcel): ProfileSettingsInstructionLink {
                return ProfileSettingsInstructionLink(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    KnownInstructionType.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ProfileSettingsInstructionLink?> = arrayOfNulls(size)
        }
    }
}

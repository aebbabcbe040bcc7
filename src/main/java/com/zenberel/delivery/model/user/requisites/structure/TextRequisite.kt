/*
 * Models a text field the user must fill in, with a hint resource, an Android input type, and
 * optional mask and digits strings. It reports itself as a TEXT requisite described by its hint
 * and parcels its five fields in declaration order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import androidx.annotation.StringRes
import java.io.Serializable

data class TextRequisite(
    override val key: String,
    @StringRes val hint: Int,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val mask: String? = null,
    val digits: String? = null
) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.TEXT

    @get:StringRes
    override val readableDescription: Int
        get() = hint

    override fun describeContents() = 0

    /**
     * The reader below must consume fields in this same order. Mask and digits may be written as
     * null and are read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(hint)
        out.writeInt(inputType)
        out.writeString(mask)
        out.writeString(digits)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TextRequisite> =
            TextParcelCreator()
    }

    class TextParcelCreator : Parcelable.Creator<TextRequisite> {
        override fun createFromParcel(parcel: Parcel) = TextRequisite(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(i: Int): Array<TextRequisite?> {
            return arrayOfNulls(i)
        }
    }
}

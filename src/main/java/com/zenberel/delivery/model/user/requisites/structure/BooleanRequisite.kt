/*
 * Describes a checkbox input with a title string resource and a default state, parcelled by hand:
 * writeToParcel writes the key, the title, then the default as an int 1 or 0, and the creator
 * reads them back in that same order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import java.io.Serializable as JavaSerializable

class BooleanRequisite(
    override val key: String,
    @StringRes val title: Int,
    val default: Boolean = false
) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.CHECKBOX

    override val readableDescription: Int
        @StringRes
        get() = title

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(title)
        out.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanRequisite> = BooleanRequisiteCreator()
    }

    class BooleanRequisiteCreator : Parcelable.Creator<BooleanRequisite> {
        /**
         * Reads must follow the write order exactly; any nonzero int restores true, and a null key
         * string makes the non-null assertion throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            BooleanRequisite(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<BooleanRequisite>(size)
    }
}

/*
 * Describes a requisite that carries only its key and reports the TEXT type; it is parcelled by
 * hand with the key as its single value.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import java.io.Serializable as JavaSerializable

class InfoRequisite(override val key: String) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.TEXT

    override val readableDescription: Int
        /**
         * 0 is returned in place of a string resource ID, since no title or hint is held.
         */
        @StringRes
        get() = 0

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the key is written, and the creator reads back just that one string.
        out.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoRequisite> = InfoRequisiteCreator()
    }

    class InfoRequisiteCreator : Parcelable.Creator<InfoRequisite> {
        override fun createFromParcel(parcel: Parcel) = InfoRequisite(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InfoRequisite>(size)
    }
}

/*
 * Describes a date picker input with a hint, flags that allow past or future dates, and an
 * optional initial offset held as a Joda Period. It is parcelled by hand: writeToParcel writes the
 * key, the hint, the two flags as ints 1 or 0, then the offset as a Serializable, and the creator
 * reads them back in the same order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import java.io.Serializable as JavaSerializable

import org.joda.time.Period

/**
 * Date picker input
 * Supports disabling to select past or future dates
 */
class DateRequisite(
    override val key: String,
    @StringRes val hint: Int,
    val isPastAllowed: Boolean = true,
    val isFutureAllowed: Boolean = true,
    /**
     * If set, offset of the initially selected date
     */
    val initialOffset: Period? = null
) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.DATE

    override val readableDescription: Int
        @StringRes
        get() = hint

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(hint)
        out.writeInt(if (isPastAllowed) 1 else 0)
        out.writeInt(if (isFutureAllowed) 1 else 0)
        // A null offset is written as well, so the reader gets null back and the creator's cast to
        // a nullable Period keeps the default behaviour.
        out.writeSerializable(initialOffset)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRequisite> = DateRequisiteCreator()
    }

    class DateRequisiteCreator : Parcelable.Creator<DateRequisite> {
        override fun createFromParcel(parcel: Parcel) =
            DateRequisite(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readSerializable() as Period?)

        override fun newArray(size: Int) = arrayOfNulls<DateRequisite>(size)
    }
}

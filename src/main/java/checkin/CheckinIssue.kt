/*
 * Represents a check-in issue that can be built from its network DTO or restored from a Parcel. It
 * is written back to a Parcel as the id, then the name, then a count followed by the enum names of
 * the allowed fields. The Parcel constructor must read the values in exactly the order
 * writeToParcel writes them.
 */
package checkin

import android.os.Parcel
import android.os.Parcelable
import checkin2.CheckinIssueDto
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField

data class CheckinIssue(
    val id: Int,
    val name: String,
    val allowedFields: List<ReturnAddressAllowedField>
) : Parcelable {

    /**
     * This throws if the DTO has no id or name. Field names for which fromName returns null are
     * dropped, and a missing list becomes empty.
     */
    constructor(dto: CheckinIssueDto) : this(
        id = dto.checkinIssueId!!,
        name = dto.localName!!,
        allowedFields = dto.deliveryFailedAllowedFields?.mapNotNull { ReturnAddressAllowedField.fromName(
            it
        ) } ?: emptyList()
    )

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        allowedFields = with(parcel) {
            // read the string "allowedFields" enum values
            val fieldsCount = readInt()
            val fieldsList = mutableListOf<ReturnAddressAllowedField>()

            repeat(fieldsCount) {
                // valueOf throws on any name that matches no enum constant.
                val field = ReturnAddressAllowedField.valueOf(readString()!!)
                fieldsList.add(field)
            }

            fieldsList
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(name)

        // write in the list "allowedFields" enum as strings
        writeInt(allowedFields.size)
        allowedFields.forEach { writeString(it.name) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckinIssue> = object : Parcelable.Creator<CheckinIssue> {
            override fun createFromParcel(parcel: Parcel) = CheckinIssue(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CheckinIssue>(size)
        }
    }
}

package ru.mibetec.model.order_batch.local

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import orders.batches.AddressPointDto
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Address

/**
 * A local model of an address point in a [OrderBatch].
 */
data class AddressPoint(
    /**
     * The time of the address point.
     */
    val time: DateTime,

    /**
     * The address of the address point.
     */
    val address: String,

    /**
     * The status of the address point.
     */
    val status: Status,

    /**
     * The latitude coordinate of the address point.
     */
    val latitude: Double,

    /**
     * The longitude coordinate of the address point.
     */
    val longitude: Double,

    /**
     * The type of the train station, if any.
     */
    val trainStationType: Address.TrainStationType?,

    /**
     * The color of the metro station, if any.
     */
    var subwayStationColor: Int?,

    /**
     * The name of the metro station, if found.
     */
    val subwayStationName: String?,

    /**
     * The point IDs of this address.
     */
    val addressIds: List<String>
) : Serializable, Parcelable {

    /**
     * Throws NullPointerException if courierStartDatetime, address, latitude, longitude or
     * pointIds is missing, and NoSuchElementException if status matches no Status. The color
     * arrives without its leading '#'.
     */
    constructor(dto: AddressPointDto) : this(
        DateTime(dto.courierStartDatetime!!),
        dto.address!!,
        enumValues<Status>().first {
            // Case-insensitive, so "active" maps to ACTIVE.
            it.name.equals(dto.status, ignoreCase = true)
        },
        dto.latitude!!.toDouble(),
        dto.longitude!!.toDouble(),
        dto.subwayLineType?.let { Address.TrainStationType.fromString(it) },
        dto.subwayLineColor?.let { Color.parseColor("#$it") },
        dto.subwayStationName,
        dto.pointIds!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. Enums are written by name and read back
     * with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(time)
        out.writeString(address)
        out.writeString(status.name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // Nullable fields are preceded by a flag: 0 means null, 1 means a value follows.
        if (trainStationType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(trainStationType.name)
        }
        if (subwayStationColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subwayStationColor!!)
        }
        out.writeString(subwayStationName)
        out.writeStringList(addressIds)
    }

    /**
     * The status of an address point.
     */
    enum class Status {
        PLANNED,

        ACTIVE,

        COMPLETED;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressPoint> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<AddressPoint> {
        /**
         * Reads fields in the same order, with the same null flags, as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AddressPoint {
            return AddressPoint(
                parcel.readSerializable() as DateTime,
                parcel.readString()!!,
                Status.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else Address.TrainStationType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AddressPoint?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Identifies what a timeslot details screen is opened for: either a timeslot with an optional geo
 * key point, or a contract. Both forms can be written to and restored from an Android Parcel. Each
 * variant stores raw Long values and wraps them into typed ids only when its getters are read. The
 * companion factories build the two variants, and each variant's CREATOR must read fields in
 * exactly the order writeToParcel wrote them.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Parcel
import android.os.Parcelable
import contracts.ContractId
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId

sealed interface TimeslotKey : Parcelable {
    class TimeslotGeoKey(
        private val rawTimeslotId: Long,
        private val rawGeoKeyPointId: Long?
    ) : TimeslotKey {

        override fun describeContents() = 0

        /**
         * The getter builds a new typed id on each access and yields null when no point was given.
         */
        val geoKeyPointId get() = rawGeoKeyPointId?.let { GeoKeyPointId(it) }
        val timeslotId get() = TimeSlotId(rawTimeslotId)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(rawTimeslotId)
            // The nullable id is encoded as a presence flag, 0 for null and 1 followed by the
            // long. For example, timeslot 42 without a point writes 42, 0, and with point 7 it
            // writes 42, 1, 7.
            if (rawGeoKeyPointId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(rawGeoKeyPointId)
            }
        }

        companion object {
            @JvmField
            val CREATOR = TimeslotGeoKeyCreator()
        }

        class TimeslotGeoKeyCreator : Parcelable.Creator<TimeslotGeoKey> {
            override fun createFromParcel(parcel: Parcel): TimeslotGeoKey {
                return TimeslotGeoKey(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TimeslotGeoKey?> = arrayOfNulls(size)
        }
    }

    class ContractKey(private val rawContractId: Long) : TimeslotKey {

        override fun describeContents() = 0

        val contractId get() = ContractId(rawContractId)

        /**
         * Only the contract id is written, so createFromParcel reads back exactly one long.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(rawContractId)
        }

        class ContractKeyCreator : Parcelable.Creator<ContractKey> {
            override fun createFromParcel(parcel: Parcel) = ContractKey(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<ContractKey>(size)
        }

        companion object {
            @JvmField
            val CREATOR = ContractKeyCreator()
        }
    }

    companion object {
        /**
         * Unwraps the typed geo key point id to its raw value so the key can be parcelled. A null
         * id stays null.
         */
        fun createTimeslotKey(timeSlotId: Long, geoKeyPointId: GeoKeyPointId?): TimeslotGeoKey {
            return TimeslotGeoKey(
                timeSlotId,
                geoKeyPointId?.value
            )
        }

        fun createContractKey(id: Long): ContractKey {
            return ContractKey(id)
        }
    }
}

/*
 * Holds a user-entered vehicle name, tonnage and volume as mutable VehicleInfo that can travel in
 * a Parcel. equals and hashCode compare all three fields, so two instances with equal values
 * match.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcel
import android.os.Parcelable

class CustomVehicleModel(
        override var name: String? = null,
        override var tonnage: Int? = null,
        override var volume: String? = null) : VehicleInfo, Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomVehicleModel) return false

        if (name != other.name) return false
        if (tonnage != other.tonnage) return false
        if (volume != other.volume) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tonnage?.hashCode() ?: 0)
        result = 31 * result + (volume?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomVehicleModel(name=$name, tonnage=$tonnage, volume=$volume)"
    }

    /**
     * Nullable tonnage is written as a flag int, 0 for null or 1 followed by the value. Fields
     * must be read back in this order: name, flag, tonnage, volume.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        if (tonnage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tonnage!!)
        }
        out.writeString(volume)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomVehicleModel> = CustomVehicleModelCreator()
    }

    class CustomVehicleModelCreator : Parcelable.Creator<CustomVehicleModel> {

        /**
         * Arguments are evaluated in write order; a 0 flag gives null without reading a tonnage
         * int, and otherwise the next int is the tonnage.
         */
        override fun createFromParcel(source: Parcel) = CustomVehicleModel(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString())


        override fun newArray(size: Int) = arrayOfNulls<CustomVehicleModel>(size)

    }
}

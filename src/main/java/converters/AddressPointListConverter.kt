/*
 * Turns an AddressPoint list into bytes through an Android Parcel and back; null passes through
 * both ways.
 */
package converters

import android.os.Parcel
import ru.mibetec.model.order_batch.local.AddressPoint

class AddressPointListConverter {
    fun serialize(list: List<AddressPoint>?): ByteArray? {
        if (list == null) {
            return null
        }
        val parcel = Parcel.obtain()
        parcel.writeList(list)
        val byteArray = parcel.marshall()
        // The obtained Parcel is recycled back to the pool once its bytes are taken.
        parcel.recycle()
        return byteArray
    }

    fun deserialize(value: ByteArray?): List<AddressPoint>? {
        if (value == null) {
            return null
        }
        val parcel = Parcel.obtain()
        parcel.unmarshall(value, 0, value.size)
        // Unmarshall leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0)
        val list = parcel.readArrayList(AddressPoint::class.java.classLoader) as List<AddressPoint>
        parcel.recycle()

        return list
    }
}

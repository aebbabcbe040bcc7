/*
 * Same Parcel round trip for DetailItem lists; null stays null, and bytes that fail to read become
 * an empty list.
 */
package converters

import android.os.Parcel
import ru.mibetec.base.model.templates.local.DetailItem

class DetailItemListConverter {
    fun serialize(list: List<DetailItem>?): ByteArray? {
        if (list == null) {
            return null
        }
        val parcel = Parcel.obtain()
        parcel.writeList(list)
        val byteArray = parcel.marshall()
        parcel.recycle()
        return byteArray
    }

    fun deserialize(value: ByteArray?): List<DetailItem>? {
        @Suppress("unchecked_cast")
        return value?.let {
            try {
                val parcel = Parcel.obtain()
                parcel.unmarshall(value, 0, value.size)
                // Rewinds to the start, since unmarshall leaves the read position at the end.
                parcel.setDataPosition(0)
                val list = parcel.readArrayList(DetailItem::class.java.classLoader) as List<DetailItem>
                parcel.recycle()
                list
            } catch (e: Exception) {
                // Any exception while reading, such as from corrupt bytes, yields an empty list
                // instead of propagating.
                return@let emptyList()
            }
        }
    }
}

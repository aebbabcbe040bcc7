package navigation2

import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

/** Points of an order that the navigation apps open. */
object GeoPointMapper {

    /** Where the order leads now: the point in progress, else the next unfinished one, else its finish. */
    @JvmStatic
    fun fromOrder(order: Order): GeoPoint = fromAddress(
        order.startedAddressOrNull
            ?: order.addresses.firstOrNull { !it.isFinished }
            ?: order.finishAddress
    )

    @JvmStatic
    fun fromAddress(address: Address): GeoPoint = AddressPoint(address.name, address.lat, address.lon)

    @JvmStatic
    fun toPoint(address: Address): GeoPoint = fromAddress(address)

    private data class AddressPoint(
        override val address: String?,
        override val lat: Double,
        override val lon: Double
    ) : GeoPoint {
        override val latLonString: String
            get() = "$lat,$lon"
    }
}

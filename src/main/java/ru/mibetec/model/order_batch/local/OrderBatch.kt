/*
 * Models a batch of orders as an order-list item, built either from a server DTO or by reading it
 * back from an Android Parcel. fromDto pulls the working interval, address points, nested orders
 * and money amounts out of the DTO, and throws if a required field is null. writeToParcel and
 * OrderBatchParcelCreator.createFromParcel must write and read the fields in the same order with
 * the same encodings, because changing one side alone misreads every later field. The list-item
 * properties are derived from the constructor values.
 */
package ru.mibetec.model.order_batch.local

import android.os.Parcel
import android.os.Parcelable
import orders.batches.OrderBatchDto
import com.google.gson.JsonArray
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

data class OrderBatch(
    val id: Long,
    val status: Status,
    val vehicleTypeId: Int,
    val paymentAmount: BigDecimal,
    override val startDate: DateTime,
    val endDate: DateTime,
    override val nextDate: DateTime?,
    val shortDetails: List<DetailItem>,
    val fullDetails: List<DetailItem>,
    val addressPoints: List<AddressPoint>,
    val orders: List<Order>,
    val abandonFee: BigDecimal?,
    val isAbandonAvailable: Boolean,
    val sortOrder: Int?,
    val weight: Int?,
    val buyoutAmount: BigDecimal?,
    override val taxiModeActivityRatingChangeOrderAccept: Int?,
    override val taxiModeActivityRatingChangeOrderReject: Int?,
    override val taxiModeActivityRatingChangeOrderWithdraw: Int?
) : OrderListItem, Serializable, Parcelable {

    override val uniqueId: Long = id
    override val orderListType: OrderListItemType = OrderListItemType.BATCH
    /**
     * first() throws NoSuchElementException on an empty addressPoints, so each batch needs at
     * least one point. This includes batches rebuilt from a Parcel, because this runs in every
     * constructor call.
     */
    override val firstAddressLocation: GeoPoint = GeoPoint(
        addressPoints.first().latitude,
        addressPoints.first().longitude
    )

    /**
     * fromDto matches these names against the DTO status ignoring case, while the parcel path uses
     * valueOf on the exact stored name.
     */
    enum class Status {
        AVAILABLE,
        ACTIVE,
        COMPLETED,
        CANCELED
    }

    companion object {
        /**
         * Throws a NullPointerException when any !!-marked DTO field is null, and a
         * NoSuchElementException when the status matches no Status name. sortId is stored as
         * sortOrder, and serverTimestamp is handed to Order.getOrder for each nested order.
         */
        fun fromDto(dto: OrderBatchDto, sortId: Int?, serverTimestamp: DateTime?): OrderBatch {
            // The working interval bounds come from the "time_interval" template item
            val timeInterval = dto
                .uiComponents
                ?.workingDatetimeInterval
                ?.values
                ?.firstOrNull { it.key == "time_interval" }
                ?.value!!
            // A missing "from" or "to" key fails at asString. The text is parsed by Joda's
            // DateTime string constructor, which throws on an unparsable value.
            val startDate = timeInterval
                .asJsonObject["from"]
                .asString
                .let(::DateTime)
            val endDate = timeInterval
                .asJsonObject["to"]
                .asString
                .let(::DateTime)
            val addressPoints = dto.addressPoints!!.map { AddressPoint(it) }
            // Takes the time of the first ACTIVE point in list order. It stays null when no point
            // is active.
            val nextDate = addressPoints.firstOrNull { it.status == AddressPoint.Status.ACTIVE }?.time
            // isAbandonAvailable is true only when the method list contains "auto" or
            // "auto_fee_free", and false when the list is null. Each order element is turned back
            // into JSON text so that org.json can parse it.
            return OrderBatch(
                id = dto.orderBatchId!!,
                status = Status.values()
                    .first { it.name.equals(other = dto.status, ignoreCase = true) },
                vehicleTypeId = dto.vehicleTypeId!!,
                paymentAmount = BigDecimal(dto.courierPaymentAmount!!),
                startDate = startDate,
                endDate = endDate,
                nextDate = nextDate,
                shortDetails = dto.uiComponents!!.shortBatchDetails!!.map(::DetailItem),
                fullDetails = dto.uiComponents!!.fullBatchDetails!!.map(::DetailItem),
                addressPoints = addressPoints,
                orders = (dto.orders as JsonArray).map { Order.getOrder(JSONObject(it.toString()), serverTimestamp) },
                abandonFee = dto.orderBatchAbandonFee?.let(::BigDecimal),
                isAbandonAvailable = dto.orderBatchAbandonMethods?.run { contains("auto") || contains("auto_fee_free") } == true,
                sortOrder = sortId,
                weight = dto.weightKg,
                buyoutAmount = dto.buyoutAmount?.let { BigDecimal(it) },
                taxiModeActivityRatingChangeOrderAccept = dto.taxiModeRatingChangeOrderAccept,
                taxiModeActivityRatingChangeOrderReject = dto.taxiModeRatingChangeOrderReject,
                taxiModeActivityRatingChangeOrderWithdraw = dto.taxiModeRatingChangeOrderWithdraw
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderBatch> = OrderBatchParcelCreator()
    }

    class OrderBatchParcelCreator : Parcelable.Creator<OrderBatch> {
        /**
         * Every read here mirrors a write in writeToParcel, in the same order. A nullable Int is
         * read as a flag followed by a value only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) =
            OrderBatch(
                id = parcel.readLong(),
                status = Status.valueOf(parcel.readString()!!),
                vehicleTypeId = parcel.readInt(),
                paymentAmount = parcel.readSerializable() as BigDecimal,
                startDate = parcel.readSerializable() as DateTime,
                endDate = parcel.readSerializable() as DateTime,
                nextDate = parcel.readSerializable() as DateTime?,
                shortDetails =
                    mutableListOf<DetailItem>().also { details ->
                        repeat(parcel.readInt()) {
                            // Each loop pass consumes one entry. A null result is skipped, so the
                            // list can end up shorter than the count that was read.
                            parcel.readParcelable<DetailItem>(OrderBatch::class.java.classLoader)
                                ?.let(details::add)
                        }
                    },
                fullDetails =
                    mutableListOf<DetailItem>().also { details ->
                        repeat(parcel.readInt()) {
                            parcel.readParcelable<DetailItem>(OrderBatch::class.java.classLoader)
                                ?.let(details::add)
                        }
                    },
                addressPoints =
                    mutableListOf<AddressPoint>().also { points ->
                        repeat(parcel.readInt()) {
                            // Points are read without a class header, which matches writeToParcel
                            // calling AddressPoint.writeToParcel directly instead of
                            // writeParcelable.
                            points.add(AddressPoint.CREATOR.createFromParcel(parcel))
                        }
                    },
                orders =
                    mutableListOf<Order>().also { orders ->
                        repeat(parcel.readInt()) {
                            orders.add(parcel.readSerializable() as Order)
                        }
                    },
                abandonFee = parcel.readSerializable() as BigDecimal?,
                isAbandonAvailable = parcel.readInt() != 0,
                sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                weight = if (parcel.readInt() == 0) null else parcel.readInt(),
                buyoutAmount = parcel.readSerializable() as BigDecimal?,
                taxiModeActivityRatingChangeOrderAccept = if (parcel.readInt() == 0) null else parcel.readInt(),
                taxiModeActivityRatingChangeOrderReject = if (parcel.readInt() == 0) null else parcel.readInt(),
                taxiModeActivityRatingChangeOrderWithdraw = if (parcel.readInt() == 0) null else parcel.readInt()
            )

        /**
         * Returns an array of the requested size filled with nulls, for Parcelable array support.
         */
        override fun newArray(size: Int): Array<OrderBatch?> = arrayOfNulls(size)
    }

    /**
     * Zero means the written data holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The field order here is the wire format that createFromParcel reads back. Adding a field
     * means inserting its write and read at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(status.name)
        out.writeInt(vehicleTypeId)
        // BigDecimal and Joda DateTime go through Java serialization. A null nextDate is written
        // as a null serializable and read back as null.
        out.writeSerializable(paymentAmount)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeSerializable(nextDate)
        out.writeInt(shortDetails.size)
        shortDetails.forEach { out.writeParcelable(it, flags) }
        out.writeInt(fullDetails.size)
        fullDetails.forEach { out.writeParcelable(it, flags) }
        out.writeInt(addressPoints.size)
        // Writes the point's fields inline with no class name. For that reason, the reader must
        // call AddressPoint.CREATOR itself.
        addressPoints.forEach { it.writeToParcel(out, flags) }
        out.writeInt(orders.size)
        // Each Order is written with Java serialization and cast back on read. An Order that
        // cannot be serialized fails here at runtime.
        orders.forEach { out.writeSerializable(it) }
        out.writeSerializable(abandonFee)
        out.writeInt(if (isAbandonAvailable) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        if (sortOrder == null) {
            // For example, sortOrder 5 is written as the ints 1 then 5, and null is written as a
            // single 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sortOrder)
        }
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }
        out.writeSerializable(buyoutAmount)
        if (taxiModeActivityRatingChangeOrderAccept == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(taxiModeActivityRatingChangeOrderAccept)
        }
        if (taxiModeActivityRatingChangeOrderReject == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(taxiModeActivityRatingChangeOrderReject)
        }
        if (taxiModeActivityRatingChangeOrderWithdraw == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(taxiModeActivityRatingChangeOrderWithdraw)
        }
    }
}

/*
 * Raw Gson model of a time slot as the server sends it. Every field is nullable, amounts and dates
 * stay strings, and ids are plain Longs. The mapper toShortTimeSlot reads it only through these
 * getters. It throws when the id or either date is missing, and otherwise uses defaults such as
 * false, zero, REGULAR or empty lists. equals, hashCode and toString cover all fourteen fields,
 * and toString uses the domain model's labels instead of the JSON names.
 */
package timeslots

import com.google.gson.annotations.SerializedName

class ShortTimeSlotDto {
    /**
     * ID смены.
     */
    @SerializedName("time_slot_id")
    private var timeSlotId: Long? = null

    /**
     * Способ проведения смены - TimeslotMode.
     */
    @SerializedName("time_slot_mode")
    private var timeSlotMode: String? = null

    /**
     * ID типа ТС, на котором нужно выйти на смену.
     */
    @SerializedName("vehicle_type_id")
    private var vehicleTypeId: Long? = null

    /**
     * Дата и время начала смены.
     */
    @SerializedName("start_datetime")
    private var startDateTime: String? = null

    /**
     * Дата и время окончания смены.
     */
    @SerializedName("finish_datetime")
    private var finishDateTime: String? = null

    /**
     * ID договора - если на смену уже записано.
     */
    @SerializedName("contract_id")
    private var contractId: Long? = null

    /**
     * Флаг, показывающий, записан ли курьер на смену уже.
     */
    @SerializedName("is_booked")
    private var isBooked: Boolean? = null

    /**
     * Сумма гарантийной выплаты.
     */
    @SerializedName("guaranteed_amount")
    private var guaranteedAmount: String? = null

    /**
     * Гарантийная выплата в минуту.
     */
    @SerializedName("guarantee_amount_per_minute")
    private var guaranteeAmountPerMinute: String? = null

    /**
     * Размер всех оплат в смене.
     */
    @SerializedName("total_courier_payment_amount")
    private var totalCourierPaymentAmount: String? = null

    /**
     * Флаг, показывающий является ли размер всех оплат в смене предварительным.
     */
    @SerializedName("is_total_courier_payment_amount_approximate")
    private var isTotalCourierPaymentAmountApproximate: Boolean? = null

    /**
     * Коды всех точек, в которых можно начать смену.
     */
    @SerializedName("started_geo_keypoint_ids")
    private var startedGeoKeyPointIds: List<Long>? = null

    /**
     * Коды тэгов для данной смены.
     */
    @SerializedName("tag_codes")
    private var tagCodes: List<String>? = null

    /**
     * Флаг, показывающий, можно ли записаться на смену.
     */
    @SerializedName("is_bookable")
    private var isBookable: Boolean? = null

    /**
     * Null means the JSON had no is_bookable, and the mapper treats that as not bookable.
     */
    fun getBookable(): Boolean? {
        return isBookable
    }

    /**
     * The mapper reads null as not booked.
     */
    fun getBooked(): Boolean? {
        return isBooked
    }

    /**
     * Returned as parsed; the mapper turns a null list into an empty one.
     */
    fun getTagCodes(): List<String>? {
        return tagCodes
    }

    /**
     * A null value leaves the domain contractId null too.
     */
    fun getContractId(): Long? {
        return contractId
    }

    /**
     * The mapper passes this raw string to DateTime.parse. Null makes it throw
     * IllegalStateException, and text that does not parse makes parse throw.
     */
    fun getFinishDateTime(): String? {
        return finishDateTime
    }

    /**
     * The mapper wraps each Long in GeoKeyPointId, and null becomes an empty list.
     */
    fun getStartedGeoKeyPointIds(): List<Long>? {
        return startedGeoKeyPointIds
    }

    /**
     * Parsed by BigDecimal(String), so "150.50" keeps scale 2. Null becomes BigDecimal.ZERO, and
     * non-numeric text throws NumberFormatException.
     */
    fun getGuaranteedAmount(): String? {
        return guaranteedAmount
    }

    /**
     * Same parsing and zero default as the guaranteed amount.
     */
    fun getGuaranteeAmountPerMinute(): String? {
        return guaranteeAmountPerMinute
    }

    /**
     * The only id the mapper requires; null makes it throw IllegalStateException.
     */
    fun getTimeSlotId(): Long? {
        return timeSlotId
    }

    /**
     * Looked up with TimeslotMode.findByName; the mapper falls back to REGULAR when that lookup
     * gives null.
     */
    fun getTimeSlotMode(): String? {
        return timeSlotMode
    }

    /**
     * Same parsing and missing-value rules as the finish date.
     */
    fun getStartDateTime(): String? {
        return startDateTime
    }

    /**
     * Same parsing and zero default as the guaranteed amount.
     */
    fun getTotalCourierPaymentAmount(): String? {
        return totalCourierPaymentAmount
    }

    /**
     * The mapper narrows this to Int with toInt(), and null becomes VehicleTypeId(0).
     */
    fun getVehicleTypeId(): Long? {
        return vehicleTypeId
    }

    /**
     * The mapper reads null as false.
     */
    fun getTotalCourierPaymentAmountApproximate(): Boolean? {
        return isTotalCourierPaymentAmountApproximate
    }

    /**
     * Compares the raw strings, so "10" and "10.0" as amounts make two DTOs unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortTimeSlotDto) return false

        if (timeSlotId != other.timeSlotId) return false
        if (timeSlotMode != other.timeSlotMode) return false
        if (vehicleTypeId != other.vehicleTypeId) return false
        if (startDateTime != other.startDateTime) return false
        if (finishDateTime != other.finishDateTime) return false
        if (contractId != other.contractId) return false
        if (isBooked != other.isBooked) return false
        if (guaranteedAmount != other.guaranteedAmount) return false
        if (guaranteeAmountPerMinute != other.guaranteeAmountPerMinute) return false
        if (totalCourierPaymentAmount != other.totalCourierPaymentAmount) return false
        if (isTotalCourierPaymentAmountApproximate != other.isTotalCourierPaymentAmountApproximate) return false
        if (startedGeoKeyPointIds != other.startedGeoKeyPointIds) return false
        if (tagCodes != other.tagCodes) return false
        if (isBookable != other.isBookable) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null adds 0. A non-null Boolean uses the JVM hash of 1231 or 1237, unlike the 1 or
        // 0 used in ShortTimeSlot.
        var result = timeSlotId?.hashCode() ?: 0
        result = 31 * result + (timeSlotMode?.hashCode() ?: 0)
        result = 31 * result + (vehicleTypeId?.hashCode() ?: 0)
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (finishDateTime?.hashCode() ?: 0)
        result = 31 * result + (contractId?.hashCode() ?: 0)
        result = 31 * result + (isBooked?.hashCode() ?: 0)
        result = 31 * result + (guaranteedAmount?.hashCode() ?: 0)
        result = 31 * result + (guaranteeAmountPerMinute?.hashCode() ?: 0)
        result = 31 * result + (totalCourierPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (isTotalCourierPaymentAmountApproximate?.hashCode() ?: 0)
        result = 31 * result + (startedGeoKeyPointIds?.hashCode() ?: 0)
        result = 31 * result + (tagCodes?.hashCode() ?: 0)
        result = 31 * result + (isBookable?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels follow ShortTimeSlot, so guaranteedAmount prints as guaranteeAmount and tagCodes as
     * codes.
     */
    override fun toString(): String {
        return "ShortTimeSlotDto(id=$timeSlotId, mode=$timeSlotMode, vehicleTypeId=$vehicleTypeId, " +
                "startDateTime=$startDateTime, finishDateTime=$finishDateTime, contractId=$contractId, booked=$isBooked, " +
                "guaranteeAmount=$guaranteedAmount, guaranteeAmountPerMinute=$guaranteeAmountPerMinute, " +
                "totalCourierPayment=$totalCourierPaymentAmount, isTotalCourierPaymentApproximate=$isTotalCourierPaymentAmountApproximate, " +
                "geoKeyPointIds=$startedGeoKeyPointIds, codes=$tagCodes, bookable=$isBookable)"
    }
}

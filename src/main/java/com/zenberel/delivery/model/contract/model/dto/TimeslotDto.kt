/*
 * Gson fills the annotated fields of one timeslot by reflection and keeps each initializer when
 * its key is missing. So an absent flag reads false, an absent id, text or count reads null, and
 * an absent vehicle type reads 0. Three getters with no backing field (timeslotMode,
 * tariffDetails, tagCodes), and the two in Components, only return other fields, so Gson neither
 * reads nor writes them. Nothing here checks or converts a value; each field keeps what the JSON
 * held.
 */
package com.zenberel.delivery.model.contract.model.dto

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.timeslots.local.TimeslotMode

/**
 * A timeslot as the server sends it. Amounts and dates are Strings; tariff parts, similar slots and
 * tag codes stay raw JSON. The no-argument constructor lets Gson keep the defaults of absent fields.
 */
class TimeslotDto {

    /**
     * A missing "id" leaves null rather than 0, so a timeslot without an id stays distinguishable
     * from id 0.
     */
    @SerializedName("id")
    val id: Long? = null

    @SerializedName("start_date_time")
    val startDateTime: String? = null

    @SerializedName("finish_date_time")
    val finishDateTime: String? = null

    @SerializedName("pay_hourly_wage")
    val payHourlyWage: String? = null

    @SerializedName("pay_guaranteed_income")
    val payGuaranteedIncome: String? = null

    @SerializedName("pay_for_orders_and_overtime_total")
    val payForOrdersAndOvertimeTotal: String? = null

    /**
     * Non-null Boolean fields like this one compile to primitive fields. Gson does not store a
     * JSON null into a primitive field, so both a missing key and an explicit null leave false.
     */
    @SerializedName("are_orders_from_distributor")
    val areOrdersFromDistributor: Boolean = false

    @SerializedName("are_personal_orders_available")
    val arePersonalOrdersAvailable: Boolean = false

    @SerializedName("is_sticky_order_available")
    val isStickyOrderAvailable: Boolean = false

    @SerializedName("contract_abandon_fee")
    val contractAbandonFee: String? = null

    @SerializedName("contract_second_abandon_fee_date_time")
    val contractSecondAbandonFeeDateTime: String? = null

    @SerializedName("contract_late_abandon_fee")
    val contractLateAbandonFee: String? = null

    @SerializedName("has_active_contract")
    val hasActiveContract: Boolean = false

    @SerializedName("contract_schedule_key")
    val contractScheduleKey: String? = null

    @SerializedName("mode")
    val mode: TimeslotMode? = null

    @SerializedName("courier_group_id")
    val courierGroupId: Long? = null

    @SerializedName("additional_timeslot")
    val additionalTimeslot: Boolean? = null

    /**
     * The default is JsonNull.INSTANCE, not null. When the key is absent, the field still holds a
     * JsonElement, and a reader can test isJsonNull without a Kotlin null check.
     */
    @SerializedName("similar_time_slots")
    val similarTimeSlots: JsonElement = JsonNull.INSTANCE

    @SerializedName("filters_group")
    val filtersGroup: String? = null

    @SerializedName("additional_timeslot_ids")
    val additionalTimeslotIds: List<Long>? = null

    @SerializedName("are_personal_orders_exist")
    val arePersonalOrdersExist: Boolean = false

    @SerializedName("revision")
    val revision: Long? = null

    @SerializedName("components")
    val components: Components? = null

    @SerializedName("total_courier_payment")
    val totalCourierPayment: String? = null

    @SerializedName("is_guaranteed_timeslot")
    val isGuaranteedTimeslot: Boolean = false

    @SerializedName("visiting_center_timeslot_status")
    val visitingCenterTimeslotStatus: String? = null

    @SerializedName("time_on_route")
    val timeOnRoute: Int? = null

    @SerializedName("time_off_route")
    val timeOffRoute: Int? = null

    @SerializedName("can_get_driving_license_scan")
    val canGetDrivingLicenseScan: Boolean = false

    /**
     * This is kept as the unparsed element and tagCodes returns it unchanged. Nothing here checks
     * whether it is an array.
     */
    @SerializedName("tag_codes")
    val rawTagCodes: JsonElement = JsonNull.INSTANCE

    @SerializedName("needs_profile_verification_due_to_reserved_timeslot")
    val needsProfileVerificationDueToReservedTimeslot: Boolean? = null

    @SerializedName("timeslot_duration_hour")
    val timeslotDurationHour: Int? = null

    @SerializedName("outside_route_time_in_hours")
    val outsideRouteTimeInHours: Int? = null

    @SerializedName("group")
    val group: String? = null

    @SerializedName("max_allowed_buyout_amount")
    val maxAllowedBuyoutAmount: String? = null

    @SerializedName("abandon_fee_apply_start")
    val abandonFeeApplyStart: String? = null

    @SerializedName("rules_title")
    val rulesTitle: String? = null

    @SerializedName("rules_url")
    val rulesUrl: String? = null

    @SerializedName("note")
    val note: String? = null

    /**
     * This is non-null with default 0, so a missing key cannot be told apart from an explicit 0.
     */
    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Long = 0

    @SerializedName("empty_route_title")
    val emptyRouteTitle: String? = null

    @SerializedName("empty_route_subtitle")
    val emptyRouteSubtitle: String? = null

    @SerializedName("empty_route_description")
    val emptyRouteDescription: String? = null

    /**
     * With no backing field, Gson ignores this property. It returns whatever Gson stored in mode.
     */
    val timeslotMode: TimeslotMode?
        get() = mode

    @SerializedName("guaranteed_amount")
    val guaranteedAmount: String? = null

    @SerializedName("guaranteed_amount_per_minute")
    val guaranteedAmountPerMinute: String? = null

    @SerializedName("is_return_to_start_point_supposed")
    val isReturnToStartPointSupposed: Boolean = false

    @SerializedName("is_manual_orders_selection_allowed")
    val isManualOrdersSelectionAllowed: Boolean = false

    /**
     * Unlike similarTimeSlots and rawTagCodes, this defaults to null. A missing key therefore
     * gives Kotlin null, and readers must null-check before using it as JSON.
     */
    @SerializedName("new_timeslot_tariff")
    val newTimeslotTariff: JsonElement? = null

    @SerializedName("is_total_courier_payment_approximate")
    val isTotalCourierPaymentApproximate: Boolean = false

    val tariffDetails: Components?
        get() = components

    @SerializedName("is_bookable")
    val isBookable: Boolean = false

    val tagCodes: JsonElement
        get() = rawTagCodes

    @SerializedName("is_need_only_started_geo_keypoint")
    val isNeedOnlyStartedGeoKeypoint: Boolean = false

    /**
     * Nullable, so a missing key stays null rather than false. The two confirmation period values
     * below are likewise null when absent.
     */
    @SerializedName("is_confirmation_enabled")
    val isConfirmationEnabled: Boolean? = null

    @SerializedName("confirmation_period_start")
    val confirmationPeriodStart: Int? = null

    @SerializedName("confirmation_period_end")
    val confirmationPeriodEnd: Int? = null

    /**
     * Mapped from the "components" object. Both tariff parts stay raw JSON and are null when their
     * key is missing. components and tariffDetails return this same instance.
     */
    class Components {
        @SerializedName("short_tariff_details")
        val rawShortTariffDetails: JsonElement? = null

        @SerializedName("full_tariff_details")
        val rawFullTariffDetails: JsonElement? = null

        val shortTariffDetails: JsonElement?
            get() = rawShortTariffDetails

        val fullTariffDetails: JsonElement?
            get() = rawFullTariffDetails
    }
}

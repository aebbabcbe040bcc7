/*
 * Declares the Gson-mapped shape of one delivery order as the server sends it, with each property
 * bound to its JSON key by @SerializedName. Amounts, times, phones and notes stay raw strings, and
 * nothing here parses or checks them. An order can carry a nested order of the same shape in
 * interceptedOrder.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * Only the four non-null Boolean fields are JVM primitives, so a key missing from the JSON leaves
 * them false rather than null. interceptedOrder recurses into this same class.
 */
data class OrderDto(

    @SerializedName("order_id")
    val orderId: Int?,

    @SerializedName("matter")
    val matter: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("backpayment_amount")
    val backpaymentAmount: String?,

    @SerializedName("when_start")
    val whenStart: String?,

    @SerializedName("dispatcher_phone")
    val dispatcherPhone: String?,

    @SerializedName("contact_person")
    val contactPerson: String?,

    @SerializedName("contact_phone")
    val contactPhone: String?,

    @SerializedName("contact_phone_alt")
    val contactPhoneAlt: String?,

    @SerializedName("require_loading")
    val requireLoading: Boolean,

    @SerializedName("note")
    val note: String?,

    @SerializedName("note_for_courier")
    val noteForCourier: String?,

    @SerializedName("note_for_order")
    val noteForOrder: String?,

    @SerializedName("total_weight_kg")
    val totalWeightKg: Int?,

    @SerializedName("total_weight_label")
    val totalWeightLabel: String?,

    @SerializedName("detail_currency_from_client")
    val detailCurrencyFromClient: String?,

    @SerializedName("payment_method")
    val paymentMethod: String?,

    @SerializedName("backpayment_details")
    val backpaymentDetails: String?,

    @SerializedName("backpayment_complete")
    val backpaymentComplete: Boolean,

    @SerializedName("is_backpayment_photo_required")
    val isBackpaymentPhotoRequired: Boolean,

    @SerializedName("is_motobox_required")
    val isMotoboxRequired: Boolean,

    @SerializedName("intercepted_order")
    val interceptedOrder: OrderDto?
)

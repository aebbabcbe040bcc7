package app.delivery

import gb.c_2

/**
 * Only the four Boolean flags are non-null, so every other field can be absent. backpaymentAmount
 * and totalWeightLabel are Strings, not numbers. interceptedOrder nests another OrderDto, which
 * may hold one of its own.
 */
data class OrderDto(

    @c_2("order_id")
    val orderId: Int?,

    @c_2("matter")
    val matter: String?,

    @c_2("status")
    val status: String?,

    @c_2("backpayment_amount")
    val backpaymentAmount: String?,

    @c_2("when_start")
    val whenStart: String?,

    @c_2("dispatcher_phone")
    val dispatcherPhone: String?,

    @c_2("contact_person")
    val contactPerson: String?,

    @c_2("contact_phone")
    val contactPhone: String?,

    @c_2("contact_phone_alt")
    val contactPhoneAlt: String?,

    @c_2("require_loading")
    val requireLoading: Boolean,

    @c_2("note")
    val note: String?,

    @c_2("note_for_courier")
    val noteForCourier: String?,

    @c_2("note_for_order")
    val noteForOrder: String?,

    @c_2("total_weight_kg")
    val totalWeightKg: Int?,

    @c_2("total_weight_label")
    val totalWeightLabel: String?,

    @c_2("detail_currency_from_client")
    val detailCurrencyFromClient: String?,

    @c_2("payment_method")
    val paymentMethod: String?,

    @c_2("backpayment_details")
    val backpaymentDetails: String?,

    @c_2("backpayment_complete")
    val backpaymentComplete: Boolean,

    @c_2("is_backpayment_photo_required")
    val isBackpaymentPhotoRequired: Boolean,

    @c_2("is_motobox_required")
    val isMotoboxRequired: Boolean,

    @c_2("intercepted_order")
    val interceptedOrder: OrderDto?
)

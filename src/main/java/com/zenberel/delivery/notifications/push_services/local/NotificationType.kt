/*
 * Lists the kinds of notification the app tells apart and maps a type string onto them, falling
 * back to a general type when nothing matches.
 */
package com.zenberel.delivery.notifications.push_services.local

enum class NotificationType {

    URGENT,
    DEMAND,
    CHANGE,
    NEW_MESSAGES,
    REFERRAL_REGISTERED,
    REFERRAL_COMPLETE,
    PERSONAL_MESSAGE,
    PROFILE_CHANGE,
    GENERAL,
    ORDER_CHANGE,
    REMINDER,
    SEND_APP_REPORT,

    SUITABLE_ORDER_POPUP,
    SUITABLE_ORDER_TAKING,

    COURIER_ON_DEMAND_ORDER_POPUP,
    COURIER_ON_DEMAND_ORDER_BATCH_POPUP,
    COURIER_ROUTE_CHANGED,
    COURIER_MAX_RATED,
    APP_CONFIG_CHANGE,
    COURIER_ROUTE_NEED_START_EXECUTION,

    CONTRACT_GO_ONLINE_TO_START_SHIFT,
    CONTRACT_AVAILABILITY_CHANGED,
    CONTRACT_REMINDER,
    CONTRACT_CONFIRMATION_REQUIRED,

    COURIER_DISMISSED,
    COURIER_ORDER_CANCELED,
    COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED,
    COURIER_REQUISITE_VERIFICATION_FAILED,

    COD_PAYMENT_SUCCESS,
    COD_PAYMENT_FAIL,

    ORDER_BATCH_COURIER_ASSIGNED,
    ORDER_BATCH_CANCELED,
    ORDER_BATCH_COURIER_DISMISSED,
    ORDER_BATCH_COMPLETED,
    ORDER_BATCH_NOTIFICATION,

    CONTRACT_BATCH_ORDERS_ADDED,

    PAID_WAITING_STOPPED,

    TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE,

    OTP_CODE;


    companion object {

        @JvmStatic
        fun fromString(type: String?): NotificationType {
            // Matching ignores case, so "otp_code" gives OTP_CODE. A null or unknown string falls
            // back to GENERAL rather than failing. Each call scans a fresh values() array from the
            // start.
            return values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: GENERAL
        }
    }
}

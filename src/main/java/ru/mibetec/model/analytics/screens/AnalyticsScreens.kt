/*
 * Collects fixed analytics screens as constants, each a Named that holds its snake_case name.
 * Because Named is a data class, any two Named values with the same name are equal. This also
 * covers the ONBOARDING and CAPTCHA screens in Screen's companion.
 */
package ru.mibetec.model.analytics.screens

/**
 * Screens reported to analytics under a fixed name.
 */
object AnalyticsScreens {

    /**
     * Reports no parameters and no screen class, taking both defaults from Screen.
     */
    data class Named(override val screenName: String) : Screen

    /**
     * JvmField exposes each constant to Java as a static field instead of a getter.
     */
    @JvmField
    val ALERT_ORDER_BATCH_CANCELLATION_REASON: Screen = Named("alert_order_batch_cancellation_reason")

    @JvmField
    val AUTHORIZATION_FLOW: Screen = Named("authorization_flow")

    @JvmField
    val CAMERA: Screen = Named("camera")

    @JvmField
    val CHECKIN_DELAYED: Screen = Named("checkin_delayed")

    @JvmField
    val CHECK_IN_ISSUES: Screen = Named("check_in_issues")

    @JvmField
    val COURIER_INFO: Screen = Named("courier_info")

    /**
     * Constant names mix styles, but only the string passed to Named is reported.
     */
    @JvmField
    val DetailsTimeslot: Screen = Named("details_timeslot")

    @JvmField
    val FULLSCREEN_IMAGE: Screen = Named("fullscreen_image")

    @JvmField
    val INFO: Screen = Named("info")

    @JvmField
    val INTERCOM_CHAT: Screen = Named("intercom_chat")

    @JvmField
    val INVISIBLE_MILE_GALLERY: Screen = Named("invisible_mile_gallery")

    @JvmField
    val NOTIFICATION_SETTINGS: Screen = Named("notification_settings")

    @JvmField
    val ORDER_POPUP: Screen = Named("order_popup")

    @JvmField
    val PROMO_CODE: Screen = Named("promo_code")

    @JvmField
    val QR_SCANNER: Screen = Named("qr_scanner")

    @JvmField
    val QUARANTINE: Screen = Named("quarantine")

    @JvmField
    val RETRY_VERIFY_PHONE: Screen = Named("retry_verify_phone")

    @JvmField
    val RETURN_OPTIONS: Screen = Named("return_options")

    @JvmField
    val ROUTE_DETAILS: Screen = Named("route_details")

    @JvmField
    val Regions: Screen = Named("regions")

    @JvmField
    val SELECT_VEHICLE_NUMBER: Screen = Named("select_vehicle_number")

    @JvmField
    val TEST_UTILS: Screen = Named("test_utils")

    @JvmField
    val TEST_UTILS_LIST: Screen = Named("test_utils_list")

    @JvmField
    val TIMESLOT_BOOKING: Screen = Named("timeslot_booking")

    @JvmField
    val TIMESLOT_REPEAT_BOOKING: Screen = Named("timeslot_repeat_booking")

    @JvmField
    val TopUpPaymentPage: Screen = Named("top_up_payment_page")

    @JvmField
    val WAITING_PAGE: Screen = Named("waiting_page")

    @JvmField
    val WALLET: Screen = Named("wallet")

    /**
     * Reports active_orders, a different name from the active reported by OrdersScreens.ACTIVE.
     */
    @JvmField
    val activeOrders: Screen = Named("active_orders")

    @JvmField
    val apiUrl: Screen = Named("api_url")

    @JvmField
    val helpMenu: Screen = Named("help_menu")

    @JvmField
    val registrationForm: Screen = Named("registration_form")

    @JvmField
    val registrationV2Flow: Screen = Named("registration_v2_flow")

    /**
     * Same name as RequiredUpdateScreen, yet not equal to it, since the two are different classes.
     */
    @JvmField
    val requiredUpdate: Screen = Named("required_update")

    @JvmField
    val selectCountry: Screen = Named("select_country")

    @JvmField
    val selfEmployed: Screen = Named("self_employed")

    @JvmField
    val testNotification: Screen = Named("test_notification")

    /**
     * Two constants with the same string would compare equal, so each new one needs its own name.
     */
    @JvmField
    val topUpParameters: Screen = Named("top_up_parameters")
}

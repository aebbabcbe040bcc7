package configapi

import com.google.gson.annotations.SerializedName
import dtos.CourierInstructionDto
import dtos.RequestBalanceRuleDto
import dtos.TopUpBalanceMethodDto

/** Server config of the app as the API and the bundled raw resource give it. */
class ServerConfigDto(
    @SerializedName("app_min_version") val appMinVersion: String?,
    @SerializedName("verification_sms_resend_interval") val verificationSmsResendInterval: Int?,
    @SerializedName("dispatch_sms_code_resend_interval") val dispatchSmsCodeResendInterval: Int?,
    @SerializedName("time_to_show_late_point_timer_minutes") val timeToShowLatePointTimerMinutes: Int?,
    @SerializedName("time_to_show_order_abandon_critical_minutes") val timeToShowOrderAbandonCriticalMinutes: Int?,
    @SerializedName("time_to_show_order_abandon_warning_minutes") val timeToShowOrderAbandonWarningMinutes: Int?,
    @SerializedName("fee_free_withdraw_limit") val feeFreeWithdrawLimit: String?,
    @SerializedName("max_checkin_distance_meters") val maxCheckinDistanceMeters: Int?,
    @SerializedName("is_allowed_to_change_waiting_time") val isAllowedToChangeWaitingTime: Boolean?,
    @SerializedName("is_referral_program_enabled") val isReferralProgramEnabled: Boolean?,
    @SerializedName("promo_first_order_reward") val promoFirstOrderReward: Int?,
    @SerializedName("promo_fifth_order_reward") val promoFifthOrderReward: Int?,
    @SerializedName("promo_registration_reward") val promoRegistrationReward: Int?,
    @SerializedName("available_orders_refresh_interval_milliseconds") val availableOrdersRefreshIntervalMilliseconds: Int?,
    @SerializedName("cod_payment_link_sms_resend_interval_seconds") val codPaymentLinkSmsResendIntervalSeconds: Int?,
    @SerializedName("is_need_ask_docs_talbe_nex_in_registration") val isNeedAskDocsSelfEmployedInRegistration: Boolean?,
    @SerializedName("order_batches_list_visibility_mode") val orderBatchesListVisibilityMode: String?,
    @SerializedName("max_distance_from_point_for_paid_waiting_meters") val maxDistanceFromPointForPaidWaitingMeters: Long?,
    @SerializedName("backpack_public_offer_url") val backpackPublicOfferUrl: String?,
    @SerializedName("is_order_filters_logic_enabled") val isOrderFiltersLogicEnabled: Boolean?,
    @SerializedName("is_api_based_direct_geocoding_enabled") val isApiBasedDirectGeocodingEnabled: Boolean,
    @SerializedName("is_api_based_reverse_geocoding_enabled") val isApiBasedReverseGeocodingEnabled: Boolean,
    @SerializedName("balance_top_up_instructions_url") val balanceTopUpInstructionsUrl: String?,
    @SerializedName("timeslot_instructions_url") val timeslotInstructionsUrl: String?,
    @SerializedName("eula_url") val eulaUrl: String?,
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: String?,
    @SerializedName("is_preferred_district_after_courier_registration_required") val isPreferredDistrictAfterCourierRegistrationRequired: Boolean?,
    @SerializedName("is_promo_code_enabled") val isPromoCodeEnabled: Boolean?,
    @SerializedName("withdrawal_methods") val withdrawalMethods: List<String>?,
    @SerializedName("is_citizenship_selection_enabled") val isCitizenshipSelectionEnabled: Boolean?,
    @SerializedName("instructions") val instructions: List<CourierInstructionDto>?,
    @SerializedName("request_balance_rules") val requestBalanceRules: List<RequestBalanceRuleDto>?,
    @SerializedName("top_up_balance_methods") val topUpBalanceMethods: List<TopUpBalanceMethodDto>?
)

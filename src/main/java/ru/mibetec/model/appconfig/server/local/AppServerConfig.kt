/*
 * Room entity holding the server-supplied app configuration as one table row, plus three lists of
 * child records that Room does not store in this table. The mapper builds it from the network DTO.
 * The network resource either reads it back from the DAO or builds it from a bundled raw resource,
 * and in both cases it fills the child lists by hand. The interval fields hold plain numbers whose
 * units are fixed only by their getters and names.
 */
package ru.mibetec.model.appconfig.server.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.math.BigDecimal
import org.joda.time.Duration

/**
 * Every column is a constructor parameter, so the mapper must pass values in exactly this order;
 * only the last three have defaults.
 */
@Entity(tableName = "app_server_config")
data class AppServerConfig(
    @PrimaryKey
    val id: Long,

    @ColumnInfo(name = "app_min_version")
    val appMinVersion: Int,

    /**
     * Таймаут повторной отправки SMS с кодом в процессе верификации
     */
    @ColumnInfo(name = "verification_sms_resend_interval")
    val verificationSmsResendInterval: Int,

    /**
     * Таймаут повторной отправки SMS с кодом
     */
    @ColumnInfo(name = "dispatch_sms_resend_interval")
    val dispatchSmsCodeResendInterval: Int,

    /**
     * Показывать таймер опозадния на осталось минут
     */
    @ColumnInfo(name = "time_to_show_late_point_timer_minutes")
    val timeToShowLatePointTimerMinutes: Int,

    /**
     * Нижний порог для таймера критической отмены
     */
    @ColumnInfo(name = "time_to_show_order_abandon_critical_minutes")
    val timeToShowOrderAbandonCriticalMinutes: Int,

    /**
     * Нижний порог для таймера предостережения об отмене
     */
    @ColumnInfo(name = "time_to_show_order_abandon_warning_minutes")
    val timeToShowOrderAbandonWarningMinutes: Int,

    @ColumnInfo(name = "fee_free_withdraw_limit")
    val feeFreeWithdrawLimit: BigDecimal?,

    /**
     * Ограничение на чекин в радиусе метров от точки
     */
    @ColumnInfo(name = "max_checkin_distance_meters")
    val maxCheckinDistanceMeters: Int,

    /**
     * Разрешена ли настройка времени ожидания
     */
    @ColumnInfo(name = "is_allowed_to_change_waiting_time")
    val isAllowedToChangeWaitingTime: Boolean,

    @ColumnInfo(name = "is_referral_program_enabled")
    val isReferralProgramEnabled: Boolean,

    @ColumnInfo(name = "promo_first_order_reward")
    val promoFirstOrderReward: Int,

    @ColumnInfo(name = "promo_fifth_order_reward")
    val promoFifthOrderReward: Int,

    @ColumnInfo(name = "promo_registration_reward")
    val promoRegistrationReward: Int,

    @ColumnInfo(name = "available_orders_refresh_interval_milliseconds")
    val availableOrdersRefreshIntervalMilliseconds: Int,

    @ColumnInfo(name = "cod_payment_link_sms_resend_interval")
    val codPaymentLinkSmsResendIntervalSeconds: Int,

    @ColumnInfo(name = "is_need_ask_docs_self_employment_in_registration")
    val isNeedAskDocsSelfEmployedInRegistration: Boolean,

    @ColumnInfo(name = "order_batches_list_visibility_mode")
    val orderBatchesListVisibilityMode: OrderBatchesListVisibilityMode?,

    @ColumnInfo(name = "max_distance_from_point_for_paid_waiting_meters")
    val maxDistanceFromPointForPaidWaitingMeters: Long?,

    @ColumnInfo(name = "backpack_public_offer_url")
    val backpackPublicOfferUrl: String?,

    @ColumnInfo(name = "is_order_filters_logic_enabled")
    val isOrderFiltersLogicEnabled: Boolean,

    @ColumnInfo(name = "is_api_based_direct_geocoding_enabled")
    val isApiBasedDirectGeocodingEnabled: Boolean,

    @ColumnInfo(name = "is_api_based_reverse_geocoding_enabled")
    val isApiBasedReverseGeocodingEnabled: Boolean,

    @ColumnInfo(name = "balance_top_up_instructions_url")
    val balanceTopUpInstructionsUrl: String?,

    @ColumnInfo(name = "timeslot_instructions_url")
    val timeslotInstructionsUrl: String?,

    @ColumnInfo(name = "eula_url")
    val eulaUrl: String,

    @ColumnInfo(name = "privacy_policy_url")
    val privacyPolicyUrl: String,

    @ColumnInfo(name = "is_preferred_district_after_courier_registration_required")
    val isPreferredDistrictAfterCourierRegistrationRequired: Boolean,

    @ColumnInfo(name = "is_promo_code_enabled")
    val isPromoCodeEnabled: Boolean = false,

    @ColumnInfo(name = "withdrawal_methods")
    val withdrawalMethods: List<String> = emptyList(),

    @ColumnInfo(name = "is_citizenship_selection_enabled")
    val isCitizenshipSelectionEnabled: Boolean = false
) {
    // Declared in the body rather than the constructor, so these lists are left out of the
    // data-class equals, hashCode, toString and copy. A copy() starts with an empty list here and
    // must be refilled. This one carries the courier instructions.
    @Ignore
    var items: List<CourierInstruction> = emptyList()

    // Request balance rules; in the bundled fallback config this stays empty when request balance
    // is disabled in ApiSettings.
    @Ignore
    var secondaryItems: List<RequestBalanceRule> = emptyList()

    // Top-up balance methods, filled by the network resource from the DAO relation or the raw
    // resource, never by Room on this entity.
    @Ignore
    var tertiaryItems: List<TopUpBalanceMethod> = emptyList()

    // The courier's bank card notices are the instructions named by its instruction codes.
    val bankCardNotices: List<CourierInstruction> get() = items

    // The stored interval is read as seconds: a value of 60, the mapper default, gives a 60-second
    // Duration.
    fun getVerificationSmsResendDuration() = Duration.standardSeconds(this.verificationSmsResendInterval.toLong())
    // Same seconds conversion for the dispatch SMS code interval.
    fun getDispatchSmsCodeResendDuration() = Duration.standardSeconds(this.dispatchSmsCodeResendInterval.toLong())
}

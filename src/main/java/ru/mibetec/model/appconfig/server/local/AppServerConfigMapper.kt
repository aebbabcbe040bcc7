/*
 * Converts the network DTO into the Room entity, replacing most missing values with fixed defaults
 * so that the non-null columns can be filled. Each value is first computed into a local and then
 * passed positionally to the constructor. Nullable columns such as the withdraw limit, the
 * paid-waiting distance and the instruction URLs keep null. The DTO's child lists are not touched
 * here; callers attach them.
 */
package ru.mibetec.model.appconfig.server.local

import java.math.BigDecimal

import configapi.ServerConfigDto
import ru.mibetec.base.utils.JsonUtils

fun ServerConfigDto.toAppServerConfig(): AppServerConfig {
    // Every mapped config gets id 0. saveResponse ties child rows to the id returned by
    // insertConfig instead, while the raw-resource fallback ties them to this 0.
    val actualId: Long = 0
    val actualMinVersion: Int = JsonUtils.parseInt(this.appMinVersion)
    // Missing resend intervals fall back to 60, which the entity getters read as seconds.
    val actualVerificationSmsResendInterval = this.verificationSmsResendInterval ?: 60
    val actualDispatchSmsCodeResendInterval = this.dispatchSmsCodeResendInterval ?: 60
    // Timer defaults are 130 minutes for the late-point timer, 120 for abandon-critical and 30 for
    // abandon-warning.
    val actualTimeToShowLatePointTimerMinutes = this.timeToShowLatePointTimerMinutes ?: 130
    val actualTimeToShowOrderAbandonCriticalMinutes = this.timeToShowOrderAbandonCriticalMinutes ?: 120
    val actualTimeToShowOrderAbandonWarningMinutes = this.timeToShowOrderAbandonWarningMinutes ?: 30
    // Null stays null, so this column can be empty; any other value goes through the BigDecimal
    // constructor.
    val actualFeeFreeWithdrawLimit = this.feeFreeWithdrawLimit?.let { BigDecimal(it) }
    val actualMaxCheckinDistanceMeters = this.maxCheckinDistanceMeters ?: 1500
    val actualIsAllowedToChangeWaitingTime = this.isAllowedToChangeWaitingTime ?: false
    val actualIsReferralProgramEnabled = this.isReferralProgramEnabled ?: false
    // Of the three promo rewards, only the first-order one defaults to a non-zero amount, 500; the
    // fifth-order and registration rewards default to 0.
    val actualPromoFirstOrderReward = this.promoFirstOrderReward ?: 500
    val actualPromoFifthOrderReward = this.promoFifthOrderReward ?: 0
    val actualPromoRegistrationReward = this.promoRegistrationReward ?: 0
    val actualAvailableOrdersRefreshIntervalMilliseconds = this.availableOrdersRefreshIntervalMilliseconds ?: 0
    val actualCodPaymentLinkSmsResendInterval = this.codPaymentLinkSmsResendIntervalSeconds ?: 60
    val actualIsNeedAskDocsSelfEmployedInRegistration = this.isNeedAskDocsSelfEmployedInRegistration ?: false
    // An absent or unrecognised mode string yields null rather than a default mode.
    val actualOrderBatchesListVisibilityMode = OrderBatchesListVisibilityMode.fromCode(this.orderBatchesListVisibilityMode)
    val actualMaxDistanceFromPointForPaidWaitingMeters = this.maxDistanceFromPointForPaidWaitingMeters
    val actualBackpackPublicOfferUrl = this.backpackPublicOfferUrl
    val actualIsOrderFiltersLogicEnabled = this.isOrderFiltersLogicEnabled ?: false
    val actualIsApiBasedDirectGeocodingEnabled = this.isApiBasedDirectGeocodingEnabled
    val actualIsApiBasedReverseGeocodingEnabled = this.isApiBasedReverseGeocodingEnabled
    val actualBalanceTopUpInstructionsUrl = this.balanceTopUpInstructionsUrl
    val actualTimeslotInstructionsUrl = this.timeslotInstructionsUrl

    // Both legal URLs are non-null columns, so a missing one is stored as an empty string.
    val actualEulaUrl = this.eulaUrl ?: ""

    val actualPrivacyPolicyUrl = this.privacyPolicyUrl ?: ""

    val actualIsPreferredDistrictAfterCourierRegistrationRequired = this.isPreferredDistrictAfterCourierRegistrationRequired ?: false
    val actualIsPromoCodeEnabled = this.isPromoCodeEnabled ?: false
    val actualWithdrawalMethods = this.withdrawalMethods.orEmpty()
    val actualIsCitizenshipSelectionEnabled = this.isCitizenshipSelectionEnabled ?: false

    // Arguments are positional and many neighbours share type Int or Boolean, so a swapped pair
    // would still compile. A new column must be added here in the same place as in the
    // constructor.
    return AppServerConfig(
        actualId,
        actualMinVersion,
        actualVerificationSmsResendInterval,
        actualDispatchSmsCodeResendInterval,
        actualTimeToShowLatePointTimerMinutes,
        actualTimeToShowOrderAbandonCriticalMinutes,
        actualTimeToShowOrderAbandonWarningMinutes,
        actualFeeFreeWithdrawLimit,
        actualMaxCheckinDistanceMeters,
        actualIsAllowedToChangeWaitingTime,
        actualIsReferralProgramEnabled,
        actualPromoFirstOrderReward,
        actualPromoFifthOrderReward,
        actualPromoRegistrationReward,
        actualAvailableOrdersRefreshIntervalMilliseconds,
        actualCodPaymentLinkSmsResendInterval,
        actualIsNeedAskDocsSelfEmployedInRegistration,
        actualOrderBatchesListVisibilityMode,
        actualMaxDistanceFromPointForPaidWaitingMeters,
        actualBackpackPublicOfferUrl,
        actualIsOrderFiltersLogicEnabled,
        actualIsApiBasedDirectGeocodingEnabled,
        actualIsApiBasedReverseGeocodingEnabled,
        actualBalanceTopUpInstructionsUrl,
        actualTimeslotInstructionsUrl,
        actualEulaUrl,
        actualPrivacyPolicyUrl,
        actualIsPreferredDistrictAfterCourierRegistrationRequired,
        actualIsPromoCodeEnabled,
        actualWithdrawalMethods,
        actualIsCitizenshipSelectionEnabled
    )
}

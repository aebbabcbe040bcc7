/*
 * Holds the full state of the courier info screen as one immutable data class: the courier, client
 * and server configs, today's statistics, rating, quick links, holiday, banner and button flags.
 * Nested types cover the parts that vary. StatisticsState follows the statistics request through
 * not loaded, loading, loaded and failed. BannerState either carries the current self-employed
 * registration step or says there is no banner.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.zenberel.delivery.model.holiday.Holiday
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import app.network.error.ApiError
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.statistics.local.CourierStatistics

/**
 * currentHoliday, rating and selfEmployedBanner are nullable, so code that reads
 * selfEmployedBanner must handle both null and BannerState.NoBanner.
 */
data class CourierInfoModelState(
    /**
     * Обновление информации о курьере
     */
    val isUpdateInProgress: Boolean,
    val courier: CourierWithRelations,
    val appClientConfig: AppConfig,
    val appServerConfig: AppServerConfig,
    val statisticsForToday: StatisticsState,
    val shouldHideMoneyStatistics: Boolean,
    val country: Country,
    val currentHoliday: Holiday?,
    val isProfileSettingsButtonAvailable: Boolean,
    val isNotificationsButtonAvailable: Boolean,
    val hasUnreadNotifications: Boolean,
    val rating: CourierRating?,
    val quickLinks: List<QuickLink>,
    val isAutostartRestrictionsPossible: Boolean,
    val selfEmployedBanner: BannerState?,
    val isPromoProgramAvailable: Boolean,
) {
    enum class QuickLink {
        QUARANTINE_ID,
        PROMO,
        SELFIE,
        WALLET,
        STATISTICS,
    }

    sealed interface StatisticsState {
        object NotLoaded : StatisticsState
        object Loading : StatisticsState
        /**
         * Loaded keeps the fetched CourierStatistics, and Error keeps the ApiError from the failed
         * request.
         */
        data class Loaded(val statistics: CourierStatistics) : StatisticsState
        data class Error(val error: ApiError) : StatisticsState
    }

    /**
     * Pairs the rating value with its Type, SIMPLE or CALCULATED. activityRating is nullable and
     * may be missing even when rating is set.
     */
    data class CourierRating(
        val rating: Double,
        val ratingType: Type,
        val activityRating: Int?
    ) {
        enum class Type {
            SIMPLE,
            CALCULATED
        }
    }

    sealed interface BannerState {
        data class Russian(val currentStep: SelfEmployedRegistrationStep) : BannerState
        object NoBanner : BannerState
    }
}

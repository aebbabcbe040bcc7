/*
 * Holds one immutable snapshot of the courier profile screen. Nested data classes group the
 * toolbar flags, personal details, quick links, today's statistics and the self-employed banner.
 * Nullable fields such as reminder or the button titles can be left null. Statistics go through a
 * sealed interface, so a when over Empty, Loading, Error and Loaded needs no else branch.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.holiday.Holiday

data class CourierInfoViewState (
    val currentHoliday: Holiday?,
    val toolbarState: ToolbarState,
    val isRefreshingData: Boolean,
    val reminder: String?,

    val personalInfo: PersonalInfo,
    val visibleQuickLinks: List<QuickLinkInfo>,
    val statisticsForToday: StatisticsState,

    val autostartSettingsButtonTitle: String?,
    val selfEmployedBanner: SelfEmployedBannerInfo?,
    val inviteFriendsButtonTitle: String?
) {

    data class ToolbarState(
        val screenTitle: String,
        val isProfileSettingsButtonAvailable: Boolean,
        val isNotificationsButtonAvailable: Boolean,
        val hasUnreadNotifications: Boolean
    )

    data class PersonalInfo(
        val forceDarkTheme: Boolean,
        val photoUrl: String?,
        val fullName: String,
        val rating: CourierRatingInfo) {

    data class CourierRatingInfo(
            val rating: String,
            val activityRating: String?,
        )
    }

    /**
     * icon is a drawable resource id, which the DrawableRes lint annotation checks, and link ties
     * the entry to the model-level QuickLink it stands for.
     */
    data class QuickLinkInfo(
        val link: CourierInfoModelState.QuickLink,
        val title: String,
        @DrawableRes val icon: Int,
    )

    sealed interface StatisticsState {
        object Empty : StatisticsState
        object Loading : StatisticsState
        data class Error(val errorMessage: String) : StatisticsState
        /**
         * earningsStatistics may be null while ordersStatistics cannot be, so a loaded state can
         * carry orders alone.
         */
        data class Loaded(
            val earningsStatistics: EarningsStatistics?,
            val ordersStatistics: OrdersStatistics
        ) : StatisticsState
    }

    data class EarningsStatistics(
        val title: String,
        val totalMoneyEarningsTitle: String,
        val totalMoneyEarnings: String,
        val totalBonusEarningsTitle: String,
        val totalBonusEarnings: String
    )

    data class OrdersStatistics(
        val lines: List<Line>
    ) {
        data class Line(
            val title: String,
            val value: String
        )
    }

    data class SelfEmployedBannerInfo(
        val banner: CourierInfoModelState.BannerState,
        val title: String,
        val message: String
    )

}

/*
 * Converts the courier-info model state into the view state that the profile screen draws,
 * resolving text through string resources and formatting numbers and API templates. map is the
 * single public entry: each call builds a fresh view state from the given model, using private
 * builders for the toolbar, personal info, statistics, self-employed banner and quick links.
 * Optional buttons and blocks are expressed as nulls instead of flags.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import com.talledor.base.tea.StateMapper
import com.delivery.korea.R
import com.zenberel.delivery.model.holiday.Holiday
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.local.models.Photo

/**
 * Holds only formatters and string resources and stores no per-screen data, so one instance can
 * map any number of states.
 */
class CourierInfoViewStateMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val strings: StringResources,
) : StateMapper<CourierInfoModelState, CourierInfoViewState> {

    /**
     * Quick links keep the order of state.quickLinks, one item per entry. reminder is null when
     * the courier has no history or its text is null.
     */
    override fun map(state: CourierInfoModelState): CourierInfoViewState =
        CourierInfoViewState(
            currentHoliday = state.currentHoliday,
            toolbarState = buildHeaderBlock(state),
            isRefreshingData = state.isUpdateInProgress,
            reminder = state.courier.history?.text,
            personalInfo = buildRatingBlock(state),
            visibleQuickLinks = state.quickLinks.map { buildQuickLinkItem(it) },
            statisticsForToday = buildContentState(state),
            autostartSettingsButtonTitle =
                if (state.isAutostartRestrictionsPossible) {
                    // The autostart warning title is set only when restrictions are possible and
                    // otherwise stays null. The invite title below follows the same rule for the
                    // promo program.
                    strings.getString(R.string.autostart_check_settings_profile_warning)
                } else {
                    null
                },
            selfEmployedBanner = buildBannerBlock(state),
            inviteFriendsButtonTitle =
                if (state.isPromoProgramAvailable) {
                    strings.getString(R.string.invite_friend_button)
                } else {
                    null
                },
        )

    /**
     * The toolbar title is always the fixed profile title, and the three flags are copied from the
     * state unchanged.
     */
    private fun buildHeaderBlock(state: CourierInfoModelState) =
        CourierInfoViewState.ToolbarState(
            screenTitle = strings.getString(R.string.profile_main_title),
            isProfileSettingsButtonAvailable = state.isProfileSettingsButtonAvailable,
            isNotificationsButtonAvailable = state.isNotificationsButtonAvailable,
            hasUnreadNotifications = state.hasUnreadNotifications,
        )

    /**
     * forceDarkTheme is true only during the New Year holiday. For rating, a null at either level,
     * or a null result from formatAmount, gives an empty string. A missing activityRating stays
     * null rather than becoming empty.
     */
    private fun buildRatingBlock(state: CourierInfoModelState) =
        CourierInfoViewState.PersonalInfo(
            forceDarkTheme = state.currentHoliday == Holiday.NEW_YEAR,
            photoUrl = state.courier.getPhotoUrl(Photo.Type.FACE),
            fullName = state.courier.language,
            rating =
                CourierInfoViewState.PersonalInfo.CourierRatingInfo(
                    rating =
                        state.rating?.rating?.let { rating ->
                            currencyFormat.formatAmount(BigDecimal.valueOf(rating)) ?: ""
                        }.orEmpty(),
                    activityRating = state.rating?.activityRating?.toString(),
                ),
        )

    /**
     * A when expression over the statistics state. Error and Loaded carry data, which is read
     * through the smart-cast stats value.
     */
    private fun buildContentState(state: CourierInfoModelState): CourierInfoViewState.StatisticsState {
        return when (val stats = state.statisticsForToday) {
            CourierInfoModelState.StatisticsState.NotLoaded -> {
                CourierInfoViewState.StatisticsState.Loading
            }

            CourierInfoModelState.StatisticsState.Loading -> {
                CourierInfoViewState.StatisticsState.Empty
            }

            is CourierInfoModelState.StatisticsState.Error -> {
                // Only network errors get the network message. Every other error, whatever its
                // cause, shows the generic unknown-error text.
                CourierInfoViewState.StatisticsState.Error(
                    errorMessage = if (stats.error.isNetworkError) {
                        strings.getString(R.string.generic_network_error)
                    } else {
                        strings.getString(R.string.generic_unknown_error)
                    },
                )
            }

            is CourierInfoModelState.StatisticsState.Loaded -> {
                // When money statistics are hidden, only the earnings block is dropped. Order
                // statistics are still built from the same loaded data.
                CourierInfoViewState.StatisticsState.Loaded(
                    earningsStatistics = if (state.shouldHideMoneyStatistics) {
                        null
                    } else {
                        buildEarningsBlock(stats)
                    },
                    ordersStatistics = buildStatisticsItems(stats),
                )
            }
        }
    }

    /**
     * Money earnings go through formatMoney and point earnings go through formatAmount, so the two
     * totals use different formatters.
     */
    private fun buildEarningsBlock(state: CourierInfoModelState.StatisticsState.Loaded) =
        CourierInfoViewState.EarningsStatistics(
            title = strings.getString(R.string.profile_statistics_earnings_title),
            totalMoneyEarningsTitle = strings.getString(R.string.profile_statistics_earnings_money),
            totalMoneyEarnings = currencyFormat.formatMoney(state.statistics.totalEarnings),
            totalBonusEarningsTitle = strings.getString(R.string.profile_statistics_earnings_points),
            totalBonusEarnings = currencyFormat.formatAmount(state.statistics.pointEarnings),
        )

    /**
     * Builds one line per order-statistics entry, in list order. Title and amount are both API
     * templates, which are formatted and then turned into strings. An empty list gives an
     * OrdersStatistics with no lines.
     */
    private fun buildStatisticsItems(state: CourierInfoModelState.StatisticsState.Loaded) =
        CourierInfoViewState.OrdersStatistics(
            lines = state.statistics.ordersStatistics.map {
                CourierInfoViewState.OrdersStatistics.Line(
                    title = apiTemplateFormatter.format(it.title).toString(),
                    value = apiTemplateFormatter.format(it.amount).toString(),
                )
            },
        )

    /**
     * For the Russian banner, the title and message come from string ids carried by its current
     * step, so the text changes with that step.
     */
    private fun buildBannerBlock(state: CourierInfoModelState) =
        when (val banner = state.selfEmployedBanner) {
            is CourierInfoModelState.BannerState.Russian -> {
                CourierInfoViewState.SelfEmployedBannerInfo(
                    banner = banner,
                    title = strings.getString(banner.currentStep.invitationTitle),
                    message = strings.getString(banner.currentStep.invitationMessage),
                )
            }

            is CourierInfoModelState.BannerState.NoBanner -> {
                CourierInfoViewState.SelfEmployedBannerInfo(
                    banner = banner,
                    title =
                        strings.getString(R.string.self_employed_turkey_profile_banner_title),
                    message =
                        strings.getString(
                            R.string.self_employed_turkey_profile_banner_message,
                        ),
                )
            }

            // A null banner state gives no banner info at all.
            null -> null
        }

    /**
     * As a when expression without an else branch, it must cover every QuickLink value, so adding
     * a link kind fails to compile until it gets a title and icon here. Each result keeps the link
     * itself.
     */
    private fun buildQuickLinkItem(quickLink: CourierInfoModelState.QuickLink): CourierInfoViewState.QuickLinkInfo =
        when (quickLink) {
            CourierInfoModelState.QuickLink.QUARANTINE_ID ->
                CourierInfoViewState.QuickLinkInfo(
                    link = quickLink,
                    title = strings.getString(R.string.profile_sections_id),
                    icon = R.drawable.ic_quick_link_quarantine_id,
                )
            CourierInfoModelState.QuickLink.PROMO ->
                CourierInfoViewState.QuickLinkInfo(
                    link = quickLink,
                    title = strings.getString(R.string.profile_sections_promo),
                    icon = R.drawable.ic_quick_link_promo,
                )
            CourierInfoModelState.QuickLink.SELFIE ->
                CourierInfoViewState.QuickLinkInfo(
                    link = quickLink,
                    title = strings.getString(R.string.profile_sections_appearance),
                    icon = R.drawable.ic_quick_link_selfie,
                )
            CourierInfoModelState.QuickLink.WALLET ->
                CourierInfoViewState.QuickLinkInfo(
                    link = quickLink,
                    title = strings.getString(R.string.profile_sections_wallet),
                    icon = R.drawable.ic_quick_link_wallet,
                )
            CourierInfoModelState.QuickLink.STATISTICS ->
                CourierInfoViewState.QuickLinkInfo(
                    link = quickLink,
                    title = strings.getString(R.string.profile_sections_statistics),
                    icon = R.drawable.ic_quick_link_statistics,
                )
        }
}

/*
 * Turns courier profile screen messages into a new CourierInfoModelState plus a set of
 * CourierInfoAction effects. Handlers that change data rebuild the derived fields through the
 * private apply helpers, each of which reads only the courier and the two configs and writes its
 * own fields. The statistics handlers move statisticsForToday between NotLoaded, Loading, Loaded
 * and Error as updates start, stall and end. Click handlers leave state as it is and emit one
 * action through emitOne.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.BannerState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoAction
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage.*
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ProfileCourierSelfEmployedButtonTap
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus

/**
 * Every handler returns a pair of state and effects. Callers pass the current state and use the
 * returned copy; no handler changes the state it receives.
 */
internal abstract class CourierInfoReducer : Reducer<CourierInfoModelState, CourierInfoMessage, CourierInfoAction> {

    /**
     * Handles Attached. It starts a silent data update and a load, and fills every derived field
     * from the courier and configs already held in state.
     */
    fun onStarted(
        msg: Attached,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return operate {
            val effects = setOf<CourierInfoAction>(
                CourierInfoAction.UpdateData(silentUpdate = true),
                CourierInfoAction.Load
            )
            // The three helpers write separate fields and read only courier and config, so their
            // order does not change the result.
            Pair(
                state
                    .applyAutostart()
                    .applyCourierFlags()
                    .applyRating(),
                effects
            )
        }
    }

    /**
     * The rating is rebuilt here because activityRating depends on the client config's
     * isActivityRatingDisplayDisabled flag. Quick links depend on the client config too, through
     * isSelfieEnabled.
     */
    fun onClientConfigUpdated(
        msg: ClientConfigUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            state
                .copy(appClientConfig = msg.clientConfig)
                .applyCourierFlags()
                .applyRating()
        }
    }

    /**
     * Only the flags and quick links read appServerConfig, through isReferralProgramEnabled, so
     * the rating is not recomputed here.
     */
    fun onServerConfigUpdated(
        msg: ServerConfigUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            state
                .copy(appServerConfig = msg.serverConfig)
                .applyCourierFlags()
        }
    }

    /**
     * A new courier can change every derived field, so all three helpers run again. A Load is also
     * queued.
     */
    fun onCourierUpdated(
        msg: CourierUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return operate {
            Pair(
                state
                    .copy(courier = msg.courier)
                    .applyAutostart()
                    .applyCourierFlags()
                    .applyRating(),
                setOf<CourierInfoAction>(CourierInfoAction.Load)
            )
        }
    }

    /**
     * Silent is false here, unlike the update queued on attach.
     */
    fun onUpdateRequested(
        msg: RefreshRequested,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.UpdateData(silentUpdate = false) }

    fun onStatisticsClicked(
        msg: StatisticsClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.Retry }

    /**
     * Marks an update as running. Statistics already on screen, or never requested, are left
     * alone.
     */
    fun onUpdateStarted(
        msg: Resumed,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            // Already loaded or not yet loaded statistics are kept, the rest shows loading again
            val statisticsState = when (val statistics = state.statisticsForToday) {
                StatisticsState.NotLoaded, is StatisticsState.Loaded -> statistics
                StatisticsState.Loading, is StatisticsState.Error -> StatisticsState.Loading
            }
            state.copy(
                isUpdateInProgress = true,
                statisticsForToday = statisticsState
            )
        }
    }

    /**
     * Any statistics that are not Loaded go back to Loading, and isUpdateInProgress is left
     * unchanged. For example, Error(e) becomes Loading, while Loaded(s) stays Loaded(s).
     */
    fun onUpdateStalled(
        msg: Paused,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            if (state.statisticsForToday is StatisticsState.Loaded) {
                state
            } else {
                state.copy(statisticsForToday = StatisticsState.Loading)
            }
        }
    }

    /**
     * Clears the in-progress flag and decides whether a failure is shown.
     */
    fun onUpdateEnded(
        msg: UpdateEnded,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            val statistics = state.statisticsForToday
            val error = msg.statisticsUpdateError
            state.copy(
                isUpdateInProgress = false,
                statisticsForToday = when {
                    // With no error, the current statistics state is kept as it is, even Loading.
                    error == null -> statistics
                    // An error never replaces data that was already loaded. For example, Loaded(s)
                    // with an error stays Loaded(s), while Loading with error e becomes Error(e).
                    statistics is StatisticsState.Loaded -> statistics
                    else -> StatisticsState.Error(error)
                }
            )
        }
    }

    /**
     * A successful statistics result always wins, whatever the previous state was.
     */
    fun onStatisticsUpdated(
        msg: StatisticsUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            state.copy(statisticsForToday = StatisticsState.Loaded(msg.statistics))
        }
    }

    fun onUnreadNotificationCountUpdated(
        msg: UnreadNotificationCountUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            // Only presence matters here: a count of 0 or below means no unread badge, and 1 or
            // more means there is one.
            state.copy(hasUnreadNotifications = msg.unreadNotificationsCount > 0)
        }
    }

    fun onInviteFriendClicked(
        msg: InviteFriendClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.OpenProfile }

    fun onSettingsClicked(
        msg: SettingsClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.ContactSupport }

    fun onAutostartClicked(
        msg: AutostartClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.OpenRatingRules }

    /**
     * The double-bang throws if rating is null. applyRating sets rating on attach and on every
     * courier or client-config update.
     */
    fun onRatingHelpClicked(
        msg: RatingRulesClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.ShowRatingRules(state.rating!!) }

    fun onHelpClicked(
        msg: HelpClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.OpenHelp }

    fun onNotificationsClicked(
        msg: NotificationsClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.OpenAutostartSettings }

    fun onQuickLinkClicked(
        msg: QuickLinkClicked,
        state: CourierInfoModelState
    ) = emitOne(state) {
        // The when is exhaustive over QuickLink, so adding a link value forces a new branch here.
        when (msg.link) {
            CourierInfoModelState.QuickLink.STATISTICS -> CourierInfoAction.Retry
            CourierInfoModelState.QuickLink.WALLET -> CourierInfoAction.OpenCourierDetails
            CourierInfoModelState.QuickLink.QUARANTINE_ID -> CourierInfoAction.Close
            CourierInfoModelState.QuickLink.SELFIE -> CourierInfoAction.OpenSettings
            CourierInfoModelState.QuickLink.PROMO -> CourierInfoAction.OpenProfile
        }
    }

    /**
     * The banner comes from the message, not from state.selfEmployedBanner.
     */
    fun onSelfEmployedClicked(
        msg: SelfEmployedClicked,
        state: CourierInfoModelState
    ) = emitOne(state) {
        // The event is logged on every tap, before the action is chosen and whichever banner was
        // tapped.
        Analytics.logEvent(ProfileCourierSelfEmployedButtonTap)
        when (msg.banner) {
            is BannerState.NoBanner -> CourierInfoAction.OpenStatistics
            is BannerState.Russian -> CourierInfoAction.OpenSelfEmployed
        }
    }

    fun onLinkClicked(
        msg: LinkClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.OpenLink(msg.link) }

    /**
     * Rebuilds the self-employed banner from the courier, the country and the statuses carried by
     * the message.
     */
    fun onSelfEmployedStatusUpdated(
        msg: SelfEmployedStatusUpdated,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoAction>> {
        return mutate {
            val banner: BannerState? = when {
                // A banned courier never gets a banner, whatever the country or status.
                state.courier.isBanned -> null
                // For RU, a banner appears only when self-employment is available and not yet
                // taken. Even then it is null if the message carries no registration step.
                state.country == Country.RU &&
                    state.courier.selfEmployedStatus.isSelfEmployedStatusAvailable() &&
                    !state.courier.selfEmployedStatus.isSelfEmployed() -> {
                    msg.russianSelfEmployedRegistrationStep?.let {
                        BannerState.Russian(it)
                    }
                }
                // For TR, only the AVAILABLE status gives a banner, and it is NoBanner.
                state.country == Country.TR &&
                    msg.turkishSelfEmployedStatus == TurkishSelfEmployedStatus.AVAILABLE -> {
                    BannerState.NoBanner
                }
                else -> null
            }
            // Assigning null removes any earlier banner.
            state.copy(selfEmployedBanner = banner)
        }
    }

    fun onBackClicked(
        msg: BackClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.Refresh }

    fun onCloseClicked(
        msg: CloseClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.Close }

    fun onContactClicked(
        msg: ContactClicked,
        state: CourierInfoModelState
    ) = emitOne(state) { CourierInfoAction.ContactSupport }

    /**
     * A ban turns off the settings and notifications buttons and the promo program. The promo
     * check uses the same condition as the PROMO quick link.
     */
    private fun CourierInfoModelState.applyCourierFlags(): CourierInfoModelState {
        val isBanned = courier.isBanned
        return copy(
            isProfileSettingsButtonAvailable = !isBanned,
            isNotificationsButtonAvailable = !isBanned,
            quickLinks = buildQuickLinks(courier, appClientConfig, appServerConfig),
            isPromoProgramAvailable = appServerConfig.isReferralProgramEnabled && !isBanned
        )
    }

    /**
     * shouldHideMoneyStatistics simply mirrors courier.hasContracts.
     */
    private fun CourierInfoModelState.applyAutostart(): CourierInfoModelState {
        return copy(
            shouldHideMoneyStatistics = courier.hasContracts
        )
    }

    /**
     * When latitude is null, the value comes from courier.rating and the type is SIMPLE. Otherwise
     * it comes from latitude and the type is CALCULATED.
     */
    private fun CourierInfoModelState.applyRating(): CourierInfoModelState {
        val (value, ratingType) = when (courier.latitude) {
            null -> courier.rating to CourierInfoModelState.CourierRating.Type.SIMPLE
            else -> courier.latitude!! to CourierInfoModelState.CourierRating.Type.CALCULATED
        }
        val rating = CourierInfoModelState.CourierRating(
            rating = value.toDouble(),
            ratingType = ratingType,
            activityRating = courier.courierPlanId.takeUnless { appClientConfig.isActivityRatingDisplayDisabled }
        )
        return copy(
            rating = rating
        )
    }

    /**
     * Builds the links in a fixed order: SELFIE, QUARANTINE_ID, WALLET, STATISTICS, PROMO. For
     * example, a banned courier who is not locked gets [WALLET, STATISTICS].
     */
    private fun buildQuickLinks(
        courier: CourierWithRelations,
        appClientConfig: AppConfig,
        appServerConfig: AppServerConfig
    ): List<CourierInfoModelState.QuickLink> {
        val result = mutableListOf<CourierInfoModelState.QuickLink>()
        val isBanned = courier.isBanned

        // Selfie
        if (appClientConfig.isSelfieEnabled &&
            courier.isSuspended &&
            !isBanned
        ) {
            result += CourierInfoModelState.QuickLink.SELFIE
        }

        // Quarantine ID
        courier.quarantine?.documents.let {
            // The let runs even when quarantine is null, because it is called on the nullable
            // documents. isNullOrEmpty therefore covers a missing quarantine, missing documents
            // and an empty list alike.
            if (!it.isNullOrEmpty() &&
                !isBanned
            ) {
                result += CourierInfoModelState.QuickLink.QUARANTINE_ID
            }
        }

        // Wallet
        if (!courier.isLocked) {
            result += CourierInfoModelState.QuickLink.WALLET
        }

        // Statistics
        result += CourierInfoModelState.QuickLink.STATISTICS

        // Promo
        if (appServerConfig.isReferralProgramEnabled &&
            !isBanned
        ) {
            result += CourierInfoModelState.QuickLink.PROMO
        }

        // A read-only copy is returned, so the list stored in state is not the mutable builder.
        return result.toList()
    }
}

/*
 * Turns courier profile screen actions into navigation calls, UI effects and state messages for
 * the store. Most handlers are one step: they build a screen with screenFactory and push it onto
 * router, or they build a dialog effect from string resources. onUpdateData does the real work: it
 * starts a courier sync and a daily statistics refresh together, waits for both, and then
 * publishes messages in a fixed order. The class keeps no mutable state of its own; all data flows
 * out through publishMessage and publishEffect.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import app.network.error.toApiError
import app.selfemployed.SelfEmployedSource
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoAction
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoEffect
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage
import autostart.AutostartProvider
import kotlinx.coroutines.coroutineScope
import io.reactivex.Single
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.model.courier.statistics.local.CourierStatistics

/**
 * Abstract base that holds the injected sources, router and strings; each handler is chosen by the
 * action type in its parameter, not by its name.
 */
abstract class CourierInfoExecutor(
    private val authorizationManager: AuthorizationManager,
    private val courierProvider: CourierRepository,
    private val courierStatisticsProvider: CourierStatisticsProvider,
    private val selfEmployedProvider: SelfEmployedSource,
    private val listOfNotifications: NotificationsList,
    private val autostartProvider: AutostartProvider,
    private val screenFactory: CourierInfoScreenFactory,
    private val router: AppRouter,
    private val strings: StringResources
) : Executor<CourierInfoMessage, CourierInfoAction, CourierInfoEffect>() {

    // Maybe refresh notification list
    suspend fun refreshNotifications(cmd: CourierInfoAction.OpenNotifications) {
        // The list is only refreshed when it reports that it needs it, so repeated calls do no
        // extra work.
        if (listOfNotifications.needsUpdate()) {
            listOfNotifications.update()
        }
    }

    suspend fun goBack(cmd: CourierInfoAction.Refresh) {
        // Handles the Refresh action by leaving the current screen through the router.
        router.exit()
    }

    suspend fun loadSelfEmployedStatus(cmd: CourierInfoAction.Load) {
        // The Turkish status is null when authorizationManager has no current courier, and the
        // message carries that null as is.
        publishMessage(
            CourierInfoMessage.SelfEmployedStatusUpdated(
                russianSelfEmployedRegistrationStep = selfEmployedProvider.getRegistrationStep(),
                turkishSelfEmployedStatus = authorizationManager.courier?.getTurkishSelfEmployedStatus()
            )
        )
    }

    suspend fun showAutostartDialog(cmd: CourierInfoAction.OpenRatingRules) {
        publishEffect(
            CourierInfoEffect.ShowAutostartSettings(
                title = strings.getString(R.string.autostart_check_settings_dialog_title),
                message = strings.getString(R.string.autostart_check_settings_dialog_message),
                positiveButton = strings.getString(R.string.settings),
                negativeButton = strings.getString(R.string.cancel),
                autostartRestrictionsSettingsIntents = listOfNotNull(autostartProvider.getSettingsIntent())
            )
        )
    }

    suspend fun openPrimaryScreen(cmd: CourierInfoAction.OpenHelp) {
        router.forward(screenFactory.openIdQuarantineScreen())
    }

    suspend fun openScreenForCommand(cmd: CourierInfoAction.OpenLink) {
        // The only navigation handler that reads data from its action: the link is passed straight
        // to the web screen.
        router.forward(screenFactory.openWebScreen(cmd.link))
    }

    suspend fun openSupport(cmd: CourierInfoAction.OpenAutostartSettings) {
        router.forward(screenFactory.openSupportScreen())
    }

    suspend fun openSettings(cmd: CourierInfoAction.OpenProfile) {
        router.forward(screenFactory.openSettingsScreen())
    }

    suspend fun openTaxes(cmd: CourierInfoAction.Close) {
        router.forward(screenFactory.openTaxesScreen())
    }

    suspend fun openPromo(cmd: CourierInfoAction.OpenSelfEmployed) {
        router.forward(screenFactory.openPromoScreen())
    }

    suspend fun openStatistics(cmd: CourierInfoAction.OpenStatistics) {
        router.forward(screenFactory.openStatisticsScreen())
    }

    suspend fun openAutostart(cmd: CourierInfoAction.OpenSettings) {
        router.forward(screenFactory.openAutostartScreen())
    }

    suspend fun openInvite(cmd: CourierInfoAction.ContactSupport) {
        router.forward(screenFactory.openInviteScreen())
    }

    suspend fun openSelfie(cmd: CourierInfoAction.Retry) {
        router.forward(screenFactory.openSelfieScreen())
    }

    suspend fun openWallet(cmd: CourierInfoAction.OpenCourierDetails) {
        router.forward(screenFactory.openWalletScreen())
    }

    suspend fun showRatingInfo(cmd: CourierInfoAction.ShowRatingRules) {
        // Both text pairs depend on the rating type: SIMPLE picks the old-rating strings and
        // CALCULATED picks the cumulative ones.
        val aboutDialog = CourierInfoEffect.ShowRatingRulesDialog(
            ratingTitle = when (cmd.currentRating.ratingType) {
                CourierInfoModelState.CourierRating.Type.SIMPLE -> {
                    strings.getString(R.string.profile_rating_about_old_title)
                }
                CourierInfoModelState.CourierRating.Type.CALCULATED -> {
                    strings.getString(R.string.profile_rating_about_cumulative_title)
                }
            },
            ratingMessage = when (cmd.currentRating.ratingType) {
                CourierInfoModelState.CourierRating.Type.SIMPLE -> {
                    strings.getString(R.string.profile_rating_about_old_description)
                }
                CourierInfoModelState.CourierRating.Type.CALCULATED -> {
                    strings.getString(R.string.profile_rating_about_cumulative_description)
                }
            },
            activityRatingTitle = cmd.currentRating.activityRating?.let {
                strings.getString(R.string.profile_activity_rating_about_title)
            },
            activityRatingMessage = cmd.currentRating.activityRating?.let {
                strings.getString(R.string.profile_activity_rating_about_description)
            },
            closeButton = strings.getString(R.string.profile_rating_about_ok_button)
        )
        publishEffect(aboutDialog)
    }

    suspend fun onUpdateData(cmd: CourierInfoAction.UpdateData) = coroutineScope {
        // A silent update skips both the Resumed message and the error snackbar further down.
        if (!cmd.silentUpdate) {
            publishMessage(CourierInfoMessage.Resumed)
        }

        // showProgress publishes Paused; the block passed after it does the loading.
        withDelayedProgressAsync(
            showProgress = {
                publishMessage(CourierInfoMessage.Paused)
            }
        ) {

            // The courier is read only after sync completes, because andThen subscribes to the
            // deferred Single at that point.
            val courierDeferred = authorizationManager.sync().andThen(
                Single.defer {
                    // If getCurrent returns null, the !! throws inside defer, so the failure
                    // becomes an error of the Single instead of escaping directly.
                    Single.just(courierProvider.getCurrent()!!)
                }
            ).deferSafe(this)

            // Both deferreds are created before either is awaited, so the sync and the statistics
            // request run at the same time.
            val statisticsDeferred = courierStatisticsProvider
                .updateStatistics(CourierStatistics.Period.DAY)
                .deferSafe(this)

            // The awaits wait for both results, so a failed courier request does not cancel the
            // statistics result.
            val courierResult = courierDeferred.await()
            val statisticsResult = statisticsDeferred.await()

            // Each part that has data is published on its own, so a success on one side still
            // updates the screen when the other side fails.
            courierResult.data?.let {
                publishMessage(CourierInfoMessage.CourierUpdated(it))
            }

            statisticsResult.data?.let {
                publishMessage(CourierInfoMessage.StatisticsUpdated(it))
            }

            // UpdateEnded is sent on every run and carries both errors, each converted to an API
            // error or null.
            publishMessage(
                CourierInfoMessage.UpdateEnded(
                    courierResult.error?.toApiError(),
                    statisticsResult.error?.toApiError()
                )
            )

            // The courier error wins when both fail. For example, with courier success and a
            // statistics network failure, the statistics error is used and generic_network_error
            // is chosen.
            val error = courierResult.error ?: statisticsResult.error
            if (error != null) {
                // Only a network error gets the network text; any other error gets the generic
                // unknown error.
                val messageId = when (error.toApiError().isNetworkError) {
                    true -> R.string.generic_network_error
                    else -> R.string.generic_unknown_error
                }

                if (!cmd.silentUpdate) {
                    publishEffect(CourierInfoEffect.ShowErrorSnackbar(strings.getString(messageId)))
                }
            }
        }
    }
}

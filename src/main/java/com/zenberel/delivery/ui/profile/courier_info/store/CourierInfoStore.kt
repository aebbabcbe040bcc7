package com.zenberel.delivery.ui.profile.courier_info.store

import android.content.Intent
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.StateMapper
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.holiday.HolidayProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import autostart.AutostartProvider
import app.network.error.ApiError
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import ru.mibetec.model.courier.statistics.local.CourierStatistics

class CourierInfoStore(
    reducer: Reducer<CourierInfoModelState, CourierInfoStore.CourierInfoMessage, CourierInfoStore.CourierInfoAction>,
    executor: Executor<CourierInfoStore.CourierInfoMessage, CourierInfoStore.CourierInfoAction, CourierInfoStore.CourierInfoEffect>,
    stateMapper: StateMapper<CourierInfoModelState, CourierInfoViewState>,
    runtime: Store.Runtime,
    private val authorizationManager: AuthorizationManager,
    private val courierProvider: CourierRepository,
    private val appConfigProvider: AppConfigRepository,
    private val countryProvider: CountryProvider,
    private val autostartProvider: AutostartProvider,
    private val listOfNotifications: NotificationsList,
    private val holidayProvider: HolidayProvider,
) : Store<CourierInfoModelState, CourierInfoViewState, CourierInfoStore.CourierInfoMessage, CourierInfoStore.CourierInfoAction, CourierInfoStore.CourierInfoEffect>(
    reducer = reducer,
    executor = executor,
    stateMapper = stateMapper,
    runtime = runtime,
) {

    /**
     * The courier is read with !!, so this store may only be built once a courier is loaded;
     * otherwise construction throws a NullPointerException. Flags such as the notifications button
     * start false and the rating starts null until later messages fill them in.
     */
    override fun initialState(): CourierInfoModelState = CourierInfoModelState(
        isUpdateInProgress = false,
        courier = courierProvider.getCurrent()!!,
        appClientConfig = appConfigProvider.clientConfig,
        appServerConfig = appConfigProvider.serverConfig,
        statisticsForToday = CourierInfoModelState.StatisticsState.NotLoaded,
        shouldHideMoneyStatistics = false,
        country = countryProvider.currentCountry,
        currentHoliday = holidayProvider.currentHoliday,
        hasUnreadNotifications = false,
        isProfileSettingsButtonAvailable = false,
        isNotificationsButtonAvailable = false,
        rating = null,
        quickLinks = listOf(),
        isAutostartRestrictionsPossible = autostartProvider.autostartRestrictionsPossible,
        selfEmployedBanner = null,
        isPromoProgramAvailable = false,
    )

    override fun onAttach() {
        super.onAttach()
        dispatch(CourierInfoMessage.Attached)
        // Courier emissions whose value is null are dropped, so the state keeps the last non-null
        // courier. Values move to the main thread before they are dispatched.
        cancelOnDetach {
            coroutineScope {
            launch {
            courierProvider.observe()
                .filter { it.value != null }
                .map { it.value!! }
                .observeOnMainObservable()
                .asFlow()
                .collect {
                    dispatch(CourierInfoMessage.CourierUpdated(it))
                }
            }
            launch {
            // Snapshots are compared by the version of their state value, so a re-emission with
            // the same version is not dispatched again. Snapshots whose data is still null are
            // skipped, which keeps the initial server config in place.
            appConfigProvider.getServerConfigResource().observable
                .distinctUntilChanged { snapshot -> snapshot.stateValue.version }
                .filter { it.data != null }
                .map { it.data!! }
                .observeOnMainObservable()
                .asFlow()
                .collect {
                    dispatch(CourierInfoMessage.ServerConfigUpdated(it))
                }
            }
            launch {
            // This uses the same version-based de-duplication and null-data skipping as the server
            // config above.
            appConfigProvider.getClientConfigResource().observable
                .distinctUntilChanged { snapshot -> snapshot.stateValue.version }
                .filter { it.data != null }
                .map { it.data!! }
                .observeOnMainObservable()
                .asFlow()
                .collect {
                    dispatch(CourierInfoMessage.ClientConfigUpdated(it))
                }
            }
            }
        }
        // The count is read directly once here, so the state is correct even if the list never
        // reports another update.
        updateUnreadNotificationsCount()
        // The listener is registered as strong and must be removed in onDetach. Each attach adds
        // it again, so attach and detach have to stay paired.
        listOfNotifications.addStrongOnUpdateListener(updatableListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Removal depends on passing the same listener instance. That instance is created once
        // with the store, so the add and remove calls match.
        listOfNotifications.removeOnUpdateListener(updatableListener)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        authorizationManager.sendLegacyAuthorizationId()
    }

    /**
     * Only a successful update refreshes the count. On a start or a failure nothing is dispatched,
     * so the last count dispatched stays shown.
     */
    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {

        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateUnreadNotificationsCount()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {

        }
    }

    private fun updateUnreadNotificationsCount() {
        // An empty list counts as zero unread even if the reported count is positive. A negative
        // count also becomes zero, so only values above zero are dispatched.
        if (listOfNotifications.items.isNotEmpty() && listOfNotifications.unreadNotificationsCount > 0) {
            dispatch(CourierInfoMessage.UnreadNotificationCountUpdated(listOfNotifications.unreadNotificationsCount))
        } else {
            dispatch(CourierInfoMessage.UnreadNotificationCountUpdated(0))
        }
    }

    sealed interface CourierInfoMessage {
        object Attached : CourierInfoMessage
        object Detached : CourierInfoMessage
        object Paused : CourierInfoMessage
        object Resumed : CourierInfoMessage

        object BackClicked : CourierInfoMessage
        object CloseClicked : CourierInfoMessage
        object AutostartClicked : CourierInfoMessage
        object RefreshRequested : CourierInfoMessage
        object HelpClicked : CourierInfoMessage
        object SettingsClicked : CourierInfoMessage
        object ContactClicked : CourierInfoMessage
        object RatingRulesClicked : CourierInfoMessage
        object StatisticsClicked : CourierInfoMessage
        object InviteFriendClicked : CourierInfoMessage
        object NotificationsClicked : CourierInfoMessage
        data class CourierUpdated(val courier: CourierWithRelations) : CourierInfoMessage
        data class SelfEmployedStatusUpdated(
            val russianSelfEmployedRegistrationStep: SelfEmployedRegistrationStep?,
            val turkishSelfEmployedStatus: TurkishSelfEmployedStatus?,
        ) : CourierInfoMessage

        data class ServerConfigUpdated(val serverConfig: AppServerConfig) : CourierInfoMessage

        data class ClientConfigUpdated(val clientConfig: AppConfig) : CourierInfoMessage

        data class StatisticsUpdated(val statistics: CourierStatistics) : CourierInfoMessage

        data class QuickLinkClicked(val link: CourierInfoModelState.QuickLink) : CourierInfoMessage
        /**
         * Each error is null when its own request succeeded, so one failure can be reported
         * without the other.
         */
        data class UpdateEnded(
            val userUpdateError: ApiError?,
            val statisticsUpdateError: ApiError?,
        ) : CourierInfoMessage

        data class LinkClicked(val link: String) : CourierInfoMessage
        data class SelfEmployedClicked(val banner: CourierInfoModelState.BannerState) : CourierInfoMessage
        data class UnreadNotificationCountUpdated(val unreadNotificationsCount: Int) : CourierInfoMessage
    }

    sealed interface CourierInfoAction {
        /**
         * The silent flag tells a background refresh apart from one the user can see.
         */
        data class UpdateData(val silentUpdate: Boolean) : CourierInfoAction

        object Refresh : CourierInfoAction

        object OpenRatingRules : CourierInfoAction
        data class ShowRatingRules(val currentRating: CourierInfoModelState.CourierRating) : CourierInfoAction
        object OpenHelp : CourierInfoAction
        object OpenAutostartSettings : CourierInfoAction
        object OpenProfile : CourierInfoAction
        object Load : CourierInfoAction
        object Close : CourierInfoAction
        object OpenSelfEmployed : CourierInfoAction
        object OpenSettings : CourierInfoAction
        object ContactSupport : CourierInfoAction
        data class OpenLink(val link: String) : CourierInfoAction
        object Retry : CourierInfoAction
        object OpenStatistics : CourierInfoAction
        object OpenCourierDetails : CourierInfoAction
        object OpenNotifications : CourierInfoAction
    }

    sealed interface CourierInfoEffect {
        data class ShowErrorSnackbar(val message: String) : CourierInfoEffect
        /**
         * The intent list is passed as given and may be empty.
         */
        data class ShowAutostartSettings(
            val title: String,
            val message: String,
            val positiveButton: String,
            val negativeButton: String,
            val autostartRestrictionsSettingsIntents: List<Intent>,
        ) : CourierInfoEffect

        data class ShowRatingRulesDialog(
            val ratingTitle: String,
            val ratingMessage: String,
            val activityRatingTitle: String?,
            val activityRatingMessage: String?,
            val closeButton: String,
        ) : CourierInfoEffect
    }
}

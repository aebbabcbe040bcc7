/*
 * Backs the app's ChatService with the Intercom SDK. start initializes the SDK once, using
 * credentials for the current country. From then on, every courier emission logs the matching
 * Intercom user in or out and refreshes in-app message visibility, and Firebase push tokens are
 * forwarded to Intercom. User attributes are fetched from the backend, mapped into Intercom
 * attributes and pushed with updateUser. Syncs are throttled by lastSyncTime and syncInProgress.
 * Open chat sessions and a PENDING or FRAUD device status hide in-app messages.
 */
package ru.mibetec.ui.chat.intercom

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import api.IntercomApi
import app.base.BaseApplication
import chat.ChatService
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.disposables.Disposable
import app.log.Logger
import app.network.helpers.ApiCreator
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.noUnsubscribe
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.DeviceStatus
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.model.token.local.PushToken

class IntercomChat(
    apiBuilder: ApiCreator,
    private val countryProvider: CountryProvider,
    private val pushTokenProvider: PushTokenRegistry,
    private val courierProvider: CourierRepository,
    private val mainActivityIntentBuilder: (Context) -> Intent,
) : ChatService {

    private val intercomApi = apiBuilder.createApi(IntercomApi::class.java, ApiType.NEW_2_x)

    private val intercomPushClient = IntercomPushClient()

    /**
     * This is the courier's ordersCount value that is currently logged in to Intercom as the user
     * id, or null when no Intercom user is logged in.
     */
    private var registeredUserId: Int? = null
    private var courier: CourierWithRelations? = null
    /**
     * The flag is set on subscribe and cleared in doFinally, so it is true only while an attribute
     * request is running.
     */
    private var syncInProgress = false
    private var syncDisposable: Disposable? = null
    private var initialized = false
    /**
     * It starts a day in the past so that the first isSyncDue check passes at once.
     */
    private var lastSyncTime: DateTime = DateTime.now().minusDays(1)
    private val sessions = mutableListOf<ChatService.ChatSession>()

    /**
     * Initialization runs only once, and only when a country is known; a call made without a
     * country does nothing and leaves a later call free to retry.
     */
    override fun start() {
        val country = countryProvider.country
        if (!initialized && country != null) {
            initialize(country)
            initialized = true
        }
    }

    override fun stop() = Unit

    /**
     * Disposing first keeps a sync that is still running for the previous user from calling
     * updateUser after the logout.
     */
    private fun logout() {
        Logger.debugTagged("Intercom", "Intercom logout")
        syncDisposable?.dispose()
        Intercom.client().logout()
    }

    /**
     * Without a courier nothing is synced. A new call disposes any running sync, so only the
     * latest request can apply its attributes.
     */
    private fun syncUserAttributes() {
        if (courier == null) {
            return
        }

        Logger.debugTagged("Intercom", "Starting user attributes sync")
        syncDisposable?.dispose()
        syncDisposable = intercomApi.queryAttributes()
            .map {
                val builder = UserAttributes.Builder()
                // A null attribute list or a null name throws inside map, and the failure ends up
                // in the error callback, where it is only logged.
                it.attributes!!.forEach { attribute ->
                    val key = attribute.name!!
                    // One value that is neither a primitive nor null fails the whole sync, not
                    // just that attribute.
                    val jsonValue = when (val value = attribute.value) {
                        is JsonPrimitive -> value
                        is JsonNull -> null
                        else -> throw IllegalStateException("Value must be JsonPrimitive or JsonNull")
                    }
                    when {
                        key == "name" -> builder.withName(jsonValue?.asString)
                        key == "phone" -> builder.withPhone(jsonValue?.asString)
                        key == "email" -> builder.withEmail(jsonValue?.asString)
                        jsonValue == null -> builder.withCustomAttribute(key, null)
                        jsonValue.isString -> builder.withCustomAttribute(key, jsonValue.asString)
                        jsonValue.isBoolean -> builder.withCustomAttribute(key, jsonValue.asBoolean)
                        jsonValue.isNumber -> {
                            // Numbers close to a whole value are sent as long, the rest as double
                            val number = jsonValue.asNumber
                            // For example, 3.000001 differs from 3 by 1e-6, so it is sent as the
                            // long 3, while 2.5 differs by 0.5 and is sent as a double.
                            if (Math.abs(number.toDouble() - number.toInt()) < 1e-05) {
                                builder.withCustomAttribute(key, number.toLong())
                            } else {
                                builder.withCustomAttribute(key, number.toDouble())
                            }
                        }
                    }
                }
                builder.build()
            }
            .doOnSubscribe { syncInProgress = true }
            .doFinally { syncInProgress = false }
            .subscribe(
                {
                    Logger.debugTagged("Intercom", "User attributes sync complete")
                    Intercom.client().updateUser(it)
                    // The timestamp moves only on success, so after a failed sync the next
                    // isSyncDue check still passes.
                    lastSyncTime = DateTime.now()
                },
                {
                    Logger.errorTaggedWithStackTrace("Intercom", "User attributes sync failed", it)
                }
            )
    }

    /**
     * There are three outcomes: the same user as before gets a sync if one is due; a new or
     * changed courier triggers a login followed by a full sync; no courier logs Intercom out.
     */
    private fun updateIntercomUser() {
        Logger.debugTagged("Intercom", "user is ready to update")
        if (registeredUserId != null && registeredUserId == courier?.ordersCount) {
            Logger.debugTagged("Intercom", "current user is same as registered")
            if (isSyncDue()) {
                syncUserAttributes()
            }
            return
        }

        // For example, if user 5 is registered and the courier now reports 7, Intercom logs out 5,
        // logs in 7 and syncs.
        if (courier != null && (registeredUserId == null || registeredUserId != courier?.ordersCount)) {
            if (registeredUserId != null) {
                Logger.debugTagged("Intercom", "User changed from ${registeredUserId} to ${courier!!.ordersCount}, logging out")
                logout()
            }

            registeredUserId = courier!!.ordersCount
            Logger.debugTagged("Intercom", "Registering intercom user with id: $registeredUserId")
            val registration = Registration.create()
            registration.withUserId(registeredUserId!!.toString())
            Intercom.client().loginIdentifiedUser(registration)
            syncUserAttributes()
            return
        }

        // This is reached only when there is no courier.
        if (registeredUserId != null) {
            Logger.debugTagged("Intercom", "User logged out, logging out intercom as well")
            logout()
            registeredUserId = null
        }
    }

    private fun updateInAppMessageVisibility() {
        // Messages are visible only when the device status is neither PENDING nor FRAUD and no
        // chat session is open.
        val onHold = courier?.deviceStatus == DeviceStatus.PENDING || courier?.deviceStatus == DeviceStatus.FRAUD
        Intercom.client().setInAppMessageVisibility(
            if (!onHold && sessions.isEmpty()) Intercom.Visibility.VISIBLE
            else Intercom.Visibility.GONE
        )
    }

    private fun initialize(country: Country) {
        val credentials = IntercomCredentialsProvider.credentialsFor(country)
        Intercom.initialize(BaseApplication.getApplication(), credentials.apiKey, credentials.appId)

        // The current courier is read before subscribing, so it is available even before the
        // stream emits.
        courier = courierProvider.getCurrent()
        courierProvider.observe().subscribe {
            courier = it.value
            updateIntercomUser()
            updateInAppMessageVisibility()
        }.noUnsubscribe()

        // Only Firebase tokens are passed on to Intercom; tokens of any other type are dropped.
        pushTokenProvider.tokenStream
            .filter { it.type == PushToken.Type.FIREBASE }
            .subscribe {
                intercomPushClient.sendTokenToIntercom(BaseApplication.getApplication(), it.token)
            }.noUnsubscribe()
    }

    override fun createSession(): ChatService.ChatSession {
        // Each session registers at creation, which hides in-app messages until it is released.
        return IntercomChatSession().also { it.register() }
    }

    override fun handlePush(data: Map<String, String>, rawMessage: Any?) {
        intercomPushClient.handlePush(BaseApplication.getApplication(), data)
    }

    override fun isIntercomPush(data: Map<String, String>, rawMessage: Any?): Boolean {
        return intercomPushClient.isIntercomPush(data)
    }

    override fun showMessageComposer(context: Context, initialMessage: String) {
        // A sync is started unless one is already running, and the composer opens without waiting
        // for it.
        if (!syncInProgress) {
            syncUserAttributes()
        }
        Analytics.setScreen(AnalyticsScreens.INTERCOM_CHAT)
        Intercom.client().displayMessageComposer(initialMessage)
    }

    override fun showMessenger(context: Context) {
        if (!syncInProgress) {
            syncUserAttributes()
        }
        Analytics.setScreen(AnalyticsScreens.INTERCOM_CHAT)
        Intercom.client().displayMessenger()
    }

    override fun handlePushMessage(message: String?, context: Context) {
        // The back stack is built on the main activity's intent, so backing out of the opened
        // message lands in that activity.
        Intercom.client().handlePushMessage(
            TaskStackBuilder.create(context).addNextIntent(mainActivityIntentBuilder.invoke(context))
        )
    }

    private fun isSyncDue(): Boolean {
        // minutesBetween counts whole minutes, so a gap of 10 minutes 59 seconds gives 10 and is
        // not yet due; the gap must reach 11.
        return !syncInProgress && Minutes.minutesBetween(lastSyncTime, DateTime.now()).minutes > 10
    }

    override fun isIntercomDeepLink(deepLink: String?): Boolean {
        // A null link gives false, and any string starting with "intercom" counts as an Intercom
        // link.
        return deepLink?.startsWith("intercom") == true
    }

    override fun refreshUserAttributes(force: Boolean) {
        if (!initialized) return
        // A forced refresh ignores both the time limit and syncInProgress, so it replaces any sync
        // that is already running.
        if (isSyncDue() || force) {
            syncUserAttributes()
        }
    }

    private inner class IntercomChatSession : ChatService.ChatSession {

        fun register() {
            sessions.add(this)
            updateInAppMessageVisibility()
        }

        override fun release() {
            // Releasing the same session twice removes nothing the second time, but visibility is
            // still recomputed.
            sessions.remove(this)
            updateInAppMessageVisibility()
        }
    }
}

/*
 * Reports device details to the backend and answers simple device capability queries. A sync is
 * first requested when any activity becomes visible. It reruns whenever the courier or the push
 * token changes. Each run waits three seconds, reads the current push token, posts device details
 * to get an application id, then posts the location-permission level for that id. The mutable
 * syncDisposable and syncRequested fields let at most one run be held at a time and keep resyncs
 * from starting before the first request. onDestroy must be called to undo the listener
 * registrations and the subscription made in init.
 */
package com.zenberel.delivery.model.device.info

import android.app.Activity
import android.content.Context
import android.nfc.NfcManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.log.Logger
import app.network.helpers.ApiCreator
import com.zenberel.delivery.location.LocationPermissionManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.utils.PackageChecker
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import math.roundDoubleToInt
import device.DeviceInfoApi
import device.DeviceInfoDto
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.Installable
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.model.token.local.PushToken
import permissions.SetApplicationPermissionsApi
import permissions.SetApplicationPermissionsRequest
import java.util.concurrent.TimeUnit

class DeviceInfoProvider(
    private val appContext: Context,
    private val pushTokenProvider: PushTokenRegistry,
    private val deviceIdProvider: DeviceIdProvider,
    apiBuilder: ApiCreator
) : DeviceCapabilities {

    private val deviceInfoApi = apiBuilder.createApi(
        DeviceInfoApi::class.java,
        ApiType.NEW_2_x,
        tag = "DeviceInfoApi"
    )
    private val permissionsApi = apiBuilder.createApi(
        SetApplicationPermissionsApi::class.java,
        ApiType.NEW_2_x,
        tag = "SetApplicationPermissionsApi"
    )

    /**
     * Holds the pending or running sync; while it is non-null, scheduleSynchronization does
     * nothing.
     */
    private var syncDisposable: Disposable? = null
    /**
     * Set on the first scheduleSynchronization call and never reset; courier and push-token
     * changes trigger resyncs only once it is true.
     */
    private var syncRequested = false

    private val activityListener = object : BaseActivity.ActivityVisibilityListener {
        override fun onActivityDidAppear(activity: Activity) {
            // Only the first visible activity starts a sync; later appearances are ignored once
            // syncRequested is set.
            if (!syncRequested) {
                Logger.debugTagged(TAG, "App became visible, triggering initial sync")
                scheduleSynchronization()
            }
        }

        override fun onActivityDidDisappear() {}
    }

    private val courierListener = AuthorizationManager.CourierChangedListener { courier ->
        onAuthorizationChanged(courier)
    }

    private var pushTokenDisposable: Disposable? = null

    init {
        AuthorizationManager.getInstance().addCourierListener(courierListener)
        BaseActivity.addActivityListener(activityListener)

        // The stream may emit right away, but onPushTokenChanged ignores emissions until a sync
        // has been requested.
        pushTokenDisposable = pushTokenProvider
            .tokenStream
            .subscribe(
                { onPushTokenChanged() },
                { t -> Logger.errorTaggedWithStackTrace(TAG, "Push token stream failure", t) }
            )
    }

    private fun logSyncSuccess() {
        Logger.debugTagged(TAG, "Sync success")
    }

    /**
     * Posts the device id, optional push token, model, display size in pixels and battery
     * capacity, and yields the application id from the response.
     */
    private fun sendDeviceInfo(pushToken: PushToken?): Single<String> {
        val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)

        // Both push fields are null when no token was obtained; the request is still sent.
        val requestBody = DeviceInfoDto(
            deviceIdProvider.deviceId,
            token = pushToken?.token,
            pushService = pushToken?.type?.label,
            deviceType = "android",
            deviceModel = Build.MODEL,
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            batteryCapacity = batteryCapacity(appContext)
        )

        return deviceInfoApi.submitDeviceInfo(requestBody)
            .doOnSuccess { response ->
                if (!response.isSuccessful) {
                    // Throwing inside doOnSuccess turns an unsuccessful or incomplete response
                    // into an error of the Single, which the retry in synchronize then sees.
                    throw RuntimeException("response was not successful")
                }

                // This check guarantees application is non-null when the following map
                // dereferences it.
                if (response.application == null) {
                    throw RuntimeException("response field 'application' was null")
                }
            }
            .map { response ->
                return@map response.application!!.id
            }
            .doOnError { failure ->
                Logger.errorTaggedWithStackTrace(
                    TAG,
                    "DeviceInfoApi#submitDeviceInfo failure",
                    failure
                )
            }
    }

    /**
     * Sends only the application id and the location-permission level; the call yields no value
     * beyond completion.
     */
    private fun sendPermissionsInfo(deviceApplicationId: String): Completable {
        val permissionsBody = SetApplicationPermissionsRequest(
            applicationId = deviceApplicationId,
            backgroundLocation = locationPermissionLevel(),
        )

        return permissionsApi.setApplicationPermissions(permissionsBody)
    }

    /**
     * Clearing the field after disposing lets the next scheduleSynchronization start a new run.
     */
    private fun disposeSync() {
        syncDisposable?.dispose()
        syncDisposable = null
    }

    private fun logSyncComplete() {
        Logger.debugTagged(TAG, "Synchronization of device info complete")
    }

    /**
     * When logged out it completes at once without any request. Otherwise the token lookup,
     * device-info post and permissions post form one chain. Any failure restarts the whole chain
     * from the token lookup under the backoff policy, so a failed permissions post resends device
     * info too.
     */
    private fun synchronize(): Completable {
        return if (AuthorizationManager.getInstance().isLoggedOut) {
            Completable.complete()
        } else {
            queryPushToken()
                .subscribeOn(Schedulers.io())
                .flatMap { token -> sendDeviceInfo(token.value) }
                .flatMapCompletable { deviceApplicationId ->
                    sendPermissionsInfo(deviceApplicationId)
                }
                .retryWhen(
                    ExponentialBackoff(
                        maxRetries = 4,
                        baseDelay = 5,
                        baseDelayUnits = TimeUnit.SECONDS
                    )
                )
                .doOnError {
                    Logger.errorTagged(
                        TAG,
                        "Synchronization of device info failed after 3 retries"
                    )
                }
                .doOnComplete { logSyncComplete() }
        }
    }

    /**
     * Ignores the error and yields an empty holder, so a missing token never fails the sync.
     */
    private fun emptyTokenOnError(error: Throwable): ValueHolder<PushToken?> {
        return ValueHolder<PushToken?>(null)
    }

    /**
     * Takes the first emitted token, or an empty holder if the stream completes without one; after
     * 30 seconds without a value, or on any error, it also falls back to an empty holder.
     */
    private fun queryPushToken(): Single<ValueHolder<PushToken?>> {
        return pushTokenProvider
            .tokenStream
            .map { token -> ValueHolder<PushToken?>(token) }
            .first(ValueHolder(null)) // just to prevent "no such element" error on empty stream
            .timeout(30L, TimeUnit.SECONDS)
            .onErrorReturn { emptyTokenOnError(it) }
    }

    /**
     * The 3-second timer delays each run, so a burst of triggers within 3 seconds, each cancelling
     * the previous run, ends up starting a single run.
     */
    fun scheduleSynchronization() {
        if (syncDisposable == null) {
            syncRequested = true
            // Declared before assignment so the doFinally lambda can compare against this very
            // subscription.
            var disposable: Disposable? = null
            // doFinally clears the field only if it still holds this run, so a run disposed by a
            // resync cannot null out the newer one that replaced it.
            disposable = Completable
                .timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .andThen(synchronize())
                .doFinally { if (syncDisposable === disposable) syncDisposable = null }
                .subscribe(
                    { logSyncSuccess() },
                    { t -> Logger.errorTaggedWithStackTrace(TAG, "Sync failure", t) }
                )
            syncDisposable = disposable
        }
    }

    // region DeviceCapabilities implementation
    override fun isNfcAvailable(): Boolean {
        // Only checks that a default adapter exists, not whether NFC is switched on.
        val manager = ContextCompat.getSystemService(appContext, NfcManager::class.java)
        val adapter = manager?.defaultAdapter
        return adapter != null
    }

    override fun isInstallableInstalled(installable: Installable): Boolean =
        PackageChecker.isInstalled(appContext, installable.id)

    /**
     * Unregisters both listeners and disposes the token subscription and any pending run; init's
     * registrations are undone only here.
     */
    override fun onDestroy() {
        AuthorizationManager.getInstance().removeCourierListener(courierListener)

        BaseActivity.removeActivityListener(activityListener)
        pushTokenDisposable?.dispose()
        disposeSync()
    }
    // endregion

    private fun onAuthorizationChanged(courier: CourierWrapper?) {
        // Resyncs only after the first request. Disposing first is required because
        // scheduleSynchronization does nothing while syncDisposable is set.
        if (syncRequested) {
            Logger.debugTagged(TAG, "Authorization changed, triggering resync")
            disposeSync()
            scheduleSynchronization()
        }
    }

    /**
     * Reads the rated capacity through reflection on a hidden platform class; a reported 3000.0,
     * for example, becomes 3000. Any failure, including a missing class or a non-Double result, is
     * logged and yields 0, which is then sent as the capacity.
     */
    private fun batteryCapacity(context: Context): Int {
        return try {
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfileInstance = powerProfileClass
                .getConstructor(Context::class.java)
                .newInstance(context)
            val batteryCapacity = powerProfileClass
                .getMethod("getAveragePower", String::class.java)
                .invoke(powerProfileInstance, "battery.capacity")
            roundDoubleToInt(batteryCapacity as Double)
        } catch (ex: Exception) {
            Logger.errorTaggedWithStackTrace(
                TAG,
                "Cannot figure out battery capacity",
                ex
            )
            0
        }
    }

    /**
     * Background permission is checked first, so a device holding both background and coarse
     * permission reports allow_always. Coarse alone gives allow_when_app_in_use.
     */
    private fun locationPermissionLevel(): String {
        return when {
            LocationPermissionManager.hasBackgroundLocationPermission() -> "allow_always"
            LocationPermissionManager.hasCoarseLocationPermission() -> "allow_when_app_in_use"
            else -> "denied"
        }
    }

    /**
     * Same restart pattern as onAuthorizationChanged: cancel any pending run, then schedule a
     * fresh one with its 3-second delay.
     */
    private fun onPushTokenChanged() {
        if (syncRequested) {
            Logger.debugTagged(TAG, "Push token changed, triggering resync")
            disposeSync()
            scheduleSynchronization()
        }
    }

    companion object {

        private const val TAG = "DeviceInfoProvider"
    }
}

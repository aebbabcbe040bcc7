/*
 * Drives the app's location-permission flow. It reads the current coarse, fine and background
 * grants, decides whether to prompt again, and runs Dexter requests whose listeners log analytics
 * and start location tracking. The only shared state is a timestamp in default shared preferences:
 * recordAndCheckPermissions writes it, shouldRecheckPermissions reads it through isRecheckDue, and
 * clearLastPermissionCheckTime removes it. A prompt starts in checkLocationPermissions and passes
 * through an in-app rationale dialog into requestLocationPermissions. The listener callbacks then
 * start tracking, chain a background request on Android 11 and later, or show dialogs pointing to
 * app settings. Grant checks use the application context, while dialogs and requests need an
 * Activity.
 */
package com.zenberel.delivery.location

import analytics.properties.GpsStatusProperty
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import app.base.BaseApplication
import com.delivery.korea.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.zenberel.delivery.ui.BaseActivity
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.AppSettingsOpener
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.analytics.events.PermissionsLocationRequestPopupTapEvent

object LocationPermissionManager {
    /**
     * Minimum gap between rechecks: 2 hours, which is 7,200,000 ms.
     */
    private val permissionCheckIntervalMillis = TimeUnit.HOURS.toMillis(2)

    /**
     * Removing the stored time makes isRecheckDue fall back to 0, so the next
     * shouldRecheckPermissions returns true whenever any location permission is missing.
     */
    fun clearLastPermissionCheckTime(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit()
                .remove("LAST_LOCATION_PERMISSION_CHECK_TIME_PREF")
                .apply()
    }

    private fun saveLastPermissionCheckTime(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Stores wall-clock milliseconds; apply writes to disk asynchronously, but later reads
        // through the same preferences already see the new value.
        prefs.edit()
                .putLong("LAST_LOCATION_PERMISSION_CHECK_TIME_PREF", DateTime.now().millis)
                .apply()
    }

    /**
     * Stores the time of this check and then checks the location permissions.
     */
    fun recordAndCheckPermissions(activity: Activity) {
        // The time is saved before any dialog appears, so shouldRecheckPermissions stays false for
        // the next 2 hours no matter how the user answers.
        saveLastPermissionCheckTime(activity)
        checkLocationPermissions(activity)
    }

    /**
     * Requests fine location alone if only it is missing,
     * otherwise shows the background location rationale.
     */
    fun checkLocationPermissions(currentActivity: Activity) {
        // The else branch runs only when coarse and background are granted and fine is not; every
        // other combination, including all three granted, goes to the rationale dialog.
        if (!hasCoarseLocationPermission() || !hasBackgroundLocationPermission() || hasFineLocationPermission()) {
            showBackgroundLocationRationale(currentActivity)
        } else {
            // Coarse and background location are granted, only fine location is missing.
            requestFineLocationPermission(currentActivity)
        }
    }

    /**
     * Returns true if not all location permissions are granted and the last check
     * was longer ago than the check interval.
     */
    fun shouldRecheckPermissions(activity: Activity): Boolean {
        val allPermissionsGranted =
                hasCoarseLocationPermission() &&
                        hasFineLocationPermission() &&
                        hasBackgroundLocationPermission()

        // With everything granted, the stored time is not consulted at all.
        if (allPermissionsGranted) {
            return false
        }

        return isRecheckDue(activity)
    }

    private fun isRecheckDue(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key yields 0, so a check that was never recorded is due at once.
        val lastCheckTime = prefs.getLong("LAST_LOCATION_PERMISSION_CHECK_TIME_PREF", 0)
        val dueTime = lastCheckTime + permissionCheckIntervalMillis
        // The comparison is strict: with a last check at 1,000,000 ms the due time is 8,200,000
        // ms, so a recheck is due only from 8,200,001 ms onward.
        return DateTime.now().millis > dueTime
    }

    fun getPermissionStatus(): PermissionEvents.Status {
        return when {
            // Order matters: background is tested first, so coarse plus background gives GRANTED
            // and coarse alone gives GRANTED_WHILE_USE. Below Android M every check is true, so
            // the result is GRANTED. Fine location does not affect the status.
            hasBackgroundLocationPermission() && hasCoarseLocationPermission() -> PermissionEvents.Status.GRANTED
            hasCoarseLocationPermission() -> PermissionEvents.Status.GRANTED_WHILE_USE
            else -> PermissionEvents.Status.NOT_GRANTED
        }
    }

    /**
     * Shows a rationale for background location.
     * On consent the location permissions are requested.
     */
    private fun showBackgroundLocationRationale(activity: Activity) {
        val res = activity.resources

        val alertConfig = AlertDialogBuilder().apply {
            title(res.getString(R.string.permissions_background_location_rationale_title))
            message(res.getString(R.string.permissions_background_location_rationale_message))
            cancelable(true)
            // Only the primary button starts the system request; cancelling or dismissing leaves
            // permissions unchanged.
            primaryButton(R.string.give_permission) { _, _ -> requestLocationPermissions(activity) }
            flatButton(R.string.cancel, null)
        }.create()

        DAlertDialog(activity, alertConfig).show()
    }

    /**
     * Requests the location permissions that are missing for the current Android version.
     */
    private fun requestLocationPermissions(activity: Activity) {
        @Suppress("INACCESSIBLE_TYPE")
        when {
            // Below Android 10 there is no separate background permission, so a fine-location
            // grant is all that is asked for.
            VERSION.SDK_INT < VERSION_CODES.Q -> {
                Dexter.withContext(activity)
                        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(LocationPermissionListener(activity))
                        .check()
            }
            // On Android 10 the result arrives through the listener's multi-permission callback,
            // onPermissionsChecked.
            VERSION.SDK_INT == VERSION_CODES.Q -> {
                // Fine and background location are requested together.
                Dexter.withContext(activity)
                        .withPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                        .withListener(LocationPermissionListener(activity))
                        .check()
            }
            // From Android 11 on, a missing coarse grant leads to a fine-location request first.
            // Once coarse is held, the background permission is asked for alone, and if both are
            // already granted nothing is requested.
            VERSION.SDK_INT > VERSION_CODES.Q -> {
                // Foreground and background location are requested one at a time.
                if (!hasCoarseLocationPermission()) {
                    Dexter.withContext(activity)
                            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .withListener(LocationPermissionListener(activity))
                            .check()
                } else if (!hasBackgroundLocationPermission()) {
                    Dexter.withContext(activity)
                            .withPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            .withListener(LocationPermissionListener(activity))
                            .check()
                }
            }
        }
    }

    fun hasCoarseLocationPermission(): Boolean {
        // Below Android M permissions are granted at install, so the check short-circuits to true.
        return VERSION.SDK_INT < VERSION_CODES.M || ContextCompat.checkSelfPermission(
                BaseApplication.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasFineLocationPermission(): Boolean {
        return VERSION.SDK_INT < VERSION_CODES.M || ContextCompat.checkSelfPermission(
                BaseApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasBackgroundLocationPermission(): Boolean {
        // Between M and Android 10, background access follows the coarse grant; from Android 10 on
        // it needs both coarse and the explicit background grant.
        return VERSION.SDK_INT < VERSION_CODES.M ||
                (VERSION.SDK_INT < VERSION_CODES.Q && hasCoarseLocationPermission()) ||
                (VERSION.SDK_INT >= VERSION_CODES.Q && hasCoarseLocationPermission() &&
                        ContextCompat.checkSelfPermission(
                                BaseApplication.getContext(),
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Implements both single and multiple listener interfaces so one class serves every branch of
     * requestLocationPermissions. Each request gets a fresh instance tied to the activity it was
     * started from.
     */
    private class LocationPermissionListener(private val currentActivity: Activity) : PermissionListener, MultiplePermissionsListener {
        /**
         * Set once any rationale dialog has been shown by this instance and never reset, so later
         * permanent denials through the same listener show no further dialog.
         */
        private var rationaleShowing = false

        // region SingleListener callbacks
        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            // Sending analytics
            LocationPermissionManager.apply {
                // getPermissionStatus reads the grants after the system answer, so the event and
                // the user property record the resulting state.
                Analytics.logEvent(PermissionsLocationRequestPopupTapEvent(getPermissionStatus()))
                Analytics.setUserProperty(GpsStatusProperty(getPermissionStatus()))
            }

            // A plain denial ends here; only a permanent denial leads to a settings dialog.
            when (response.isPermanentlyDenied) {
                true -> onPermanentlyDenied(response.permissionName)
                else -> Unit
            }
        }

        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            // Sending analytics
            LocationPermissionManager.apply {
                Analytics.logEvent(PermissionsLocationRequestPopupTapEvent(getPermissionStatus()))
                Analytics.setUserProperty(GpsStatusProperty(getPermissionStatus()))
            }

            startTrackingAndRecheck()
        }

        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
            // On Android 11+ a background request gets the in-app explanation with the live token,
            // so its primary button continues the system request. All other rationale requests
            // continue immediately without a dialog.
            if (VERSION.SDK_INT > VERSION_CODES.Q
                    && request.name == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                showBackgroundPermissionRationale(token)
            } else {
                token.continuePermissionRequest()
            }
        }

        // endregion SingleListener callback methods

        // region MultiListener callback methods

        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
            // Combined Android 10 requests never show an in-app rationale.
            token.continuePermissionRequest()
        }

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // Sending analytics
            LocationPermissionManager.apply {
                // Logged once per combined result, not once per permission.
                Analytics.logEvent(PermissionsLocationRequestPopupTapEvent(getPermissionStatus()))
                Analytics.setUserProperty(GpsStatusProperty(getPermissionStatus()))
            }

            when {
                report.areAllPermissionsGranted() -> startTrackingAndRecheck()
                // Partial grants without a permanent denial do nothing. For a permanent denial,
                // only the first denied permission chooses which dialog appears.
                report.isAnyPermissionPermanentlyDenied -> onPermanentlyDenied(report.deniedPermissionResponses[0].permissionName)
            }
        }

        // endregion MultiListener callback methods

        private fun onPermanentlyDenied(permissionName: String) {
            // A null token is passed because the system prompt will not reappear, so the dialog's
            // primary button opens app settings instead.
            if (!rationaleShowing) {
                // Ensure we never annoy the user with multiple dialogs at once :)
                if (VERSION.SDK_INT > VERSION_CODES.Q
                        && permissionName == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                    // if the user denied the background permission,
                    // show a special rationale and send them to the settings
                    showBackgroundPermissionRationale(null)
                } else {
                    showLocationPermissionRationale(null)
                }
            }
        }

        private fun startTrackingAndRecheck() {
            // Tracking starts on any grant, even when only foreground location was given.
            LocationTrackingManager.startTracking()

            // Above Android 10 background location is requested separately,
            // after a short delay.
            if (VERSION.SDK_INT > VERSION_CODES.Q && !hasBackgroundLocationPermission()) {
                // Posted to the main looper with a 500 ms delay. The follow-up request then finds
                // coarse granted and asks for background location alone.
                Handler(Looper.getMainLooper())
                        .postDelayed({
                            recheckPermissionsOnActivity()
                        }, 500)
            }
        }

        private fun recheckPermissionsOnActivity() {
            // Uses whichever activity is current when the delay fires; if there is none, the
            // chained request is skipped.
            BaseActivity.getCurrentActivity()?.let { activity ->
                requestLocationPermissions(activity)
            }
        }

        private fun showBackgroundPermissionRationale(token: PermissionToken?) {
            // backgroundPermissionOptionLabel exists only from Android 11, hence the version gate;
            // older versions use the app's own string.
            val correctOptionString = if (VERSION.SDK_INT > VERSION_CODES.Q) {
                // Get an appropriate text for the given Android version. User-facing string.
                currentActivity.packageManager.backgroundPermissionOptionLabel
            } else {
                currentActivity.getString(R.string.permissions_background_location_rationale_correct_option)
            }
            val title = currentActivity.getString(R.string.permissions_background_location_rationale_title)
            // The option label is formatted into the addendum so the message names the choice the
            // user must pick in settings.
            val nonTranslatableAddendum = currentActivity.getString(
                    R.string.permissions_background_location_rationale_settings_addendum,
                    correctOptionString
            )
            showPermissionRationaleDialog(title, nonTranslatableAddendum, token)
        }

        private fun showLocationPermissionRationale(token: PermissionToken?) {
            val title = currentActivity.getString(R.string.permissions_locations_rationale_title)
            val message = currentActivity.getString(R.string.permissions_locations_rationale)
            showPermissionRationaleDialog(title, message, token)
        }

        /**
         * With a token, primary continues the pending Dexter request, while cancel or an outside
         * tap cancels it, so the system flow is resolved on every exit. Without a token, primary
         * opens app settings and the other exits do nothing.
         */
        private fun showPermissionRationaleDialog(title: String, message: String, token: PermissionToken?) {
            // Set before the dialog shows, so a permanent denial arriving after a rationale does
            // not stack a second dialog.
            rationaleShowing = true
            val alertConfig = AlertDialogBuilder().apply {
                title(title)
                message(message)
                cancelable(true)
                primaryButton(R.string.give_permission) { _, _ ->
                    if (token != null) {
                        token.continuePermissionRequest()
                    } else {
                        AppSettingsOpener.openAppSettings(currentActivity)
                    }
                }
                flatButton(R.string.cancel) { _, _ ->
                    if (token != null) {
                        token.cancelPermissionRequest()
                    }
                }
                setOnCancelListener { _ ->
                    // Clicks outside of dialog
                    if (token != null) {
                        token.cancelPermissionRequest()
                    }
                }
            }.create()

            DAlertDialog(currentActivity, alertConfig).show()
        }
    }

    /**
     * Used only by requestFineLocationPermission, for the case where coarse and background are
     * held but fine is not. A grant here starts no tracking and logs no analytics.
     */
    private class FineLocationPermissionListener(private val activity: Activity) : PermissionListener {
        private var rationaleShown = false

        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            // A settings dialog follows a permanent denial only if this instance has not already
            // shown its rationale.
            if (response.isPermanentlyDenied && !rationaleShown) {
                showFineLocationRationale(null)
            }
        }

        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
            // Unlike LocationPermissionListener, every rationale request shows the dialog with the
            // live token.
            showFineLocationRationale(token)
        }

        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            // Nothing to do
        }

        private fun showFineLocationRationale(token: PermissionToken?) {
            rationaleShown = true
            // This builder takes the activity and raw resource ids; button and cancel handling
            // match showPermissionRationaleDialog.
            val alertConfig = AlertDialogBuilder(activity).apply {
                title(R.string.permissions_fine_location_rationale_title)
                message(R.string.permissions_fine_location_rationale_message)
                cancelable(true)
                primaryButton(R.string.give_permission) { _, _ ->
                    if (token != null) {
                        token.continuePermissionRequest()
                    } else {
                        AppSettingsOpener.openAppSettings(activity)
                    }
                }
                flatButton(R.string.cancel) { _, _ ->
                    if (token != null) {
                        token.cancelPermissionRequest()
                    }
                }
                setOnCancelListener { _ ->
                    // Clicks outside of dialog
                    if (token != null) {
                        token.cancelPermissionRequest()
                    }
                }
            }.create()

            DAlertDialog(activity, alertConfig).show()
        }
    }

    /**
     * Requests fine permission only after coarse and background were given.
     */
    private fun requestFineLocationPermission(currentActivity: Activity) {
        // A separate listener keeps this path apart from the tracking and background-chaining
        // logic in LocationPermissionListener.
        Dexter.withContext(currentActivity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(FineLocationPermissionListener(currentActivity))
                .check()
    }
}

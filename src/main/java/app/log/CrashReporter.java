/*
 * Forwards exceptions and log lines to Firebase Crashlytics; exceptions are dropped when
 * ApiSettings disables crash reporting, but log messages are sent regardless of that flag.
 */
package app.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.ApiSettings;

public class CrashReporter {
    public static void recordException(Throwable th) {
        if (ApiSettings.instance.isCrashReportingDisabled()) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}

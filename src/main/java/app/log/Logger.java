/*
 * Static logging facade that writes each message twice: once as a "[tag] message" line to
 * LogRecorder at the matching level, and, when logcat output is enabled, as the same text to
 * android.util.Log. The static initializer makes sure LogRecorder is initialized with the
 * application Context before any method runs. Messages pass through truncateMessage first, so both
 * outputs see at most 3000 characters. The untagged variants use the fixed tag "Mibetec", and the
 * stack-trace variants append a formatted trace before truncation. logLongMessage is the one path
 * that can send longer text, splitting it across several logcat lines.
 */
package app.log;

import android.util.Log;

import app.base.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import config.ApiSettings;

public final class Logger {
    /**
     * Read once when the class loads, so later changes to the setting do not affect this class.
     */
    public static final boolean loggingEnabled = ApiSettings.instance.isLogcatEnabled();

    static {
        if (!LogRecorder.isInitialized()) {
            LogRecorder.initialize(BaseApplication.getContext());
        }
    }

    public static void verbose(String message) {
        verboseTagged("Mibetec", message);
    }

    public static void verboseTagged(String tag, String message) {
        String truncateMessage = truncateMessage(message);
        // Locale.US keeps the formatted recorder line independent of the device locale.
        LogRecorder.debug(String.format(Locale.US, "[%s] %s", tag, truncateMessage));
        if (loggingEnabled) {
            Log.v(tag, truncateMessage);
        }
    }

    public static void debug(String message) {
        debugTagged("Mibetec", message);
    }

    public static void debugTagged(String tag, String message) {
        String truncateMessage = truncateMessage(message);
        LogRecorder.debug(String.format(Locale.US, "[%s] %s", tag, truncateMessage));
        if (loggingEnabled) {
            Log.d(tag, truncateMessage);
        }
    }

    public static void info(String message) {
        infoTagged("Mibetec", message);
    }

    public static void infoTagged(String tag, String message) {
        String truncateMessage = truncateMessage(message);
        LogRecorder.info(String.format(Locale.US, "[%s] %s", tag, truncateMessage));
        if (loggingEnabled) {
            Log.i(tag, truncateMessage);
        }
    }

    public static void warn(String message) {
        warnTagged("Mibetec", message);
    }

    public static void warnTagged(String tag, String message) {
        String truncateMessage = truncateMessage(message);
        LogRecorder.warn(String.format(Locale.US, "[%s] %s", tag, truncateMessage));
        if (loggingEnabled) {
            Log.w(tag, truncateMessage);
        }
    }

    public static void error(String message) {
        errorTagged("Mibetec", message);
    }

    public static void errorTagged(String tag, String message) {
        String truncateMessage = truncateMessage(message);
        LogRecorder.error(String.format(Locale.US, "[%s] %s", tag, truncateMessage));
        if (loggingEnabled) {
            Log.e(tag, truncateMessage);
        }
    }

    /**
     * The test is strictly greater than 3000, so a message of exactly 3000 characters is left
     * whole.
     */
    public static boolean isLongMessage(String message) {
        return message.length() > 3000;
    }

    public static void logLongMessage(String tag, String message, boolean capRecorded) {
        // The recorded copy is capped at 3000 characters only when capRecorded is true, while logcat
        // always gets the full text.
        LogRecorder.error(String.format("[%s] %s", tag, capRecorded ? message.substring(0, Math.min(3000, message.length())) : message));
        if (loggingEnabled) {
            Log.v(tag, "--- start --- ");
            // Print the message to logcat in chunks of 1000 characters
            while (message.length() > 0) {
                // Example: a 2500-character message prints as 1000, then 1000, then the final 500
                // characters; an empty message prints only the start and end markers.
                if (message.length() > 1000) {
                    String substring = message.substring(0, 1000);
                    message = message.substring(1000);
                    Log.v(tag, substring);
                } else {
                    Log.v(tag, message);
                    message = "";
                }
            }
            Log.v(tag, "--- end ---");
        }
    }

    private static String truncateMessage(String message) {
        // A null message becomes an empty string, so callers never pass null on to the recorder or
        // logcat.
        if (message == null) {
            return "";
        }
        if (!isLongMessage(message)) {
            return message;
        }
        // Example: a 4500-character message keeps only its first 3000 characters.
        return message.substring(0, 3000);
    }

    private static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static void errorTaggedWithStackTrace(String tag, String message, Throwable th) {
        // The trace is appended before errorTagged truncates, so a long trace is cut off at the
        // 3000-character mark.
        errorTagged(tag, message + "\n" + stackTraceToString(th));
    }

    public static void errorWithStackTrace(String message, Throwable th) {
        errorTagged("Mibetec", message + "\n" + stackTraceToString(th));
    }

    public static void warnWithStackTrace(String message, Throwable th) {
        warnTagged("Mibetec", message + "\n" + stackTraceToString(th));
    }

    public static void debugWithStackTrace(String message, Throwable th) {
        debugTagged("Mibetec", message + "\n" + stackTraceToString(th));
    }

    public static void reportError(String message, Throwable th) {
        // When crash reporting is disabled, both the local error log and the Crashlytics record
        // are skipped.
        if (!ApiSettings.instance.isCrashReportingDisabled()) {
            errorWithStackTrace(message, th);
            CrashReporter.recordException(th);
        }
    }
}

package app.log;

import android.util.Log;

import app.base.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import config.ApiSettings;

public final class Logger {
    /**
     * Read once at class load, so later changes to the setting are not seen. It gates only logcat
     * output.
     */
    public static final boolean loggingEnabled = ApiSettings.instance.isLogcatEnabled();

    static {
        // Runs before any logging method, so LogRecorder is ready. BaseApplication's context must
        // already exist when Logger is first used.
        if (!LogRecorder.isInitialized()) {
            LogRecorder.initialize(BaseApplication.getContext());
        }
    }

    public static void verbose(String str) {
        verboseTagged("Mibetec", str);
    }

    public static void verboseTagged(String str, String str2) {
        String truncateMessage = truncateMessage(str2);
        // LogRecorder receives every message whatever loggingEnabled says; verbose messages are
        // recorded at debug level.
        LogRecorder.debug(String.format(Locale.US, "[%s] %s", str, truncateMessage));
        if (loggingEnabled) {
            Log.v(str, truncateMessage);
        }
    }

    public static void debug(String str) {
        debugTagged("Mibetec", str);
    }

    public static void debugTagged(String str, String str2) {
        String truncateMessage = truncateMessage(str2);
        LogRecorder.debug(String.format(Locale.US, "[%s] %s", str, truncateMessage));
        if (loggingEnabled) {
            Log.d(str, truncateMessage);
        }
    }

    public static void info(String str) {
        infoTagged("Mibetec", str);
    }

    public static void infoTagged(String str, String str2) {
        String truncateMessage = truncateMessage(str2);
        LogRecorder.info(String.format(Locale.US, "[%s] %s", str, truncateMessage));
        if (loggingEnabled) {
            Log.i(str, truncateMessage);
        }
    }

    public static void warn(String str) {
        warnTagged("Mibetec", str);
    }

    public static void warnTagged(String str, String str2) {
        String truncateMessage = truncateMessage(str2);
        LogRecorder.warn(String.format(Locale.US, "[%s] %s", str, truncateMessage));
        if (loggingEnabled) {
            Log.w(str, truncateMessage);
        }
    }

    public static void error(String str) {
        errorTagged("Mibetec", str);
    }

    public static void errorTagged(String str, String str2) {
        String truncateMessage = truncateMessage(str2);
        LogRecorder.error(String.format(Locale.US, "[%s] %s", str, truncateMessage));
        if (loggingEnabled) {
            Log.e(str, truncateMessage);
        }
    }

    /**
     * Shared limit: truncateMessage cuts anything longer to this length.
     */
    public static boolean isLongMessage(String str) {
        return str.length() > 3000;
    }

    public static void logLongMessage(String str, String str2, boolean z) {
        // The recorded copy is capped at 3000 characters only when z is true, while logcat always
        // gets the full text.
        LogRecorder.error(String.format("[%s] %s", str, z ? str2.substring(0, Math.min(3000, str2.length())) : str2));
        if (loggingEnabled) {
            Log.v(str, "--- start --- ");
            // Print the message to logcat in chunks of 1000 characters
            while (str2.length() > 0) {
                if (str2.length() > 1000) {
                    String substring = str2.substring(0, 1000);
                    str2 = str2.substring(1000);
                    Log.v(str, substring);
                } else {
                    Log.v(str, str2);
                    str2 = "";
                }
            }
            Log.v(str, "--- end ---");
        }
    }

    /**
     * A null message becomes empty. A 3000-character message is kept whole, and a 3001-character
     * one loses its last character.
     */
    private static String truncateMessage(String str) {
        if (str == null) {
            return "";
        }
        if (!isLongMessage(str)) {
            return str;
        }
        return str.substring(0, 3000);
    }

    private static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static void errorTaggedWithStackTrace(String str, String str2, Throwable th) {
        errorTagged(str, str2 + "\n" + stackTraceToString(th));
    }

    public static void errorWithStackTrace(String str, Throwable th) {
        errorTagged("Mibetec", str + "\n" + stackTraceToString(th));
    }

    public static void warnWithStackTrace(String str, Throwable th) {
        warnTagged("Mibetec", str + "\n" + stackTraceToString(th));
    }

    public static void debugWithStackTrace(String str, Throwable th) {
        debugTagged("Mibetec", str + "\n" + stackTraceToString(th));
    }

    /**
     * When crash reporting is disabled, nothing is logged at all, not even locally.
     */
    public static void reportError(String str, Throwable th) {
        if (!ApiSettings.instance.isCrashReportingDisabled()) {
            errorWithStackTrace(str, th);
            CrashReporter.recordException(th);
        }
    }
}

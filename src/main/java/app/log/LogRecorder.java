package app.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the latest log lines of this run in memory, whatever the logcat setting, so they can be
 * written to a file and attached to an error report.
 */
public final class LogRecorder {
    private static final int MAX_LINES = 2000;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static File logFile;

    private LogRecorder() {
    }

    public static synchronized boolean isInitialized() {
        return logFile != null;
    }

    public static synchronized void initialize(Context context) {
        logFile = new File(context.getCacheDir(), "log.txt");
    }

    public static void debug(String message) {
        record("D", message);
    }

    public static void info(String message) {
        record("I", message);
    }

    public static void warn(String message) {
        record("W", message);
    }

    public static void error(String message) {
        record("E", message);
    }

    private static synchronized void record(String level, String message) {
        // The oldest line goes once the limit is reached.
        if (lines.size() == MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(timeFormat.format(new Date()) + " " + level + " " + message);
    }

    /** Writes the kept lines, oldest first, over the log file and returns it. */
    public static synchronized File dump() throws IOException {
        if (logFile == null) {
            throw new IllegalStateException("LogRecorder is not initialized");
        }
        try (FileWriter writer = new FileWriter(logFile, false)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        }
        return logFile;
    }
}

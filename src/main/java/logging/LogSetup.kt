package logging

import android.content.Context
import app.log.LogRecorder

/**
 * Starts the log recorder when the process starts, before the first log line.
 */
object LogSetup {

    @JvmStatic
    fun install(context: Context?) {
        if (context != null && !LogRecorder.isInitialized()) {
            LogRecorder.initialize(context.applicationContext)
        }
    }
}

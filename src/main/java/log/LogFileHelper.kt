package log

import android.content.Context
import app.log.LogRecorder
import java.io.File

object LogFileHelper {

    /** The recorded log written to a file in the cache dir, for the error report. */
    @JvmStatic
    fun createLogFile(context: Context): File? {
        if (!LogRecorder.isInitialized()) {
            LogRecorder.initialize(context)
        }
        return LogRecorder.dump()
    }
}

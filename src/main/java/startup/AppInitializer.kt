package startup

import android.app.Application
import app.log.Logger
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

/**
 * First step of DApplication.onCreate, before the graph exists: errors that Rx can no longer
 * deliver (a stream already disposed) are logged instead of crashing the process.
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        RxJavaPlugins.setErrorHandler { error ->
            val cause = if (error is UndeliverableException) error.cause ?: error else error
            Logger.errorWithStackTrace("Undeliverable Rx error in ${application.packageName}", cause)
        }
    }
}

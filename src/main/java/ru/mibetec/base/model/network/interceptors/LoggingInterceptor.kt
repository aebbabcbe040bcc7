package ru.mibetec.base.model.network.interceptors

import app.log.Logger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Interceptor that logs details (body / headers) of the request / response.
 *
 * @param tag Tag that will be shown along with the logging message.
 */
class LoggingInterceptor(private val tag: String) : Interceptor {

    private val loggingInterceptor =
        HttpLoggingInterceptor { message: String ->
            logMessage(message)
        }.apply {
            // BODY level logs every header, including session and device id, and the full request
            // and response bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return loggingInterceptor.intercept(chain)
    }

    private fun logMessage(message: String) {
        // Messages the Logger deems long take a separate path; the rest are logged verbose under
        // the tag.
        if (Logger.isLongMessage(message)) {
            Logger.logLongMessage(tag, message, true)
        } else {
            Logger.verboseTagged(tag, message)
        }
    }

}

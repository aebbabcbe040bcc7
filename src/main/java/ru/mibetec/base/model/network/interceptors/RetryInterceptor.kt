package ru.mibetec.base.model.network.interceptors

import app.network.error.ApiError
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/**
 * Interceptor that retries the request if the [ErrorResponseInterceptor] interceptor
 * is not sure what to do with the response, but the [GlobalErrorHandlerContract] is.
 */
class RetryInterceptor : Interceptor {

    /**
     * Thrown further down the chain when the global error handler asks for a retry; it is caught
     * here, not by the caller.
     */
    class RetryRequiredException : Exception()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: RetryRequiredException) {
            // Only one retry is made: a second RetryRequiredException becomes an UNKNOWN_ERROR
            // ApiException named after the last path segment.
            try {
                chain.proceed(chain.request())
            } catch (e: RetryRequiredException) {
                // We couldn't restore the state in the second attempt.
                throw ApiException(
                    ApiError(
                        codes = setOf(ApiErrorCode.UNKNOWN_ERROR),
                        parameterCodes = null,
                        message = chain.request().url().encodedPathSegments().lastOrNull()
                            ?: "unknown"
                    )
                )
            }
        }
    }
}

package ru.mibetec.base.model.network.interceptors

import app.network.helpers.ApiResponse
import app.network.error.ApiError
import time.Clock
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.joda.time.DateTime
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.SessionStore
import java.io.IOException
import java.nio.charset.Charset

/**
 * Interceptor that parses the [ApiResponse] in the response body,
 * finds errors (if any) and converts them to an [ApiException].
 */
internal class ErrorResponseInterceptor(
    private val sessionProvider: SessionStore,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val useSession: Boolean = true
) : Interceptor {

    private val gson: Gson = GsonBuilder().create()

    /**
     * RetryRequiredException thrown below only leads to a retry if RetryInterceptor runs before
     * this interceptor in the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // Wrap the exception thrown by okhttp3 in a known ApiException.
            throw ApiException(ApiError(codes = setOf(ApiErrorCode.NETWORK_ERROR)))
        }

        // Only JSON responses are inspected.
        val contentType = response.body()?.contentType()
        // The match is exact, so types such as "text/json" or "application/problem+json" pass
        // through unchecked; parameters like charset are ignored.
        if (contentType == null || contentType.type() != "application" || contentType.subtype() != "json") {
            return response
        }

        // Server time and session are updated before the success check, so error responses update
        // them too.
        val apiResponse: ApiResponse
        val json: String

        try {
            // We create a copy of the response body, because its content
            // is accessible only once (the buffer is closed after the first read).
            // This will allow us to parse the response twice: here and in the response handler.
            json = response.body()!!.readBody()

            // Parse the body into a JsonElement first and then into an ApiResponse.
            val jsonElement = gson.fromJson(json, JsonElement::class.java)
            apiResponse = gson.fromJson(jsonElement, ApiResponse::class.java)
        } catch (e: Exception) {
            // A response that can't be parsed is reported as an ApiException
            // with the default error data.
            throw ApiException(ApiError())
        }

        // Synchronize the clock with the server time.
        updateServerTime(apiResponse.serverDateTime)

        // Persist the session from the response.
        saveSession(apiResponse.session)

        // Pass a successful response on.
        if (apiResponse.isSuccessful) {
            // The response body can be read only once. So if we read it here to parse it,
            // we must create a new one here that will be handled by the client further.
            return response.newBuilder()
                .body(ResponseBody.create(response.body()?.contentType(), json))
                .build()
        }

        // A null or empty errors list becomes {UNKNOWN_ERROR}; duplicate codes collapse into one
        // set entry.
        val errorCodes = apiResponse.errors?.map { ApiErrorCode.fromCode(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.toSet()
            ?: setOf(ApiErrorCode.UNKNOWN_ERROR)

        // Let the global handler know about the error codes right away.
        if (globalErrorHandler.handleErrorResponse(errorCodes) == GlobalErrorHandlerContract.Action.RETRY) {
            // The global handler asks for the request to be retried.
            throw RetryInterceptor.RetryRequiredException()
        }

        // If none of the above worked, then give-up and let the client know about the error
        throw ApiException(
            ApiError(
                errorCodes,
                apiResponse.parameterErrors
            )
        )
    }

    /**
     * Runs for every parsed JSON response and passes a null session on to the store as is.
     */
    private fun saveSession(session: String?) {
        if (useSession) {
            sessionProvider.saveSession(session)
        }
    }

    /**
     * The !! turns a missing time into an exception, so null and malformed values are both ignored
     * by the same catch.
     */
    private fun updateServerTime(serverDateTime: String?) {
        try {
            val dateTime = DateTime.parse(serverDateTime!!)
            Clock.setServerTime(dateTime)
        } catch (_: Exception) {
            // A missing or unparsable server time is ignored.
        }
    }

    @Throws(IOException::class)
    private fun ResponseBody.readBody(): String {
        // Closing the source closes the original body, which is why a new body is built for
        // successful responses.
        return this.source().use {
            // Buffers the whole body in memory before reading it.
            it.request(Long.MAX_VALUE)
            // Reading from a clone leaves the source buffer's bytes in place.
            val buffer = it.buffer.clone()
            return buffer.readString(Charset.forName("UTF-8"))
        }
    }

}

/*
 * Checks RetryInterceptor inside a real OkHttpClient chain. A second interceptor throws
 * RetryRequiredException for the first `failures` attempts and returns a 200 response after that.
 * calls counts every attempt within one test.
 */
package ru.mibetec.base.model.network.interceptors

import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class RetryInterceptorTest {

    private val calls = AtomicInteger()

    /**
     * RetryInterceptor is added first, so it wraps the failing interceptor and sees its exception.
     */
    private fun call(failures: Int): Response = OkHttpClient.Builder()
        .addInterceptor(RetryInterceptor())
        .addInterceptor { chain ->
            if (calls.incrementAndGet() <= failures) throw RetryInterceptor.RetryRequiredException()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "ok")).build()
        }
        .build()
        .newCall(Request.Builder().url("http://localhost/api/v2/orders").build())
        .execute()

    @Test
    fun oneFailedAttemptIsRetried() {
        assertEquals(200, call(failures = 1).code())
        // One failure followed by one success takes two attempts.
        assertEquals(2, calls.get())
    }

    @Test
    fun secondFailureBecomesUnknownErrorNamedAfterLastPathSegment() {
        try {
            call(failures = 2)
            fail("ApiException expected")
        } catch (e: ApiException) {
            // Two failures exhaust the retry. The result is an ApiException with UNKNOWN_ERROR,
            // whose message is "orders", the last segment of /api/v2/orders, after exactly two
            // attempts.
            assertEquals(setOf(ApiErrorCode.UNKNOWN_ERROR), e.error.codes)
            assertEquals("orders", e.error.message)
            assertEquals(2, calls.get())
        }
    }
}

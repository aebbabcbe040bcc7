/*
 * Tests the state machine of CheckInOfflineRequest through FakeRequest, which replays queued
 * Single results and counts its uploads. A plain exception leaves the request WAITING and able to
 * be sent again. An ApiException with a final code moves it to FAILED, and success moves it to
 * COMPLETED. In both of those end states, submit hands back the same Single and uploads nothing
 * more.
 */
package ru.mibetec.model.checkin.local

import app.checkin.api.CheckInResponse
import app.network.error.ApiError
import io.reactivex.Single
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class CheckInOfflineRequestTest {

    /**
     * The base constructor always gets the same simple check-in and false.
     */
    private class FakeRequest(vararg results: Single<CheckInResponse>) :
        CheckInOfflineRequest<CheckIn.SimpleCheckIn>(
            CheckIn.SimpleCheckIn("order", "point", DateTime(0), null, null, null), false
        ) {
        private val queue = results.toMutableList()
        var uploads = 0

        /**
         * removeAt(0) throws if a test submits more often than it queued results.
         */
        override fun submitCheckIn(checkIn: CheckIn.SimpleCheckIn): Single<CheckInResponse> {
            uploads++
            return queue.removeAt(0)
        }
    }

    /**
     * A cast failure here means the error reached the subscriber without being wrapped in
     * OfflineRequestException.
     */
    private fun errorOf(e: Throwable): OfflineRequestException =
        e as OfflineRequestException

    @Test
    fun resendableFailureReturnsToWaitingAndAllowsANewUpload() {
        val response = CheckInResponse()
        val request = FakeRequest(Single.error(RuntimeException("offline")), Single.just(response))

        // single() also asserts that exactly one error was emitted.
        val error = errorOf(request.submit().test().errors().single())

        // A plain RuntimeException carries no API code, so it is reported as UNKNOWN_ERROR.
        assertEquals(ApiErrorCode.UNKNOWN_ERROR, error.apiErrorCode)
        assertTrue(error.canBeResent)
        assertTrue(request.failedAtLeastOnce)
        assertEquals(CheckInOfflineRequest.State.WAITING, request.state)

        request.submit().test().assertValue(response)
        assertEquals(2, request.uploads)
        assertEquals(CheckInOfflineRequest.State.COMPLETED, request.state)
    }

    @Test
    fun finalApiErrorFailsForGoodWithoutAnotherUpload() {
        val apiError = ApiException(ApiError(codes = setOf(ApiErrorCode.FAR_AWAY_FROM_POINT)))
        val request = FakeRequest(Single.error(apiError))

        val first = request.submit()
        val error = errorOf(first.test().errors().single())

        assertEquals(ApiErrorCode.FAR_AWAY_FROM_POINT, error.apiErrorCode)
        assertFalse(error.canBeResent)
        // failedAtLeastOnce stays false after a final API error. Across these tests, only the
        // resendable failure sets it.
        assertFalse(request.failedAtLeastOnce)
        assertEquals(CheckInOfflineRequest.State.FAILED, request.state)
        // Once FAILED, submit returns the same Single, and the upload count of 1 shows no new
        // call.
        assertSame(first, request.submit())
        assertEquals(1, request.uploads)
    }

    @Test
    fun completedRequestIsNotUploadedTwice() {
        val response = CheckInResponse()
        val request = FakeRequest(Single.just(response))

        val first = request.submit()

        // submit is called again before the first Single is subscribed, yet gives the same
        // instance. The request is built once and kept.
        assertSame(first, request.submit())
        first.test().assertValue(response)
        assertEquals(1, request.uploads)
        assertEquals(CheckInOfflineRequest.State.COMPLETED, request.state)
    }
}

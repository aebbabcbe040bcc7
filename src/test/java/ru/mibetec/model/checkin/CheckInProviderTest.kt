/*
 * Tests how CheckInProvider handles offline check-ins that it restores from its DAO when it is
 * constructed. All collaborators are JDK dynamic proxies that answer by method name. The fake DAO
 * returns the given simple check-ins and empty photo and signature lists. The fake API hands out
 * queued upload results and counts its calls. RetryManager counts calls to scheduleRetries. The
 * queue must be filled before the provider is built, since restoring happens in the constructor.
 */
package ru.mibetec.model.checkin

import android.app.Application
import app.checkin.api.CheckInApi
import app.checkin.api.CheckInResponse
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.local.CheckIn
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.checkin.retry.CheckInRetryManager
import ru.mibetec.model.order.OrderRepository
import time.DefaultClock

/** Offline check-ins restored from the database: retry scheduling and flushing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInProviderTest {

    /**
     * Arguments are ignored and only the method name decides the answer. An unmatched method gets
     * null, which would fail on unboxing if that method returned a primitive.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private class RetryManager : CheckInRetryManager {
        var scheduled = 0
        override fun scheduleRetries() { scheduled++ }
        override fun stopRetries() {}
    }

    private val retryManager = RetryManager()
    /**
     * Results for checkInSimple, handed out in order. Calling it once more than queued throws from
     * removeAt, so a surplus upload breaks the test.
     */
    private val uploads = mutableListOf<Single<CheckInResponse>>()
    private var uploadCount = 0

    private fun provider(stored: List<CheckIn.SimpleCheckIn>): CheckInProvider {
        val dao = fake<CheckInDao> { name ->
            when (name) {
                "getSimpleCheckIns" -> stored
                "getPhotoCheckIns", "getSignatureCheckIns" -> emptyList<Any>()
                else -> null
            }
        }
        val api = fake<CheckInApi> { name ->
            if (name == "checkInSimple") { uploadCount++; uploads.removeAt(0) } else null
        }
        // The config and order repositories answer null to every call.
        return CheckInProvider(api, DefaultClock, fake<AppConfigRepository> { null }, fake<OrderRepository> { null }, retryManager, dao)
    }

    /**
     * Its order id "order" is what the last test's "other-order" fails to match.
     */
    private fun storedCheckIn() = CheckIn.SimpleCheckIn("order", "point", DateTime(0), null, null, null)

    @Test
    fun retriesAreScheduledOnlyWhenCheckInsWereRestored() {
        provider(emptyList())
        assertEquals(0, retryManager.scheduled)

        provider(listOf(storedCheckIn()))
        assertTrue(retryManager.scheduled > 0)
    }

    @Test
    fun failedFlushKeepsTheCheckInQueuedUntilAnUploadSucceeds() {
        // The second upload answers only after the flush has started, as the network does.
        val response = SingleSubject.create<CheckInResponse>()
        uploads += Single.error(RuntimeException("offline"))
        uploads += response
        val provider = provider(listOf(storedCheckIn()))
        // Restoring already scheduled retries, so the failed flush is measured against this
        // baseline.
        val scheduledAfterRestore = retryManager.scheduled

        // The first flush takes the queued error, so it fails and must schedule retries again.
        provider.flushPendingCheckIns().test().assertError(Throwable::class.java)
        assertTrue(retryManager.scheduled > scheduledAfterRestore)

        // Subscribed before the response exists, so the flush can complete only after onSuccess
        // below.
        val secondFlush = provider.flushPendingCheckIns().test()
        response.onSuccess(CheckInResponse())
        secondFlush.assertComplete()
        // The check-in has left the queue, so this flush completes with no upload. An upload here
        // would also throw on the empty queue. The count of 2 covers just the two earlier uploads.
        provider.flushPendingCheckIns().test().assertComplete()
        assertEquals(2, uploadCount)
    }

    @Test
    fun flushForAnotherOrderUploadsNothing() {
        uploads += Single.just(CheckInResponse())
        val provider = provider(listOf(storedCheckIn()))

        // The stored check-in belongs to "order", so nothing matches and the queued success is
        // never taken.
        provider.flushPendingCheckIns("other-order").test().assertComplete()
        assertEquals(0, uploadCount)
    }
}

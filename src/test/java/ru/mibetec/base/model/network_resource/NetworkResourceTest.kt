/*
 * Checks the default retrieveCurrentData of NetworkResource under each Source mode, and the shared
 * fetch and refresh timing of InMemoryNetworkResource. FakeResource supplies a fixed update result
 * and cached value. CountingResource counts subscriptions to a SingleSubject fetch, read against a
 * TestClock the test moves by hand. Before each test the static scheduler fields of
 * app.base.Schedulers are replaced by reflection with trampoline, so work runs on the calling
 * thread. After each test the saved values are restored, so the two hooks must always run as a
 * pair.
 */
package ru.mibetec.base.model.network_resource

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import time.Clock

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkResourceTest {

    /**
     * Clock fixed at whatever time the test sets; server time is taken to equal local time.
     */
    private class TestClock(var time: DateTime) : Clock {
        override fun now() = time
        override fun now(zone: DateTimeZone) = time.withZone(zone)
        override fun today(): LocalDate = time.toLocalDate()
        override fun localDateTime(): LocalDateTime = time.toLocalDateTime()
        override fun toServerTime(dateTime: DateTime) = dateTime
    }

    /** A resource whose update result and cached data the test sets. */
    private class FakeResource(
        private val updateResult: Single<NetworkResource.Snapshot<String>>,
        override val currentData: String?
    ) : NetworkResource<String> {
        var updates = 0
        /**
         * updates counts subscriptions, which shows whether retrieveCurrentData tried the network
         * at all.
         */
        override fun update(): Single<NetworkResource.Snapshot<String>> = updateResult.doOnSubscribe { updates++ }
        override fun updateIfNeeded() = update()
        override val observable: Observable<NetworkResource.Snapshot<String>> get() = Observable.never()
        override fun isUpdateRequired(updatePeriod: Period) = true
        override val errorObservable: Observable<Throwable> get() = Observable.never()
    }

    /**
     * The period is 300 seconds, and fetches counts subscriptions to the subject that stands for
     * the network.
     */
    private class CountingResource(clock: Clock, val fetch: SingleSubject<String>) : InMemoryNetworkResource<String>(clock) {
        var fetches = 0
        override val updatePeriod: Period = Period.seconds(300)
        override fun fetchData(): Single<String> = fetch.doOnSubscribe { fetches++ }
    }

    /**
     * The original values are read at construction, before runSchedulersInline swaps them, and
     * they are restored by index, so both lists must keep the same field order.
     */
    private val schedulers = listOf("ioScheduler", "mainScheduler", "fixedPoolScheduler").map { app.base.Schedulers::class.java.getDeclaredField(it).apply { isAccessible = true } }
    private val appSchedulers = schedulers.map { it.get(null) }

    @Before
    fun runSchedulersInline() {
        val inline: Scheduler = io.reactivex.schedulers.Schedulers.trampoline()
        schedulers.forEach { it.set(null, inline) }
    }

    @After
    fun restoreSchedulers() {
        schedulers.forEachIndexed { i, field -> field.set(null, appSchedulers[i]) }
    }

    @Test
    fun retrieveCurrentDataFallsBackToCacheOnlyWhereTheSourceAllows() {
        val failing = Single.error<NetworkResource.Snapshot<String>>(IllegalStateException("offline"))

        // With the update failing, PREFER_NETWORK and PREFER_CACHE both return the cached value,
        // while NETWORK_ONLY passes the error on; with no cache, PREFER_NETWORK passes on the
        // original "offline" error.
        assertEquals("cached", FakeResource(failing, "cached").retrieveCurrentData(NetworkResource.Source.PREFER_NETWORK).blockingGet())
        assertEquals("cached", FakeResource(failing, "cached").retrieveCurrentData(NetworkResource.Source.PREFER_CACHE).blockingGet())
        FakeResource(failing, "cached").retrieveCurrentData(NetworkResource.Source.NETWORK_ONLY).test().assertError(IllegalStateException::class.java)
        FakeResource(failing, null).retrieveCurrentData(NetworkResource.Source.PREFER_NETWORK).test().assertErrorMessage("offline")

        val cacheOnly = FakeResource(failing, null)
        // CACHE_ONLY with an empty cache fails with "Cache is empty" and never subscribes to
        // update.
        cacheOnly.retrieveCurrentData(NetworkResource.Source.CACHE_ONLY).test().assertErrorMessage("Cache is empty")
        assertEquals(0, cacheOnly.updates)
    }

    @Test
    fun inMemoryResourceSharesOneFetchAndRefreshesOnlyAfterThePeriod() {
        val clock = TestClock(DateTime(2024, 1, 1, 12, 0, DateTimeZone.UTC))
        val fetch = SingleSubject.create<String>()
        val resource = CountingResource(clock, fetch)

        // Both update calls subscribe before the fetch completes and share a single fetch. Both
        // receive the data, and the snapshot has version 1 with isUpdating false.
        val first = resource.update().test()
        val second = resource.update().test()
        fetch.onSuccess("data")

        assertEquals(1, resource.fetches)
        first.assertValue { it.data == "data" && it.stateValue.version == 1 && !it.stateValue.isUpdating }
        second.assertValue { it.data == "data" }
        assertEquals("data", resource.currentData)

        // Data fetched at 12:00:00 is not yet stale at exactly 300 seconds; one second later an
        // update is required.
        clock.time = clock.time.plusSeconds(300)
        assertFalse(resource.isUpdateRequired(Period.seconds(300)))
        clock.time = clock.time.plusSeconds(1)
        assertTrue(resource.isUpdateRequired(Period.seconds(300)))
    }
}

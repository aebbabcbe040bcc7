/*
 * Tests that RegionProvider.refresh fetches the region list from RegionApi once and stores it, and
 * that an immediate second refresh does not fetch again. Every collaborator is a proxy that logs
 * each call. It answers queryRegions with one region parsed from JSON, runs runInTransaction's
 * function at once, and returns empty values otherwise. The provider does its work off the test
 * thread, so the test polls for insertAll while idling the main looper, then sleeps to let the
 * remaining work settle.
 */
package ru.mibetec.model.region

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import regionapi.RegionApi
import regionapi.RegionsResponse
import resources.RawResourceReader
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.CourierSync
import ru.mibetec.model.region.local.Region
import time.DefaultClock

/** The region list is fetched when it has never been loaded, and not again within its period. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionProviderTest {

    /**
     * A CopyOnWriteArrayList, because proxies are called from background threads while the test
     * thread reads the log.
     */
    private val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    /**
     * One region with id 5, the only id the stored list may hold.
     */
    private val response = Gson().fromJson(
        """{"regions":[{"id":5,"name":"North","lat":1.0,"lon":2.0,"timezone_offset_seconds":10800}]}""",
        RegionsResponse::class.java
    )

    private fun proxyOf(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            answer(method, args)
        }

    private fun answer(method: Method, args: Array<Any?>?): Any? = when {
        method.name == "getDao" -> proxyOf(args!![0] as Class<*>)
        // The transaction's function runs synchronously in the caller, so the DAO calls made
        // inside it are logged like any others.
        method.name == "runInTransaction" -> (args!![0] as util.function.NoArgFunction<*>).invoke()
        method.name == "queryRegions" -> Single.just(response)
        method.returnType == Observable::class.java -> Observable.never<Any>()
        method.returnType == Completable::class.java -> Completable.complete()
        method.returnType == List::class.java -> emptyList<Any>()
        else -> null
    }

    private inline fun <reified T> fake(): T = proxyOf(T::class.java) as T

    /**
     * Tries up to 100 times, 50 ms apart, which is about five seconds. It returns quietly on
     * timeout, so a missing call shows up in the assertions instead.
     */
    private fun awaitCall(name: String) {
        repeat(100) {
            // Robolectric runs tasks posted to the main looper only when it is idled, so idling
            // lets main-thread steps of the refresh go ahead.
            shadowOf(Looper.getMainLooper()).idle()
            if (calls.any { it.first == name }) return
            Thread.sleep(50)
        }
    }

    @Test
    fun refreshFetchesOnceAndStoresTheRegionsFromTheServer() {
        val provider = RegionProvider(
            fake<AppConfigRepository>(),
            fake<CourierRepository>(),
            fake<CourierSync>(),
            fake<RegionApi>(),
            fake<DaoProvider>(),
            RawResourceReader(RuntimeEnvironment.getApplication()),
            DefaultClock
        )

        provider.refresh()
        awaitCall("insertAll")
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // Comes right after the first load, well inside its period, so it must not query again.
        provider.refresh()
        Thread.sleep(200)

        // Exactly one fetch across both refreshes.
        assertEquals(1, calls.count { it.first == "queryRegions" })
        @Suppress("UNCHECKED_CAST")
        val stored = calls.single { it.first == "insertAll" }.second.single() as List<Region>
        assertEquals(listOf(5), stored.map { it.id })
        // The stored regions are cleared exactly once.
        assertEquals(1, calls.count { it.first == "deleteAll" })
    }
}

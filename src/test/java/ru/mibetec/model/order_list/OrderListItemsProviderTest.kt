/*
 * Tests where OrderListItemsProvider.logItemView sends a viewed list item, with every collaborator
 * a recording proxy. proxyOf logs each call's name and arguments into calls and answers with an
 * empty value for the method's return type. DaoProvider.getDao answers with another proxy for the
 * requested class, so DAO calls are logged too. Each test clears calls before acting, so calls
 * made while the provider was built do not count.
 */
package ru.mibetec.model.order_list

import android.app.Application
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import orderlistapi.LogOrderListItemViewRequest
import orderlistapi.OrderListApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItemType
import time.DefaultClock

/** Where a viewed list item is reported, by list mode and refresh id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderListItemsProviderTest {

    /**
     * One log shared by all proxies, in call order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** Records every call; answers with an empty value of the method's return type, DAOs included. */
    private inline fun <reified T> fake(): T = proxyOf(T::class.java) as T

    /**
     * Proxy passes null args for a method with no parameters, which is logged as an empty list.
     */
    private fun proxyOf(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            emptyOf(method, args)
        }

    /**
     * The first matching branch wins. getDao is matched by name and answered with a proxy of the
     * class in its first argument.
     */
    private fun emptyOf(method: Method, args: Array<Any?>?): Any? = when {
        method.name == "getDao" -> proxyOf(args!![0] as Class<*>)
        // A never-emitting Observable keeps subscriptions quiet. The completed Completable lets
        // the logging chain finish, so assertComplete passes.
        method.returnType == Observable::class.java -> Observable.never<Any>()
        method.returnType == Completable::class.java -> Completable.complete()
        method.returnType == List::class.java -> emptyList<Any>()
        // Other interface results become nested proxies. Anything else, primitives included, gets
        // null.
        method.returnType.isInterface -> proxyOf(method.returnType)
        else -> null
    }

    /**
     * Built when the field is initialised, so anything the constructor calls lands in calls before
     * a test clears it.
     */
    private val provider = OrderListItemsProvider(
        fake<CourierRepository>(),
        fake<OrderRepository>(),
        fake<OrderBatchRepository>(),
        fake<AppConfigRepository>(),
        fake<OrderListApi>(),
        fake<DaoProvider>(),
        DefaultClock
    )

    /**
     * The argument lists of every call to the named method, in order.
     */
    private fun callsOf(name: String) = calls.filter { it.first == name }.map { it.second }

    @Test
    fun mixedListViewIsLoggedThroughTheListApi() {
        calls.clear()
        provider.logItemView(42, OrderListItemType.BATCH, RefreshId("refresh", OrderListItemsMode.MIXED)).test().assertComplete()

        // Exactly one call, carrying exactly one argument: the request.
        val request = callsOf("logOrderListItemView").single().single() as LogOrderListItemViewRequest
        assertEquals("refresh", request.refreshId)
        assertEquals(42L, request.itemId)
        // OrderListItemType.BATCH is sent as "batch".
        assertEquals("batch", request.itemType)
        assertEquals(emptyList<Any>(), callsOf("refreshOrderBatch"))
    }

    @Test
    fun batchOnlyListViewRefreshesTheBatchInstead() {
        calls.clear()
        provider.logItemView(7, OrderListItemType.BATCH, RefreshId("r1", OrderListItemsMode.ONLY_BATCHES)).test().assertComplete()

        // In ONLY_BATCHES mode the item id 7 goes on as the Long 7L, together with the refresh id
        // "r1".
        assertEquals(listOf(listOf<Any?>(7L, "r1")), callsOf("refreshOrderBatch"))
        assertEquals(emptyList<Any>(), callsOf("logOrderListItemView"))
    }

    @Test
    fun viewWithoutRefreshIdIsLoggedWithoutOne() {
        calls.clear()
        provider.logItemView(3, OrderListItemType.ORDER, null).test().assertComplete()

        val request = callsOf("logOrderListItemView").single().single() as LogOrderListItemViewRequest
        // With no RefreshId, the request is still sent through the list API, with a null refresh
        // id.
        assertNull(request.refreshId)
        assertEquals("order", request.itemType)
    }
}

/*
 * Keeps one order cached in the Room database and refreshed from the order API, through
 * RoomNetworkResource under the key "order#<id>". The overrides supply the steps: fetchFromNetwork
 * requests the order details, saveResponse persists newer responses and reports them to the
 * callback, and readFromDatabase returns the stored copy. getUpdatePeriod gives a one-minute
 * interval.
 */
package ru.mibetec.model.order.local

import db.access.DaoProvider
import order.OrderApi
import order.OrderRes
import order.toOrder
import org.joda.time.Period
import app.log.CrashReporter
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import storage.OrderDao
import storage.OrderEntity
import time.Clock

class OrderNetworkResource(
    private val orderId: String,
    private val api: OrderApi,
    database: DaoProvider,
    clock: Clock,
    private val onUpdatedFromNetwork: (Order) -> Unit
) : RoomNetworkResource<OrderRes, Order?>(clock, database, "order#$orderId") {

    private val clock: Clock = clock
    private val orderDao: OrderDao = database.getDao(OrderDao::class.java)
    private val refreshPeriod = Period.minutes(1)

    override fun fetchFromNetwork() =
        api.queryOrderDetails(orderId, "0")

    override fun getUpdatePeriod() = refreshPeriod

    /**
     * Drops a response that is older than the cached order. Otherwise it stores the response and
     * then notifies the callback.
     */
    override fun saveResponse(response: OrderRes) {
        val dbOrder = currentData

        val dbDateTime = dbOrder?.serverTimestamp
        val requestDateTime = response.serverDateTime

        // If either timestamp is missing, the response is saved. For example, a stored 12:00:05
        // and a response from 12:00:03 means the response is skipped.
        if (dbDateTime != null && requestDateTime != null && requestDateTime < dbDateTime) {
            // A response older than the stored order is ignored
            return
        }

        val order = response.toOrder()

        // The entity records clock.now() as its save time, separate from the server timestamp kept
        // inside the order.
        orderDao.insert(listOf(OrderEntity(order.id, order.type, clock.now(), order)))

        // Called only after the insert, so the listener receives an order that has already been
        // stored.
        onUpdatedFromNetwork(order)
    }

    override fun readFromDatabase(): Order? {
        // Any failure while reading or restoring the stored order is reported and treated as no
        // cached order.
        return try {
            orderDao.findById(orderId)?.order
        } catch (e: Throwable) {
            CrashReporter.recordException(Exception("Cannot restore order", e))
            null
        }
    }
}

/*
 * Keeps the list of available order batches in the local database and reports a three-minute
 * update period to its RoomNetworkResource base. Its overrides supply the network fetch, the
 * database read and the save step: the fetch sends the current update context's label,
 * saveResponse converts and stores the reply and then hands the new batches to the listener, and
 * readFromDatabase rebuilds the list from stored rows. refreshWithContext sets the context before
 * asking the base class to update, so that request carries the chosen label.
 */
package ru.mibetec.model.order_batch.local

import orders.batches.AvailableOrderBatchesDto
import orders.batches.OrderBatchApi
import orders.batches.OrderBatchDto
import time.Clock
import db.access.DaoProvider
import java.math.BigDecimal
import app.log.CrashReporter
import io.reactivex.Single
import orderbatch.AvailableOrderBatchListInfo
import orderbatch.OrderBatchRepository
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext

/**
 * An auto-updated resource of available order batches.
 */
class AvailableOrderBatchListNetworkResource(
    private val api: OrderBatchApi,
    database: DaoProvider,
    clock: Clock,
    onChangeListener: (List<OrderBatch>) -> Unit
) : RoomNetworkResource<AvailableOrderBatchesDto, AvailableOrderBatchList>(
    clock,
    database,
    OrderBatch.Status.AVAILABLE.toString()
) {
    private val database: DaoProvider = database
    private val onChangeListener: (List<OrderBatch>) -> Unit = onChangeListener
    private val orderBatchDao: OrderBatchRepository =
        database.getDao(OrderBatchRepository::class.java)
    private val refreshPeriod: Period = Period.minutes(3)

    /**
     * Starts as AUTO_BY_UI and keeps whatever refreshWithContext last set, so later fetches reuse
     * that label until it is changed again.
     */
    private var updateContext: OrdersUpdateContext = OrdersUpdateContext.AUTO_BY_UI

    override fun fetchFromNetwork(): Single<AvailableOrderBatchesDto> {
        return api.queryAvailableBatches(updateContext.label)
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    override fun readFromDatabase(): AvailableOrderBatchList {

        // A failed read is reported and treated as an empty list, so the resource still yields a
        // list of batches.
        val batches = try {
            orderBatchDao.getOrderBatchesByStatus(OrderBatch.Status.AVAILABLE)
        } catch (e: Throwable) {
            CrashReporter.recordException(Exception("Cannot restore available batch orders", e))
            emptyList()
        }

        // May be absent, in which case hidden reason, debt and refresh id all come back null.
        val info = orderBatchDao.getAvailableInfo()

        return AvailableOrderBatchList(
            batches = batches,
            hiddenReason = info?.hiddenReason,
            debt = info?.debt,
            refreshId = info?.refreshId
        )
    }

    override fun saveResponse(response: AvailableOrderBatchesDto) {
        // 1) Convert the response to a local model of batch orders.

        val serverDateTime = response.serverDateTime?.let { DateTime(it) }
        // The list index becomes each batch's sortId, keeping the server's order; a null list
        // throws.
        val batches = response.availableOrderBatches!!.mapIndexed { index: Int, dto: OrderBatchDto ->
            OrderBatch.fromDto(
                dto = dto,
                sortId = index,
                serverTimestamp = serverDateTime
            )
        }

        // Every response's info row gets the same id of 0; debt stays null when the server sends
        // none.
        val info = AvailableOrderBatchListInfo(
            id = 0L,
            hiddenReason = OrdersHiddenReason.fromKey(response.denyReason),
            debt = response.courierDebt?.let { BigDecimal(it) },
            refreshId = response.orderBatchListRefreshId
        )

        // 2) Save the batch orders.

        database.runInTransaction {
            // Remove previously loaded available batches.
            orderBatchDao.deleteByStatus(OrderBatch.Status.AVAILABLE)

            // Running the delete and both saves in one transaction keeps the stored list from
            // being left half replaced if a step fails.
            orderBatchDao.saveOrderBatches(batches)
            orderBatchDao.saveAvailableInfo(info)
        }

        // 3) Notify about the new value.

        onChangeListener.invoke(batches)
    }

    /**
     * Returns the base class's update result; the context set here stays in effect after the call.
     */
    fun refreshWithContext(
        updateContext: OrdersUpdateContext
    ): Single<NetworkResource.Snapshot<AvailableOrderBatchList>> {
        // Save the update context for the network request.
        this.updateContext = updateContext

        return super.update()
    }
}

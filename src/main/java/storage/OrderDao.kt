package storage

import org.joda.time.DateTime

/**
 * The cached orders (impl: order.OrderDaoImpl). insert and save both replace rows with the same id.
 */
interface OrderDao {
    fun insert(orders: List<OrderEntity>)

    fun save(orders: List<OrderEntity>)

    fun findById(id: String): OrderEntity?

    fun loadByIds(ids: List<String>): List<OrderEntity>

    fun clear()

    fun deleteOlderThan(date: DateTime)
}

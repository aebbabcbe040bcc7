package ru.mibetec.model.analytics.screens

/**
 * Reports order_batch_details with the Long batch id, bundled by putLong, as order_batch_id.
 */
data class OrderBatchDetailsScreen(val orderBatchId: Long) : Screen {
    override val screenName get() = "order_batch_details"
    override val parameters: Map<String, Any> get() = mapOf("order_batch_id" to orderBatchId)
}

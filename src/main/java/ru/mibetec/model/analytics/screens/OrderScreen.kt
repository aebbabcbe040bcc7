package ru.mibetec.model.analytics.screens

/**
 * Reports order, with the order id as the order_id parameter.
 */
data class OrderScreen(val orderId: String) : Screen {
    override val screenName get() = "order"
    override val parameters: Map<String, Any> get() = mapOf("order_id" to orderId)
}

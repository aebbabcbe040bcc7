package ru.mibetec.model.analytics.screens

/**
 * Reports order_transactions, passing the order id as the order_id parameter.
 */
data class OrderTransactionsScreen(val orderId: String) : Screen {
    override val screenName get() = "order_transactions"
    override val parameters: Map<String, Any> get() = mapOf("order_id" to orderId)
}

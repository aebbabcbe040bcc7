package ru.mibetec.model.analytics.screens

/**
 * Reports order_information, passing the order id as the order_id parameter.
 */
data class OrderInformationScreen(val orderId: String) : Screen {
    override val screenName get() = "order_information"
    override val parameters: Map<String, Any> get() = mapOf("order_id" to orderId)
}

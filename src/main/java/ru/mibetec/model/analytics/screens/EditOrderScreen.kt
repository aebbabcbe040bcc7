package ru.mibetec.model.analytics.screens

/**
 * Reports edit_order, passing the order id as the order_id parameter.
 */
data class EditOrderScreen(val orderId: String) : Screen {
    override val screenName get() = "edit_order"
    override val parameters: Map<String, Any> get() = mapOf("order_id" to orderId)
}

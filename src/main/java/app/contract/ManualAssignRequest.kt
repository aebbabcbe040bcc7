package app.contract

/**
 * Body for add-manual-assign-order-to-contract; it carries only the order id.
 */
class ManualAssignRequest(
    @gb.c_2("order_id") private val orderId: Long
)

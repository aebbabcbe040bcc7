package app.abandon

/**
 * orderId is a String here, matching the order_id query of getAbandonReasons, while message may be
 * null.
 */
class AbandonOrderBody(
    @gb.c_2("order_id") private val orderId: String,
    @gb.c_2("reason_id") private val reasonId: Int,
    @gb.c_2("message") private val message: String?
)

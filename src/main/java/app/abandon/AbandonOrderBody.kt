/*
 * Gson request body naming the order to abandon, a numeric reason id and an optional message.
 */
package app.abandon

class AbandonOrderBody(
    @com.google.gson.annotations.SerializedName("order_id") private val orderId: String,
    @com.google.gson.annotations.SerializedName("reason_id") private val reasonId: Int,
    @com.google.gson.annotations.SerializedName("message") private val message: String?
)

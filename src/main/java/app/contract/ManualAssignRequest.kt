/*
 * Gson request body naming, by numeric id, the order to assign.
 */
package app.contract

class ManualAssignRequest(
    @com.google.gson.annotations.SerializedName("order_id") private val orderId: Long
)

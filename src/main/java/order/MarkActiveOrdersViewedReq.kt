/*
 * Request body listing order ids, and the vararg constructor lets callers pass the ids directly.
 */
package order

import com.google.gson.annotations.SerializedName

data class MarkActiveOrdersViewedReq(
    @SerializedName("order_ids") val ids: List<String>
) {
    constructor(vararg ids: String) : this(listOf(*ids))
}

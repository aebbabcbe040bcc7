/*
 * Response of queryOrderBatchAbandonReasons. reasons stays null when the JSON has no reasons key.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class AbandonReasonsDto {
    @SerializedName("reasons")
    val reasons: List<ReasonItemDto>? = null
}

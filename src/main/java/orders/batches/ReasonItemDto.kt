/*
 * One abandon reason. reasonId is the same Long type that AbandonOrderBatchRequest sends as
 * reason_id.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class ReasonItemDto {
    @SerializedName("reason_id")
    val reasonId: Long? = null

    @SerializedName("name")
    val name: String? = null
}

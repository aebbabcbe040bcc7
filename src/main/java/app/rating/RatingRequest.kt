/*
 * Gson request body for a rating: oid is serialized as order_id, and comment may be null.
 */
package app.rating

import com.google.gson.annotations.SerializedName

class RatingRequest(
    @SerializedName("order_id") private val oid: String,
    @SerializedName("rating") private val rating: Int,
    @SerializedName("comment") private val comment: String?
)

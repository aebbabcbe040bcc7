/*
 * Holds the raw order JSON and the server time. serverDateTime parses the raw string again on
 * every access, and a null string gives null.
 */
package order

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class OrderRes(
    @SerializedName("order") val orderJsonElement: JsonElement?,
    @SerializedName("server_datetime") val serverDateTimeRaw: String?
) {
    val serverDateTime: DateTime?
        get() = serverDateTimeRaw?.let(DateTime::parse)
}

/*
 * Request body for registering a courier call; Gson writes the private fields under their
 * annotated JSON names.
 */
package app.courier.call

import com.google.gson.annotations.SerializedName

class AddCourierCallBody(
        @SerializedName("phone") private val number: String,
        @SerializedName("point_id") private val pid: String,
        @SerializedName("call_start_time") private val callStartTime: String
)

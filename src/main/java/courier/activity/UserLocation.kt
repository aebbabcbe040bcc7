/*
 * Holds one location fix with an optional Wi-Fi SSID and a capture timestamp, and renders it as a
 * Gson JSON object with snake_case keys.
 */
package courier.activity

import android.location.Location
import time.Clock
import com.google.gson.JsonObject
import formatting.formatDateTime
import math.roundFloatToInt
import org.joda.time.DateTime

data class UserLocation(var id: Long,
                        val lat: Double,
                        val lon: Double,
                        val alt: Double,
                        val accuracy: Float,
                        val activeSsid: String?,
                        val time: Long) {

  /**
   * Builds a sample from an Android fix. The id starts at 0, and time comes from the app clock
   * when this runs, not from the fix's own time.
   */
  constructor(location: Location, activeSsid: String?): this(
      0,
      location.latitude,
      location.longitude,
      location.altitude,
      location.accuracy,
      activeSsid,
      Clock.now().millis
  )

  fun toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    jsonObject.addProperty("location_datetime", formatDateTime(DateTime(time)))
    jsonObject.addProperty("latitude", lat)
    jsonObject.addProperty("longitude", lon)
    jsonObject.addProperty("altitude", alt)
    // A null SSID is stored as JSON null, so the key is still present.
    jsonObject.addProperty("wifi_ssid", activeSsid)
    // Accuracy is sent rounded to a whole number.
    jsonObject.addProperty("accuracy", roundFloatToInt(accuracy))
    return jsonObject
  }
}

/*
 * Checks the JSON built from a UserLocation: a null SSID stays as an explicit JSON null, accuracy
 * goes out as a whole number, and the fix time goes out as a date-time string that parses back to
 * the same millis.
 */
package courier.activity

import com.google.gson.JsonNull
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UserLocationTest {

    @Test
    fun jsonKeepsANullSsidAndSendsRoundedAccuracyAndTheFixTime() {
        val time = DateTime(2024, 5, 1, 10, 15, 0).millis
        val json = UserLocation(7, 55.75, 37.61, 120.5, 12.5f, null, time).toJsonObject()

        assertTrue(json.has("wifi_ssid"))
        assertEquals(JsonNull.INSTANCE, json.get("wifi_ssid"))
        // An accuracy of 12.5 comes out as 13, so a half value rounds up.
        assertEquals(13, json.get("accuracy").asInt)
        assertEquals(time, DateTime.parse(json.get("location_datetime").asString).millis)
        assertEquals(55.75, json.get("latitude").asDouble, 0.0)
        assertEquals(37.61, json.get("longitude").asDouble, 0.0)
    }
}

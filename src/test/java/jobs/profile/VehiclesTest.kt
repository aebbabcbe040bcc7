/*
 * Adds a vehicle through the add-vehicle link. It picks the type, then the model, from lists that
 * appear once loaded, then tries three plates: none, too short, then valid. The server's vehicles
 * array must stay empty through both refusals and hold exactly one entry afterwards.
 */
package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A vehicle added by the app's add-vehicle link: its type and model from the server's list, its plate (add-vehicle). */
class VehiclesTest : ProfileJobTest() {

    /**
     * A getter, so each use reads the server's current array rather than a copy taken earlier.
     */
    private val vehicles get() = server.state().couriers[501]!!.getAsJsonArray("vehicles")

    @Test
    fun vehicleWithAPlateTheServerTakesIsTheCouriers() {
        val select = openLink("profile/settings/vehicles/add") as SelectVehicleActivity
        // The model list shows only after a type is chosen, hence the second wait before tapping
        // the model.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(select, "Truck") }
        tap(select, "Truck")
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(select, "Light truck") }
        tap(select, "Light truck")
        // No plate: the app asks for one; too short a plate: the server refuses it.
        tap(select, "#action")
        // No wait here: the empty plate is caught on screen at once.
        assertTrue(texts(select).toString(), texts(select).contains(select.getString(R.string.transport_number_note)))
        type(select, "#inputNumber", "12")
        tap(select, "#action")
        // The two-character plate gets past the app and is refused by the server, so the error is
        // awaited.
        StepsPlayer.settleUntil(20.0) { texts(select).contains(select.getString(R.string.add_vehicle_error_invalid_registration_plate)) }
        assertTrue(texts(select).toString(), texts(select).contains(select.getString(R.string.add_vehicle_error_invalid_registration_plate)))
        // Neither refused attempt may have stored anything.
        assertEquals(0, vehicles.size())

        type(select, "#inputNumber", "12가3456")
        tap(select, "#action")
        StepsPlayer.settleUntil(20.0) { vehicles.size() == 1 }
        val vehicle = vehicles[0].asJsonObject
        assertEquals("12가3456", vehicle.get("registration_plate").asString)
        // Compared as strings, so a numeric 3 in the record passes as well as "3".
        assertEquals("3", vehicle.get("type_id").asString)
        assertEquals("Light truck", vehicle.get("name").asString)
    }
}

/*
 * Round-trips both kinds of TimeslotKey through an Android Parcel and checks that each id comes
 * back, including a geo key point id that was never set.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.app.Application
import android.os.Parcel
import contracts.ContractId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId

// The details screen receives its key through the intent; the optional geo key point id travels
// behind a presence flag that must stay in step between writing and reading.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeslotKeyParcelTest {

    /**
     * Writes with the given lambda, rewinds to position 0 so that reading starts at the first byte
     * written, then reads back. The parcel is recycled even if writing or reading throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun timeslotKeyKeepsGeoKeyPointIdOrItsAbsence() {
        val withPoint = TimeslotKey.createTimeslotKey(7L, GeoKeyPointId(42L))
        val restored = roundTrip({ withPoint.writeToParcel(it, 0) }) {
            // The key built with a point is read back through TimeslotGeoKey's CREATOR, so the
            // field layout createTimeslotKey writes must match what that creator reads.
            TimeslotKey.TimeslotGeoKey.CREATOR.createFromParcel(it)
        }
        assertEquals(TimeSlotId(7L), restored.timeslotId)
        assertEquals(GeoKeyPointId(42L), restored.geoKeyPointId)

        // With a null point, the read has to return null rather than some default id, which
        // exercises the branch where the flag says the point is absent.
        val withoutPoint = TimeslotKey.createTimeslotKey(8L, null)
        val restoredWithout = roundTrip({ withoutPoint.writeToParcel(it, 0) }) {
            TimeslotKey.TimeslotGeoKey.CREATOR.createFromParcel(it)
        }
        assertEquals(TimeSlotId(8L), restoredWithout.timeslotId)
        assertNull(restoredWithout.geoKeyPointId)
    }

    @Test
    fun contractKeyKeepsContractId() {
        // The raw long 99 that goes in comes back wrapped as ContractId(99).
        val restored = roundTrip({ TimeslotKey.createContractKey(99L).writeToParcel(it, 0) }) {
            TimeslotKey.ContractKey.CREATOR.createFromParcel(it)
        }
        assertEquals(ContractId(99L), restored.contractId)
    }
}

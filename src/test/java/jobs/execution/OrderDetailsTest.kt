package jobs.execution

import android.Manifest
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B6: calling a point's contact from the order details: the host's dialer, and the call reported to the server. */
class OrderDetailsTest : ExecutionJobTest() {

    @Test
    fun callingThePointContactOpensTheDialerAndReportsTheCall() {
        val details = openOrder("2001")
        // The courier let the app make calls when it asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(details, "Contact 21")
        tap(details, "Call")
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(dial.toString(), dial.action == Intent.ACTION_DIAL || dial.action == Intent.ACTION_CALL)
        assertEquals("21", server.state().reports["add-courier-call"]!!.single().asJsonObject["point_id"].asString)
    }
}

package jobs.account

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import ru.mibetec.base.model.session.PrefsSessionStore

/** At the start the unauthorized flow takes over the session of the earlier single-country app, if it has one. */
class RestoreSessionTest : JobTest() {

    @Test
    fun theLegacyAppsSessionOpensTheOrdersHome() {
        // The seed courier signed in on the earlier app, which serves its session to this one.
        legacyApp(server.state().newSession(501))
        player.launch()
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is OrdersActivity }
        assertEquals(OrdersActivity::class.java, player.current!!.javaClass)
        assertEquals(LegacyApp.session, PrefsSessionStore.getSharedInstance().session)
        assertEquals("821012345678", server.state().courierOf(PrefsSessionStore.getSharedInstance().session)?.get("phone")?.asString)
    }

    @Test
    fun aLegacySessionTheServerNoLongerKnowsGoesOnToSignIn() {
        legacyApp("a-session-the-server-ended")
        player.launch()
        StepsPlayer.settleUntil(20.0) { player.follow(); StepsPlayer.isShown(player.current!!, "#phoneEditText") }
        assertEquals(UnauthorizedActivity::class.java, player.current!!.javaClass)
        assertTrue(StepsPlayer.isShown(player.current!!, "#phoneEditText"))
    }

    private fun legacyApp(session: String) {
        LegacyApp.session = session
        Robolectric.setupContentProvider(LegacyApp::class.java, "com.delivery.russia.session")
    }

    /** The earlier app's session provider as that app serves it: one row, its stored session. */
    class LegacyApp : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("session")).apply { addRow(arrayOf(session)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            var session: String? = null
        }
    }
}

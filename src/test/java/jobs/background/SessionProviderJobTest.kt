/*
 * Queries the app's session content provider through the Robolectric content resolver and checks
 * the answer against the fake server. It also reads the provider's read permission and that
 * permission's protection level.
 */
package jobs.background

import android.content.pm.PermissionInfo
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import android.app.Application
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The session provider answers the sibling app's `?country=KR` with the stored session, behind a signature permission. */
class SessionProviderJobTest : JobTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the `session` column of the first row, or null on an empty cursor; `use` closes the
     * cursor, and `!!` fails if the query returns null.
     */
    private fun storedSession(): String? =
        app.contentResolver.query(Uri.parse("content://com.delivery.korea.session/?country=KR"), null, null, null, null)!!
            .use { if (it.moveToFirst()) it.getString(it.getColumnIndex("session")) else null }

    @Test
    fun answersTheSignedInSession() {
        signIn()
        val session = storedSession()
        // The returned session maps back to the courier who signed in.
        assertEquals("821012345678", server.state().courierOf(session)!!.get("phone").asString)
    }

    @Test
    fun answersNothingBeforeSignInAndOnlyToTheSameSigner() {
        player.launch()
        // Before sign-in, the cursor has no rows.
        assertFalse(app.contentResolver.query(Uri.parse("content://com.delivery.korea.session/?country=KR"), null, null, null, null)!!.moveToFirst())
        val provider = app.packageManager.resolveContentProvider("com.delivery.korea.session", 0)!!
        assertEquals("com.delivery.korea.permission.SESSION", provider.readPermission)
        // A signature-level permission can only be granted to apps signed with the same
        // certificate as the app declaring it.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.packageManager.getPermissionInfo(provider.readPermission, 0).protectionLevel)
    }
}

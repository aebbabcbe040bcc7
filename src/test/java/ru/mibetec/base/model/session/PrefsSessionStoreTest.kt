/*
 * Checks PrefsSessionStore for RU over two Robolectric shared preference files, "session" and
 * "secret". Each check builds a fresh store over the same files. A session read through newStore()
 * must therefore have been written to the files, not just held in memory by the first store.
 */
package ru.mibetec.base.model.session

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsSessionStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val secret = context.getSharedPreferences("secret", Context.MODE_PRIVATE)

    private fun newStore() = PrefsSessionStore(Country.RU, prefs, secret)

    @Test
    fun savedSessionIsStoredEncryptedAndReadBackByNextStore() {
        newStore().saveSession("abc-123-session")

        assertEquals("abc-123-session", newStore().session)
        // The raw session string appears nowhere among the session file's stored values.
        assertEquals(false, prefs.all.values.contains("abc-123-session"))
    }

    @Test
    fun clearingSessionRemovesItForNextStore() {
        val store = newStore()
        store.saveSession("abc")
        // Saving null clears the session, both in memory and for a new store, and leaves the
        // session file empty.
        store.saveSession(null)

        assertNull(store.session)
        assertNull(newStore().session)
        assertEquals(0, prefs.all.size)
    }

    @Test
    fun sessionSeenBeforeIsNotSavedAgain() {
        val store = newStore()
        store.saveSession("first")
        store.saveSession("second")
        // Saving a session that was saved before leaves the current one, so "second" stays; the
        // secret file is not empty after these saves.
        store.saveSession("first")

        assertEquals("second", store.session)
        assertEquals("second", newStore().session)
        assertNotEquals(0, secret.all.size)
    }
}

/*
 * Checks that LibraryInfoComponent describes its components as name/version pairs separated by
 * spaces and appends versions registered in a LibraryStore. It also checks that LibraryVersion
 * equality and hash depend on both name and version.
 */
package app.library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LibraryInfoComponentTest {

    @Test
    fun describeJoinsComponentsAndAddsStoreOnlyWhenNotEmpty() {
        // linkedSetOf keeps insertion order, which the expected string relies on.
        val components = linkedSetOf(LibraryVersion.create("kotlin", "2.2"), LibraryVersion.create("app", "1.0"))
        val store = LibraryStore()
        assertEquals("kotlin/2.2 app/1.0", LibraryInfoComponent(components, store).describe())

        // The second component is built after registering, so its output carries the extra entry
        // at the end.
        store.registerVersion("extra", "3")
        assertEquals("kotlin/2.2 app/1.0 extra/3", LibraryInfoComponent(components, store).describe())
    }

    @Test
    fun versionsAreEqualByNameAndVersion() {
        assertEquals(LibraryVersion.create("a", "1"), LibraryVersion.create("a", "1"))
        assertEquals(LibraryVersion.create("a", "1").hashCode(), LibraryVersion.create("a", "1").hashCode())
        assertNotEquals(LibraryVersion.create("a", "1"), LibraryVersion.create("a", "2"))
    }
}

/*
 * Tests the merge extension on collections and filterNotEmpty for scopes. merge adds into a
 * LinkedHashSet receiver in place, but returns a new collection for any other receiver. For a null
 * receiver or an empty argument, it returns the other side unchanged.
 */
package util.scope

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionUtilsTest {

    @Test
    fun mergeAddsInPlaceOnlyIntoALinkedHashSet() {
        val set = linkedSetOf(1, 2)
        // The same set comes back. The duplicate 2 is skipped, and insertion order is kept.
        assertSame(set, set.merge(listOf(2, 3)))
        assertEquals(listOf(1, 2, 3), set.toList())

        val list = listOf(1, 2)
        // A List receiver is left unchanged, and merging into it gives a new collection.
        val merged = list.merge(listOf(2, 3))
        assertNotSame(list, merged)
        assertEquals(listOf(1, 2), list)
        assertEquals(listOf(1, 2, 3), merged!!.toList())
    }

    @Test
    fun mergeWithAnEmptyArgumentOrANullReceiver() {
        val empty = emptyList<Int>()
        // A null receiver with an empty argument gives null, not an empty collection.
        assertNull((null as Collection<Int>?).merge(empty))
        val argument = listOf(4)
        assertSame(argument, (null as Collection<Int>?).merge(argument))
        val receiver = listOf(5)
        // An empty argument returns the receiver itself, not a copy.
        assertSame(receiver, receiver.merge(empty))
    }

    @Test
    fun filterNotEmptyDropsNullAndTheEmptyScope() {
        // Both null and the Empty scope singleton are dropped, leaving nothing.
        assertEquals(0, filterNotEmpty(listOf(null, MemberScope.Empty.INSTANCE)).size)
    }
}

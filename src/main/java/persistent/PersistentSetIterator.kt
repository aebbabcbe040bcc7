/*
 * Iterates a linked persistent set by following each element's next link, starting from the given
 * first element.
 */
package persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentSetIterator<out E>(
    private var nextElement: Any?,
    private val map: Map<@UnsafeVariance E, PersistentSetNode>
) : Iterator<E> {

    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Ends after map.size elements rather than by inspecting the links.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E { 
        ensureHasNext()
        val result = nextElement
        // A failed node lookup below throws ConcurrentModificationException rather than yielding a
        // null link.
        index++
        val elementMap = map[result as E] ?: throw ConcurrentModificationException(
            "Hash code of an element ($result) has changed after it was added to the persistent set."
        )
        nextElement = elementMap.next
        return result as E
    }
}

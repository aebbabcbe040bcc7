/*
 * Immutable set iterating in insertion order: a persistent hash map holds a link node per element,
 * and the set tracks its first and last elements. Add and remove return a new set over a new map,
 * or the receiver itself when nothing changes.
 */
package persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet as h_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap as d_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain as c_2

// Keeps insertion order by linking each entry of the map to its previous and next element.
class PersistentSet<out E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: d_2<E, PersistentSetNode>
) : AbstractSet<E>(), h_2<E> {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> getEmpty(): h_2<T> =
            EMPTY as h_2<T>

        /**
         * Single shared empty instance, cast by getEmpty to any element type.
         */
        private val EMPTY: PersistentSet<Nothing> =
            PersistentSet(c_2, c_2, d_2.d.a())
    }

    override val size: Int get() = hashMap.size

    override fun contains(element: @UnsafeVariance E): Boolean =
        hashMap.containsKey(element)

    override fun add(element: @UnsafeVariance E): h_2<E> {
        if (hashMap.containsKey(element)) return this
        // An empty set's first and last both become the element; otherwise, adding c to [a, b]
        // keeps first a, makes c last, sets b's next to c and c's previous to b.
        return if (isEmpty()) PersistentSet(
            element,
            element,
            hashMap.q(element, PersistentSetNode())
        ) else {
            val lastElementMap = hashMap[lastElement as E]!!
            PersistentSet(
                firstElement, element, hashMap
                    .q(lastElement, lastElementMap.withNext(element))
                    .q(element, PersistentSetNode(lastElement))
            )
        }
    }

    override fun remove(element: @UnsafeVariance E): h_2<E> {
        val removingValueMap = hashMap[element] ?: return this
        var newMap = hashMap.r(element)
        // Removing b from [a, b, c] sets a's next to c and c's previous to a.
        if (removingValueMap.hasPrevious) {
            val previousValueMap = newMap[removingValueMap.previous as E]!!
            newMap = newMap.q(
                removingValueMap.previous as E,
                previousValueMap.withNext(removingValueMap.next)
            )
        }
        if (removingValueMap.hasNext) {
            val nextValueMap = newMap[removingValueMap.next as E]!!
            newMap = newMap.q(
                removingValueMap.next as E,
                nextValueMap.withPrevious(removingValueMap.previous)
            )
        }
        // First or last moves only when the removed element lacked a previous or next link, and
        // then takes its opposite link.
        return PersistentSet(
            if (!removingValueMap.hasPrevious) removingValueMap.next else firstElement,
            if (!removingValueMap.hasNext) removingValueMap.previous else lastElement,
            newMap
        )
    }

    override fun iterator(): Iterator<E> = PersistentSetIterator(firstElement, hashMap)
}

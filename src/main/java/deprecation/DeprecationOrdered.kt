/*
 * Orders values by deprecation level, breaking ties by stability.
 */
package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationOrdered: Comparable<DeprecationOrdered> {
    abstract val deprecationLevel: DeprecationLevelValue
    abstract val isStable: Boolean

    override fun compareTo(other: DeprecationOrdered)
        = deprecationLevel.compareTo(other.deprecationLevel)
            .let { if (it == 0 && isStable != other.isStable) (if (isStable) -1 else 1) else it }
}

/*
 * Contract for anything that can supply a distance formatter to callers.
 */
package distance

import ru.mibetec.base.formatter.distance.local.DistanceFormatter

interface DistanceProvider {
    fun getDistanceFormatter(): DistanceFormatter
}

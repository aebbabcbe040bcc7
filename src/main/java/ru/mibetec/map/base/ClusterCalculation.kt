/*
 * Groups markers by repeatedly merging any two clusters whose mean centers lie under 20 dp apart,
 * converting meters to dp with the given scale. Each pass merges at most one pair and restarts,
 * until a pass merges nothing.
 */
package ru.mibetec.map.base

import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.shared.Locatable

object ClusterCalculation {

    /**
     * Clusters markers, using 1.0 meters per dp when [metersPerDp] is null
     */
    fun <T : Locatable> clusterMarkersOrDefault(
        markers: List<T>,
        metersPerDp: Double?
    ): List<List<T>> = calculate(markers, metersPerDp ?: 1.0)

    /**
     * Merges clusters while the centers of two clusters are closer than 20 dp
     */
    fun <T : Locatable> calculate(markers: List<T>, metersPerDp: Double): List<List<T>> {
        // Center is the plain mean of lat and lon; clusters start with one marker and only grow,
        // so the size is never zero.
        fun findCenter(entries: List<Locatable>): Pair<Double, Double> {
            val lat = entries.sumByDouble { it.lat } / entries.size
            val lon = entries.sumByDouble { it.lon } / entries.size
            return lat to lon
        }

        // Example: centers 300 m apart at 10 meters per dp give 30 dp and stay separate; at 20
        // meters per dp they give 15 dp and merge.
        fun canBeClustered(first: List<Locatable>, second: List<Locatable>): Boolean {
            val (latA, lonA) = findCenter(first)
            val (latB, lonB) = findCenter(second)
            return (GeoUtils.distanceBetween(latA, lonA, latB, lonB) / metersPerDp) < 20
        }

        val clusters = markers.map { mutableListOf(it) }.toMutableList()
        var changed = true
        while (changed) {
            changed = false
            // Empty input makes this -1, so no pass runs and an empty list is returned.
            val latestAvailableCluster = clusters.lastIndex
            for (i in 0..latestAvailableCluster) {
                var mergedWithAnotherCluster = false
                for (j in i + 1..latestAvailableCluster) {
                    if (canBeClustered(clusters[i], clusters[j])) {
                        clusters[i].addAll(clusters[j])
                        // Removing shifts later indices, which is why the scan breaks right after.
                        clusters.removeAt(j)
                        changed = true
                        mergedWithAnotherCluster = true
                        break
                    }
                }

                // we should stop calculating, because clusters count is not stable
                if (mergedWithAnotherCluster) break
            }
        }
        return clusters
    }
}

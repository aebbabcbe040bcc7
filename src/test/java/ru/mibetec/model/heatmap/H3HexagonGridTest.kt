/*
 * Checks H3HexagonGrid against the H3 library itself, at resolution 8, around one cell computed
 * from a fixed coordinate.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.H3Core
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class H3HexagonGridTest {

    private val core = H3Core.newInstance()
    private val grid = H3HexagonGrid(core)
    private val cell = core.geoToH3Address(37.5665, 126.9780, 8)

    private fun item(index: String) = object : HexagonItem {
        override val index = index
    }

    @Test
    fun adjacencyFollowsTheGridRing() {
        val ring = core.kRing(cell, 1).filter { it != cell }
        assertTrue(ring.all { grid.areAdjacent(item(cell), item(it)) })
        // Takes the first cell of the 2-ring at grid distance exactly 2, which is not a neighbour.
        val farAway = core.kRing(cell, 2).first { core.h3Distance(cell, it) == 2 }
        assertFalse(grid.areAdjacent(item(cell), item(farAway)))
        // A cell does not count as adjacent to itself.
        assertFalse(grid.areAdjacent(item(cell), item(cell)))
    }

    @Test
    fun centerAndBoundaryDescribeTheSameCell() {
        val center = grid.centerOf(cell)
        assertEquals(cell, core.geoToH3Address(center.lat, center.lon, 8))
        val boundary = grid.parse(cell)
        // Six vertices needs a hexagonal cell, since H3's pentagon cells have five.
        assertEquals(6, boundary.size)
        // Every vertex lies within 0.01 degrees of the centre, which fits a resolution-8 cell.
        assertTrue(boundary.all { Math.abs(it.lat - center.lat) < 0.01 && Math.abs(it.lon - center.lon) < 0.01 })
        assertTrue(grid.isAvailable)
    }
}

/*
 * Checks that each CaretGravity variant reports its flag only through its own getter. Autocomplete
 * uses getCaretGravity and Autoskip uses getCaretPosition, and the other getter gives false.
 */
package app.mask

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CaretStringTest {

    @Test
    fun eachGravityReportsOnlyItsOwnFlag() {
        val autocomplete = CaretString.CaretGravity.Autocomplete(true)
        val autoskip = CaretString.CaretGravity.Autoskip(true)

        assertTrue(autocomplete.getCaretGravity())
        assertFalse(autocomplete.getCaretPosition())
        assertTrue(autoskip.getCaretPosition())
        assertFalse(autoskip.getCaretGravity())
        // A false flag gives false even from the variant's own getter.
        assertFalse(CaretString.CaretGravity.Autocomplete(false).getCaretGravity())
        assertFalse(CaretString.CaretGravity.Autoskip(false).getCaretPosition())
    }
}

/*
 * Tests how AddressSuggestion is built from AddressSuggestionDto. The point is set only when both
 * latitude and longitude are present, the full address is copied, and a null full address throws.
 */
package suggestions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.suggestions.remote.AddressSuggestionDto

class AddressSuggestionTest {

    @Test
    fun pointIsSetOnlyWhenBothCoordinatesArePresent() {
        val full = AddressSuggestion(AddressSuggestionDto("Main st 1", "Main st", "City", 1.5, 2.5))
        val noLon = AddressSuggestion(AddressSuggestionDto("Main st 1", null, null, 1.5, null))
        // Each of these lacks one coordinate, so both must give a null point.
        val noLat = AddressSuggestion(AddressSuggestionDto("Main st 1", null, null, null, 2.5))

        assertEquals(Coordinates(latitude = 1.5, longitude = 2.5), full.point)
        assertEquals("Main st 1", full.fullAddress)
        assertNull(noLon.point)
        assertNull(noLat.point)
    }

    /**
     * A null first DTO field makes the constructor throw NullPointerException.
     */
    @Test(expected = NullPointerException::class)
    fun aSuggestionWithoutAddressIsRejected() {
        AddressSuggestion(AddressSuggestionDto(null, "Main st", "City", 1.5, 2.5))
    }
}

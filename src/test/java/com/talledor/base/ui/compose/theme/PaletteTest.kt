/*
 * Checks Palette.fromName and createColors. Names match regardless of case, and empty or unknown
 * names throw IllegalStateException. A palette changes only the three primary shades, and dark
 * mode changes background but keeps primary.
 */
package com.talledor.base.ui.compose.theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PaletteTest {

    @Test
    fun fromNameIgnoresCaseAndRejectsUnknownNames() {
        assertEquals(Palette.GREEN, Palette.fromName("green"))
        assertEquals(Palette.ORANGE, Palette.fromName("Orange"))
        for (name in listOf("", "purple")) {
            try {
                Palette.fromName(name)
                // Thrown only if fromName returns; it is an Error, so the IllegalStateException
                // catch does not swallow it.
                throw AssertionError("no error for '$name'")
            } catch (expected: IllegalStateException) {
            }
        }
    }

    @Test
    fun paletteChangesOnlyThePrimaryShades() {
        val blue = createColors(isLight = true, palette = Palette.BLUE)
        val pink = createColors(isLight = true, palette = Palette.PINK)
        assertNotEquals(blue.primary, pink.primary)
        // Copying blue's three primary shades onto pink gives back blue, which proves every other
        // colour is equal.
        assertEquals(blue, pink.copy(primary = blue.primary, primaryLight = blue.primaryLight, primaryDark = blue.primaryDark))

        val dark = createColors(isLight = false, palette = Palette.PINK)
        assertEquals(pink.primary, dark.primary)
        // The light text colour reappears as the dark scheme's inverse text.
        assertEquals(pink.textPrimary, dark.textInverse)
        assertNotEquals(pink.background, dark.background)
    }
}

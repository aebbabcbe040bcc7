/*
 * Drives VerifyCodeView through the InputConnection it gives the keyboard and through its code
 * property, recording every listener call in changes. The view holds four digits. A commit that
 * fits returns true, while one that would overflow returns false and changes nothing. Completed is
 * true only once all four cells are filled.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.app.Application
import android.view.inputmethod.EditorInfo
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyCodeViewTest {

    /**
     * Every listener call is appended, so changes.last() is the most recent code and completion
     * flag.
     */
    private val changes = mutableListOf<Pair<String, Boolean>>()

    private fun newView() = VerifyCodeView(
        RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().build()
    ).apply {
        listener = object : VerifyCodeView.OnCodeChangedListener {
            override fun onCodeChanged(code: String, completed: Boolean) {
                changes += code to completed
            }
        }
    }

    @Test
    fun keyboardInputStopsAtFourDigitsAndReportsCompletionOnlyWhenFull() {
        val view = newView()
        val input = view.onCreateInputConnection(EditorInfo())

        assertTrue(input.commitText("1", 1))
        assertTrue(input.commitText("2", 1))
        // With 2 of 4 filled, a 3-character commit would overflow and is refused as a whole.
        assertFalse(input.commitText("345", 1))
        assertTrue(input.commitText("3", 1))
        assertEquals("123" to false, changes.last())
        assertTrue(input.commitText("4", 1))
        // A fifth digit is refused, and the last report stays the four-digit one.
        assertFalse(input.commitText("5", 1))

        assertEquals("1234" to true, changes.last())
    }

    @Test
    fun anEmptyCommitFromTheKeyboardChangesNothing() {
        val view = newView()
        val input = view.onCreateInputConnection(EditorInfo())

        assertTrue(input.commitText("1", 1))
        // Whatever this call returns, the last report is still the single digit with completed
        // false.
        input.commitText("", 1)

        assertEquals("1" to false, changes.last())
    }

    @Test
    fun settingTheCodeDropsNonDigitsAndAnEmptyCodeClearsTheCells() {
        val view = newView()

        // Non-digit characters are removed rather than rejected: 12-3 becomes 123, three of four
        // cells, so the code is not completed.
        view.code = "12-3"
        assertEquals("123" to false, changes.last())

        view.code = ""
        assertEquals("" to false, changes.last())
        assertEquals("", view.code)
    }
}

/*
 * Checks that a TextRequisiteField takes its tag, input type and focusability from the requisite
 * set on it. It also checks that read-only mode, whether set before or after the requisite, takes
 * focus away and turns touches into edit requests.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.app.Application
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TextRequisiteFieldTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh field that
     * has no requisite.
     */
    private val field = TextRequisiteField.create(LinearLayout(RuntimeEnvironment.getApplication()))

    /**
     * Builds a touch at (1, 1) that uses the current uptime as both its down time and its event
     * time; only the action varies between calls.
     */
    private fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0)

    @Test
    fun editableRequisiteAppliesKeyInputTypeAndFocus() {
        field.requisite = TextRequisite("inn", 0, InputType.TYPE_CLASS_NUMBER)

        assertEquals("inn", field.tag)
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.inputType)
        assertTrue(field.isFocusable)
        assertFalse(field.isReadOnly())
    }

    @Test
    fun readOnlyFieldLosesFocusAndConsumesTouchesReportingOnlyDown() {
        var editRequests = 0
        field.onEditRequested = { editRequests++ }
        field.requisite = TextRequisite("inn", 0)

        field.setReadOnly(true)

        assertFalse(field.isFocusable)
        assertFalse(field.isFocusableInTouchMode)
        // DOWN and UP are both consumed, yet the counter ends at 1, so only DOWN calls
        // onEditRequested.
        assertTrue(field.onTouchEvent(touch(MotionEvent.ACTION_DOWN)))
        assertTrue(field.onTouchEvent(touch(MotionEvent.ACTION_UP)))
        assertEquals(1, editRequests)
    }

    @Test
    fun readOnlyBeforeRequisiteIsAppliedWhenRequisiteArrives() {
        field.setReadOnly(true)
        // Read-only mode set before any requisite leaves the field focusable; the flag is held and
        // takes effect once the requisite below is set.
        assertTrue(field.isFocusable)

        field.requisite = TextRequisite("inn", 0)

        assertFalse(field.isFocusable)
    }
}

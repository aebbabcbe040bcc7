/*
 * Drives a phone that belongs to no courier from sign-in into the registration form, fills the
 * form in as a user would, and checks the courier record the server then holds. It adds local
 * helpers to JobTest's sign-in and picture steps: one clicks photo buttons, one types through an
 * input connection, and one lists the fragments currently showing. The form is filled in this
 * order: region, text fields, birth date, first photo, Next, two more photos, then register.
 */
package jobs.account

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.delivery.korea.R
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragment
import com.zenberel.delivery.ui.profile.ProfileActivity
import ru.mibetec.base.model.session.PrefsSessionStore
import org.robolectric.Shadows.shadowOf

/** A phone that is no courier's goes from the code to the registration form and signs up. */
class RegistrationTest : JobTest() {

    @Test
    fun newPhoneSignsUpThroughTheForm() {
        signIn("01077700001")
        // Each wait tick first follows to the newest activity, because the form may show only
        // after further activities have started.
        StepsPlayer.settleUntil(20.0) { player.follow(); shown(player.current!!).any { it is RegistrationFormFragment } }
        val form = player.current!!
        assertTrue(shown(form).any { it is RegistrationFormFragment })
        // Next with the required fields empty: the form says so and stays.
        tap(form, "Next")
        // The message is compared with the app's string resource rather than a literal, so the
        // check does not depend on the current translation.
        assertTrue(texts(form).contains(form.getString(R.string.fields_marked_with_asterisk_area_mandatory)))
        tap(form, "Ok")
        tap(form, "#regionTextView")
        // The region list appears only after the tap, so the test waits for the entry before
        // tapping it.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(form, "Seoul") }
        tap(form, "Seoul")
        typeInto(form, "Profile name hint", "Jihoon")
        typeInto(form, "Profile surname hint", "Han")
        typeInto(form, "Profile email hint", "jihoon@example.com")
        val date = StepsPlayer.find(form, "#birthDateEditText")
        val now = SystemClock.uptimeMillis()
        // The birth date field gets a bare ACTION_UP rather than a tap; the dialog that follows is
        // confirmed with its Ok button.
        date.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(form, "Ok") }
        tap(form, "Ok")
        // Indices count every Image button shown at that moment, so indices 1 and 2 depend on what
        // the form shows after Next.
        photo(form, 0)
        tap(form, "Next")
        photo(form, 1)
        photo(form, 2)
        tap(form, "Auth register")
        // The form's flow hands a registered courier on to the profile.
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is ProfileActivity }
        assertEquals(ProfileActivity::class.java, player.current!!.javaClass)
        // The stand-in server made the courier from what the form sent, waiting for approval, and signed it in.
        val courier = checkNotNull(server.state().courierOf(PrefsSessionStore.getSharedInstance().session))
        // The typed local number is stored in the same full form that the seed courier's number
        // takes.
        assertEquals("821077700001", courier.get("phone").asString)
        assertEquals("pending", courier.get("status").asString)
        assertEquals("Jihoon", courier.get("user_name").asString)
        assertEquals(1, courier.get("region_id").asInt)
    }

    /** The camera as the device gives it: the app's camera screen takes the picture, its result goes back to the form. */
    private fun photo(form: Activity, index: Int) {
        // Permissions are granted on the application just before each picture, so the camera
        // screen finds them already held.
        StepsPlayer.camera()
        shadowOf(form.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Image buttons are collected from every root StepsPlayer.roots returns and filtered by
        // content description; only buttons that are shown count toward the index.
        val buttons = StepsPlayer.roots(form).flatMap { all(it) }.filter { it.isShown && it.contentDescription == "Image" }
        buttons[index].performClick()
        settle()
        // If a photo source chooser appears, its camera entry is picked; otherwise the click goes
        // straight on to the camera.
        if (texts(form).contains("Photo source camera")) tap(form, "Photo source camera")
        takePicture(form)
        // takePicture has already waited for the form to become current again; this confirms that
        // the result came back to the same activity instance.
        assertTrue(player.current === form)
    }

    private fun all(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun typeInto(activity: Activity, hint: String, text: String) {
        // The field is found by its hint text, and focus is requested before typing.
        val view = StepsPlayer.find(activity, hint)
        view.requestFocus()
        // The !! fails the test when the found view offers no input connection.
        val input = view.onCreateInputConnection(EditorInfo())!!
        // Commits one character at a time, as a keyboard does, so each change reaches the field's
        // text listeners separately.
        text.forEach { input.commitText(it.toString(), 1) }
        input.finishComposingText()
        settle(0.2)
    }

    /**
     * Returns the visible fragments at every nesting depth; the cast assumes the activity is a
     * FragmentActivity.
     */
    private fun shown(a: Activity): List<Fragment> = fragments((a as FragmentActivity).supportFragmentManager.fragments).filter { it.isVisible }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}

/*
 * Drives FragmentNavigator inside a Robolectric FragmentActivity through RouterHolder, then checks
 * the fragment back stack, the fragment in the container and whether the activity finishes. setUp
 * builds the host and then puts the navigator into the holder's navigatorHolder. After that,
 * router calls reach the FragmentManager only once run() idles the main looper and executes
 * pending transactions. Screens are FlowConfig instances whose key is read back as the fragment
 * tag and back-stack entry name by shown() and stack().
 */
package navigation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentNavigatorTest {

    /**
     * The host's only view is a FrameLayout carrying the CONTAINER id, which is the container
     * handed to FragmentNavigator.
     */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private lateinit var activity: HostActivity
    /**
     * JUnit 4 creates a new test instance for each test, so every test starts with a fresh router
     * and holder.
     */
    private val holder = RouterHolder.create(AppRouter())
    private val router get() = holder.router

    private fun screen(key: String) = FlowConfig(key) { Fragment() }

    /**
     * Both steps are needed: idling delivers the router's commands to the navigator, and
     * executePendingTransactions applies any fragment transactions still pending.
     */
    private fun run() {
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Back stack entry names, from bottom to top.
     */
    private fun stack() = with(activity.supportFragmentManager) {
        (0 until backStackEntryCount).map { getBackStackEntryAt(it).name }
    }

    /**
     * Tag of the fragment now in the container, or null when it is empty.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(CONTAINER)?.tag

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        holder.navigatorHolder.setNavigator(FragmentNavigator(activity, CONTAINER))
    }

    @Test
    fun forwardStacksScreensAndBackToPopsDownToTheGivenKey() {
        router.forward(screen("a"))
        router.forward(screen("b"))
        router.forward(screen("c"))
        run()
        // The first screen is the root, beneath the back stack.
        assertEquals(listOf("b", "c"), stack())
        assertEquals("c", shown())

        // Pops every entry above the root "a", leaving the stack empty and "a" shown.
        router.backTo(screen("a"))
        run()
        assertEquals(emptyList<String>(), stack())
        assertEquals("a", shown())

        // A key that is not on the stack leaves it as it was, without failing.
        router.backTo(screen("missing"))
        run()
        assertEquals(emptyList<String>(), stack())
    }

    @Test
    fun replaceSwapsTheTopScreenAndExitOnAnEmptyStackFinishesTheActivity() {
        router.forward(screen("a"))
        router.forward(screen("b"))
        // The top entry "b" is swapped for "c", so the stack holds only "c", with root "a"
        // beneath.
        router.replaceWith(screen("c"))
        run()
        assertEquals(listOf("c"), stack())
        assertEquals("c", shown())

        // With "d" the test expects a single "d" entry: "c" is gone and "d" is pushed in its
        // place.
        router.backToAndForward(screen("d"))
        run()
        assertEquals(listOf("d"), stack())

        // The first exit pops "d" back to root "a" and the host keeps running; the second exit, on
        // an empty stack, finishes the activity.
        router.exit()
        run()
        assertEquals(emptyList<String>(), stack())
        assertEquals("a", shown())
        assertFalse(activity.isFinishing)

        router.exit()
        run()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun activityScreensStartTheirIntentAndReplaceAlsoFinishesTheHost() {
        val intent = Intent("test.OPEN")
        // ProfileScreen.create wraps an intent factory. forward starts that intent without adding
        // a back stack entry and leaves the host running; replaceWith below also finishes the
        // host.
        router.forward(ProfileScreen.create { intent })
        run()
        assertEquals("test.OPEN", shadowOf(activity).nextStartedActivity.action)
        assertEquals(emptyList<String>(), stack())
        assertFalse(activity.isFinishing)

        router.replaceWith(ProfileScreen.create { intent })
        run()
        assertEquals("test.OPEN", shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * Id set on the host's FrameLayout and passed to FragmentNavigator as its container.
         */
        const val CONTAINER = 0x7f0a7777
    }
}

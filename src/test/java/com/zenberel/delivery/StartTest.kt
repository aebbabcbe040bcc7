package com.zenberel.delivery

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/** The program from its launcher on a fresh install, against the stand-in server: it reaches sign-in by phone number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.RunApplication::class)
class StartTest {

    @Test
    fun freshInstallOpensSignInByPhoneNumber() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = app.packageManager.getActivityInfo(launch.component!!, 0).targetActivity
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), launch).setup().get()
        // With no courier stored, the launcher hands on to the unauthorized flow.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UnauthorizedActivity::class.java.name, next.component!!.className)
        activity = Robolectric.buildActivity(UnauthorizedActivity::class.java, next).setup().get()
        repeat(60) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val shown = fragments((activity as FragmentActivity).supportFragmentManager.fragments)
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is NumberFragment && it.isVisible })
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    companion object {
        private var server: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty("stubserver.port", it.port().toString()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            System.clearProperty("stubserver.port")
        }
    }
}

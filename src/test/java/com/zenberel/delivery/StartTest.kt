package com.zenberel.delivery

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity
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
@Config(application = StartTest.StoreInstall::class)
class StartTest {

    /** Installed from Google Play. Installer reads the install source once, as the app starts, so it is set before. */
    class StoreInstall : AppRun.RunApplication() {
        override fun onCreate() {
            shadowOf(packageManager).setInstallSourceInfo(packageName, "com.android.vending", "com.android.vending")
            super.onCreate()
        }
    }

    @Test
    fun freshInstallOpensSignInByPhoneNumber() {
        var activity: Activity = launch()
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

    /**
     * Installed from neither store. instrumentedPackages only gives the test a sandbox of its own, where
     * Installer is read afresh.
     */
    @Test
    @Config(application = AppRun.RunApplication::class, instrumentedPackages = ["ru.mibetec.base.utils"])
    fun installFromNoStoreOpensInvalidInstallation() {
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(InvalidInstallationActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(InvalidInstallationActivity::class.java, next).setup().get()
        assertEquals(screen.strings.getString(R.string.invalid_installation_message), screen.findViewById<TextView>(R.id.messageView).text.toString())
    }

    /** Starts the launcher activity as the manifest names it. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = app.packageManager.getActivityInfo(launch.component!!, 0).targetActivity
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), launch).setup().get()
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

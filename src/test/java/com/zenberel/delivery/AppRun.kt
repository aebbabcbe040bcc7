package com.zenberel.delivery

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.mibetec.base.model.network.Consts
import stubserver.StubServer
import java.io.File

/**
 * Runs the program to its first screen against the stand-in server (stubs/server), reached through
 * the app's API override, and shows what the screen holds: the texts of its visible views, printed,
 * and a picture in app/target/first-screen.png. Only with -Drun=true:
 * `mvn -B -o -pl app test -Dtest=AppRun -Drun=true`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartTest.StoreInstall::class, qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    /** The app's Application, with the API override set to the stand-in server before it starts. */
    open class RunApplication : DApplication() {
        override fun onCreate() {
            System.getProperty(PORT_PROPERTY)?.let { port ->
                Consts.getPreferences(this).edit().putString(Consts.API_OVERRIDE, "http://localhost:$port").commit()
            }
            // What the merged manifest's FirebaseInitProvider does before onCreate on a device; Robolectric installs no providers.
            FirebaseApp.initializeApp(this)
            super.onCreate()
        }
    }

    @Test
    fun firstScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher as the manifest names it: the enabled MAIN/LAUNCHER alias and its target.
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher in the manifest" }
        val component = checkNotNull(launch.component)
        val launcher = app.packageManager.getActivityInfo(component, 0).targetActivity ?: component.className
        var activity = start(launcher, launch)
        // Follow the activities it starts (a logged-out start goes on to the unauthorized flow).
        var next = shadowOf(activity).nextStartedActivity
        var hops = 0
        while (next?.component != null && hops++ < 5) {
            activity = start(next.component!!.className, next)
            next = shadowOf(activity).nextStartedActivity
        }
        report(activity)
    }

    private fun start(className: String, intent: Intent): Activity {
        val type = try {
            Class.forName(className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("$className is not in the build yet", e)
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Lets the calls to the server come back and the main thread handle what they post, its clock going
        // with real time so that delayed posts run too.
        repeat(80) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        return activity
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("First screen: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "  ") }
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("basedir", "."), "target/first-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $png")
    }

    private fun fragments(manager: FragmentManager, indent: String) {
        manager.fragments.forEach {
            println("$indent${it.javaClass.name}${if (it.isVisible) "" else " (hidden)"}")
            fragments(it.childFragmentManager, "$indent  ")
        }
    }

    /** Texts (or hints, or content descriptions) of the views shown, in drawing order. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView && !view.text.isNullOrBlank() -> view.text.toString()
            view is TextView && !view.hint.isNullOrBlank() -> "(${view.hint})"
            !view.contentDescription.isNullOrBlank() -> "[${view.contentDescription}]"
            else -> null
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    companion object {
        private const val PORT_PROPERTY = "stubserver.port"
        private var server: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            assumeTrue("runs only with -Drun=true", System.getProperty("run") == "true")
            server = StubServer.start(0).also { System.setProperty(PORT_PROPERTY, it.port().toString()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}

package com.zenberel.delivery

import app.log.LogRecorder
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.mibetec.base.model.network.Consts
import stubserver.StubServer
import java.io.File

/**
 * Runs the program to its first screen against the stand-in server (stubs/server), reached through
 * the app's API override, and shows what the screen holds: the texts of its visible views, printed,
 * and a picture in app/target/first-screen.png; then plays a user's steps from -Drun.steps=FILE
 * (see StepsPlayer). Only with -Drun=true:
 * `mvn -B -o -pl app test -Dtest=AppRun -Drun=true [-Drun.steps=src/test/resources/runs/sign-in.txt]`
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
            // A fresh process on a device: the log recorder's file goes to this run's cache dir, not an earlier test's.
            LogRecorder.initialize(this)
            // No Google Play services here: the ad id service cannot be bound (bound and never connected, the ads SDK's
            // install report would hold a thread of the AsyncTask pool for good, and with it the app's own tasks).
            shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
            // Background data is on, as every device since Android 4.0 answers (Robolectric's connectivity manager says off,
            // and the app's warning about it would cover the first screen).
            shadowOf(getSystemService(android.net.ConnectivityManager::class.java)).setBackgroundDataSetting(true)
            super.onCreate()
        }
    }

    @Test
    fun firstScreen() {
        val player = StepsPlayer(checkNotNull(server))
        // The launcher as the manifest names it, then the activities it starts (a logged-out start goes on to the unauthorized flow).
        player.launch()
        player.report()
        player.current?.let { StepsPlayer.shot(it, "first-screen") }
        // The user's steps, one a line, each followed by the screen it leads to.
        System.getProperty("run.steps")?.let { player.play(stepsFile(it)) }
    }

    /** The steps file as given, or relative to the project root (the tests run in app/). */
    private fun stepsFile(path: String): File =
        listOf(File(path), File(System.getProperty("basedir", "."), "../$path")).firstOrNull { it.isFile }
            ?: throw AssertionError("no steps file $path")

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

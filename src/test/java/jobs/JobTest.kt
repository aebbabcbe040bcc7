package jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import com.zenberel.delivery.StartTest
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.notifications.display.AppNotificationDisplay
import com.zenberel.delivery.ui.camera.CameraActivity
import location.LocationProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Base of the job tests: the program from its launcher against the stand-in server (started for each
 * test class, its state from seed.json), used through its own screens with the run tool's hands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartTest.StoreInstall::class, qualifiers = "w360dp-h640dp-xhdpi")
abstract class JobTest {

    protected val server: StubServer get() = checkNotNull(running)

    /** The user's steps on the program: the activities on its task, the current one on top. */
    protected val player: StepsPlayer by lazy { StepsPlayer(server) }

    /**
     * From the launcher through sign-in by phone (typed as the user types it) and the code the
     * stand-in server sent by SMS to the courier's orders home; returns the current activity.
     */
    protected fun signIn(phone: String = SEED_PHONE): Activity {
        val screen = requestCode(phone)
        type(screen, "#verifyCodeView", checkNotNull(server.state().lastSms()) { "no code was sent" })
        tap(screen, "#nextStepButton")
        player.follow()
        return player.current!!
    }

    /** From the launcher to the code screen: the phone typed, next tapped, the code sent; returns the current activity. */
    protected fun requestCode(phone: String = SEED_PHONE): Activity {
        player.launch()
        type(player.current!!, "#phoneEditText", phone)
        tap(player.current!!, "#nextStepButton")
        // The code request waits for the push token (up to the app's 10 s without one).
        StepsPlayer.settleUntil(40.0) { StepsPlayer.isShown(player.current!!, "#verifyCodeView") }
        player.follow()
        return player.current!!
    }

    /**
     * The app's notification display is kept once per process and holds the manager of the app it met first; in the
     * test's process that is this test's app, as each app has a process of its own on the device.
     */
    @Before
    fun notificationsOfThisApp() {
        AppNotificationDisplay::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
            .set(AppNotificationDisplay.getInstance(), RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
    }

    /**
     * The tracking service the signed-in app binds goes with the test's process, as the system tells the app
     * (its bound state is static and would reach the next test class of the fork).
     */
    @After
    fun serviceGone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).boundServiceConnections.forEach { it.onServiceDisconnected(ComponentName(app, LocationTrackingService::class.java)) }
        // The shared location provider it started goes with the process too: stopped, with no listeners and no fix.
        val shared = LocationProvider.getInstance().apply { stop() }
        val field = { name: String -> LocationProvider::class.java.getDeclaredField(name).apply { isAccessible = true } }
        (field("listeners").get(shared) as MutableCollection<*>).clear()
        field("lastFixTime").set(shared, 0L)
        field("lastLocation").set(shared, null)
    }

    protected fun settle(seconds: Double = 1.0) = StepsPlayer.settle(seconds)

    /** The app's camera screen, started from [from]: a picture taken and accepted, its result handed back to [from]. */
    protected fun takePicture(from: Activity) {
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is CameraActivity }
        val camera = player.current!!
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(camera, "#take_picture") }
        tap(camera, "#take_picture")
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(camera, "#photoAccept") }
        tap(camera, "#photoAccept")
        // The picture is written in the background; the finished camera hands its result on.
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current === from }
    }

    /** The activity [from] started, built and set up, or null. */
    protected fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    protected fun tap(activity: Activity, what: String) = StepsPlayer.tap(activity, what)

    protected fun type(activity: Activity, id: String, text: String) = StepsPlayer.type(activity, id, text)

    protected fun texts(activity: Activity): List<String> = StepsPlayer.texts(activity)

    /** Types [text] in the address search, picks the suggestion [suggestion] and confirms it. */
    protected fun choose(activity: Activity, text: String, suggestion: String) {
        type(activity, "#input_address_search_input", text)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(activity, suggestion) }
        tap(activity, suggestion)
        tap(activity, "#buttons_address_search_confirm")
    }

    companion object {
        /** The seed courier's number (821012345678) as the courier types it on the sign-in screen, in the local form. */
        const val SEED_PHONE = "01012345678"

        private var running: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            running = StubServer.start(0).also { System.setProperty("stubserver.port", it.port().toString()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            running?.stop()
            System.clearProperty("stubserver.port")
        }
    }
}

package jobs.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.AppRun
import com.zenberel.delivery.StartTest
import com.zenberel.delivery.model.AuthorizationManager
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Scratch base until jobs.JobTest lands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartTest.StoreInstall::class, qualifiers = "w360dp-h640dp-xhdpi")
abstract class ProfileScratch {
    protected val server: StubServer get() = srv!!

    protected fun signInDirect(phone: String = "821012345678") {
        val c = URL(server.baseUrl() + "/api/courier/1.0/send-verification-sms").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"phone\":\"$phone\"}".toByteArray()) }
        c.inputStream.readBytes()
        val f = server.state().javaClass.getDeclaredField("verificationCodes"); f.isAccessible = true
        val code = (f.get(server.state()) as Map<*, *>)[phone] as String
        var done = false
        var err: Throwable? = null
        AuthorizationManager.getInstance().login(phone, code).subscribe({ done = true }, { err = it; done = true })
        repeat(100) { if (!done) settle(0.1) }
        err?.let { throw it }
        check(AuthorizationManager.getInstance().isLoggedIn)
    }

    protected fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle(2.0) }

    protected fun settle(seconds: Double = 1.0) {
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    protected fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    protected fun fragments(a: Activity): List<Fragment> = all((a as FragmentActivity).supportFragmentManager.fragments)
    private fun all(l: List<Fragment>): List<Fragment> = l.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    protected fun texts(a: Activity): List<String> = texts(a.window.decorView)
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView && !view.text.isNullOrBlank() -> view.text.toString()
            view is TextView && !view.hint.isNullOrBlank() -> "(${view.hint})"
            !view.contentDescription.isNullOrBlank() -> "[${view.contentDescription}]"
            else -> null
        }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        val compose = (view as? androidx.compose.ui.platform.ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { composeTexts(it) }
        return listOfNotNull(own) + children.orEmpty() + compose.orEmpty()
    }

    private fun composeTexts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> {
        val c = node.config
        val own = c.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString(" ")
            ?: c.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null }?.joinToString(" ")?.let { "[$it]" }
        return listOfNotNull(own) + node.children.flatMap { composeTexts(it) }
    }

    protected fun composeClick(a: Activity, text: String) {
        fun find(v: View): androidx.compose.ui.semantics.SemanticsNode? {
            (v as? androidx.compose.ui.platform.ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { r -> findNode(r, text)?.let { return it } }
            return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        }
        var n = find(a.window.decorView) ?: error("no $text")
        while (!n.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) n = n.parent ?: error("no clickable $text")
        n.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
    private fun findNode(n: androidx.compose.ui.semantics.SemanticsNode, text: String): androidx.compose.ui.semantics.SemanticsNode? {
        val c = n.config
        val t = c.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString(" ")
        val d = c.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null }?.joinToString(" ")
        if (t == text || d == text) return n
        return n.children.firstNotNullOfOrNull { findNode(it, text) }
    }

    companion object {
        private var srv: StubServer? = null

        @BeforeClass @JvmStatic
        fun startServer() { srv = StubServer.start(0).also { System.setProperty("stubserver.port", it.port().toString()) } }

        @AfterClass @JvmStatic
        fun stopServer() { srv?.stop(); System.clearProperty("stubserver.port") }
    }
}

package com.zenberel.delivery

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * A user's steps on the program under Robolectric, one a line (see [play]): it follows the activities
 * the app starts and finishes, lets the server's replies come back and prints the screen after each
 * step. The companion's functions (find, tap, type, texts, settle) are the same hands for job tests.
 */
class StepsPlayer(private val server: StubServer) {

    /** The activities on the task, the top last. */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    val current: Activity? get() = stack.lastOrNull()?.get()

    /** The app's services the system runs, by class: one instance each, as Android keeps a service it started or bound. */
    private val services = mutableMapOf<String, android.app.Service>()

    /** Starts the launcher as the manifest names it and follows what it starts. */
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // FCM hands a new install its token through the app's messaging service, as it starts.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("fcm-token-of-this-install")
        start(checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher in the manifest" })
        follow()
    }

    /** Plays the steps of [file], printing the screen after each; a step that fails says why and the run goes on. */
    fun play(file: File) {
        file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            println("> $line")
            try {
                step(line)
            } catch (e: Throwable) {
                println("  step failed: $e")
            }
            follow()
            startServices()
            report()
        }
    }

    /** The services the app asked the system to start (its location tracking, once signed in with the permission), started as Android does. */
    private fun startServices() {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach { intent ->
            // Robolectric lists a bind's intent with them too; the app's binds carry no action, its starts do.
            val name = intent.component?.className?.takeIf { intent.action != null } ?: return@forEach
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service::class.java), intent).create().get() }
                .onStartCommand(intent, 0, 1)
        }
    }

    private fun step(line: String) {
        val kind = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        val activity = checkNotNull(current) { "the app is closed" }
        when (kind) {
            "tap" -> tap(activity, rest)
            "type" -> (if (rest.startsWith("(")) rest.substringBefore(')') + ")" else rest.substringBefore(' '))
                .let { field -> type(activity, field, withSms(rest.removePrefix(field).removePrefix(" "))) }
            // The device's Back key reaches onBackPressed (the app does not opt in to OnBackInvokedCallback).
            "back" -> activity.onBackPressed()
            "wait" -> settle(rest.toDouble())
            "link" -> link(rest)
            "push" -> push(listOf(File(rest), File(System.getProperty("basedir", "."), "../$rest")).first { it.isFile })
            "location" -> location(rest.substringBefore(' ').toDouble(), rest.substringAfter(' ').toDouble())
            "shot" -> shot(activity, rest)
            "scroll" -> scrollTo(activity, rest)
            "pull" -> pull(activity)
            "scan" -> scan(activity, rest)
            "camera" -> camera()
            "nfc" -> nfc()
            "app" -> otherApp(rest)
            "broadcast" -> broadcast(rest)
            else -> error("unknown step $kind")
        }
    }

    /** A deep link as the system hands it to the app, and what it starts followed. */
    fun link(uri: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(RuntimeEnvironment.getApplication().packageName))
        follow()
    }

    /** `{sms}`: the last code the stand-in server sent by SMS, as the user reads it on the phone. */
    private fun withSms(text: String): String {
        if (!text.contains("{sms}")) return text
        val code = checkNotNull(server.state().lastSms()) { "no SMS sent yet" }
        println("  (SMS code: $code)")
        return text.replace("{sms}", code)
    }

    /** A push message's data (a JSON object of strings), handed to the app's messaging service as FCM does. */
    fun push(file: File) {
        val data = JsonParser.parseString(file.readText()).asJsonObject.entrySet().associate { it.key to it.value.asString }
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("courier@fcm.googleapis.com").setData(data).build())
    }

    /**
     * The device's position, as its GPS and network providers report it. With the permission the app
     * binds its tracking service, which the host connects as Android does.
     */
    fun location(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val tracking = services.getOrPut(LocationTrackingService::class.java.name) { Robolectric.buildService(LocationTrackingService::class.java).create().get() }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationTrackingService::class.java), tracking.onBind(Intent()))
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** Starts the activity [intent] names, or hands the intent to the one on the task it goes to (CLEAR_TOP, SINGLE_TOP). */
    private fun start(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            ?: intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
        if (info == null || info.packageName != app.packageName) {
            println("  (leaves the app: $intent)")
            return
        }
        val className = info.targetActivity ?: info.name
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        val existing = stack.indexOfLast { it.get().javaClass.name == className && !it.get().isFinishing }
        if (existing >= 0 && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 &&
            (existing == stack.lastIndex || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        ) {
            val wasTop = existing == stack.lastIndex
            stack.drop(existing + 1).forEach { it.get().finish() }
            removeFinished(resumeTop = false)
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                val controller = stack[existing]
                if (wasTop) controller.pause()
                controller.newIntent(intent)
                if (!controller.get().isFinishing) if (wasTop) controller.resume() else controller.restart().resume()
                settle()
                return
            }
            stack[existing].get().finish()
            removeFinished()
        }
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        val type = Class.forName(className).asSubclass(Activity::class.java)
        stack += Robolectric.buildActivity(type, intent.setClassName(app.packageName, className)).setup()
        settle()
    }

    /** Starts what the app asked to start, drops the activities that finished, until nothing changes. */
    fun follow() {
        settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var hops = 0
        while (hops++ < 10) {
            // What the app started comes first, so that an activity finished along with it (finishAffinity) is not shown again.
            val next = app.nextStartedActivity
            if (next != null) {
                start(next)
                continue
            }
            removeFinished()
            if (app.peekNextStartedActivity() == null) break
        }
    }

    private fun removeFinished(resumeTop: Boolean = true) {
        val wasTop = stack.lastOrNull()
        stack.filter { it.get().isFinishing }.forEach { controller ->
            // One started for a result hands it to the activity below, as the system does.
            val below = stack.getOrNull(stack.indexOf(controller) - 1)?.get()
            if (below != null) runCatching { shadowOf(below).receiveResult(controller.get().intent, shadowOf(controller.get()).resultCode, shadowOf(controller.get()).resultIntent) }
            if (controller === wasTop) controller.pause().stop()
            controller.destroy()
            stack.remove(controller)
        }
        val top = stack.lastOrNull()
        if (resumeTop && top != null && top !== wasTop && !top.get().isFinishing) {
            top.restart().resume()
            settle()
        }
    }

    /** The current screen: activity, fragments, and each shown view's text or hint with its id and whether it takes a tap. */
    fun report() {
        val activity = current ?: return println("  (the app is closed)")
        println("  screen: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "    ") }
        roots(activity).forEach { root ->
            views(root).forEach { view ->
                composeNodes(view).forEach { node -> composeLabel(node)?.let { println("    $it") } }
                val text = label(view) ?: return@forEach
                val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
                println("    $text  $id${if (tappable(view) != null) "  (tap)" else ""}")
            }
        }
    }

    private fun fragments(manager: FragmentManager, indent: String) {
        manager.fragments.forEach {
            println("$indent${it.javaClass.simpleName}${if (it.isVisible) "" else " (hidden)"}")
            fragments(it.childFragmentManager, "$indent  ")
        }
    }

    companion object {
        /**
         * Lets the server's replies come back and the main thread run what they post, its clock going with real time.
         * As on a device, the display's frames come with that clock: left running, Robolectric's choreographer moves
         * the clock on by itself for each frame an animation asks for, and a screen that starts a new animation on
         * every layout (the slot details' map camera) keeps the looper from ever going idle.
         */
        fun settle(seconds: Double = 1.0) {
            ShadowChoreographer.setPaused(true)
            repeat((seconds * 10).toInt().coerceAtLeast(1)) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        /** Settles until [done] or for at most [seconds]. */
        fun settleUntil(seconds: Double, done: () -> Boolean) {
            var left = seconds
            while (!done() && left > 0) {
                settle(0.2)
                left -= 0.2
            }
        }

        fun isShown(activity: Activity, what: String): Boolean = runCatching { find(activity, what) }.isSuccess

        /** The activity's window, then its shown dialogs, then the views the app put straight on the window manager (the top one last). */
        fun roots(activity: Activity): List<View> {
            val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }
            val added = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
                .filter { view -> windows.none { it === view } && view.javaClass.simpleName != "DecorView" && view.isAttachedToWindow }
            return windows + added
        }

        /**
         * "#id" ("#id:N": the Nth view shown with that id, as a form's fields share their layout's) or a shown text (or
         * hint or content description); the topmost window first, exact text before a part of one.
         */
        fun find(activity: Activity, what: String): View {
            val shown = roots(activity).reversed().flatMap { views(it) }
            val found = if (what.startsWith("#")) {
                val name = what.substring(1).substringBefore(':')
                shown.filter { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }
                    .getOrNull(what.substringAfter(':', "1").toInt() - 1)
            } else {
                shown.firstOrNull { label(it)?.trim('(', ')', '[', ']').equals(what, ignoreCase = true) == true }
                    ?: shown.firstOrNull { label(it)?.contains(what, ignoreCase = true) == true }
            }
            return checkNotNull(found) { "nothing shown as '$what'" }
        }

        /** Scrolls the shown lists, as a finger swipes, until [what] ("#id" or a text) is shown. */
        fun scrollTo(activity: Activity, what: String) {
            val lists = roots(activity).flatMap { views(it) }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            for (list in lists) {
                for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                    if (runCatching { find(activity, what) }.isSuccess) return
                    list.scrollToPosition(position)
                    settle(0.2)
                }
            }
        }

        /** Pulls the shown list (the one showing [within], when given) down with a finger, from its top, until it refreshes. */
        fun pull(activity: Activity, within: String? = null) {
            val swipe = roots(activity).flatMap { views(it) }.filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>()
                .first { within == null || find(activity, within) in views(it) }
            views(swipe).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(0) }
            settle(0.2)
            val x = swipe.width / 2f
            val time = android.os.SystemClock.uptimeMillis()
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
            for (step in 1..10) swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, 10f + step * 60f, 0))
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 240, MotionEvent.ACTION_UP, x, 610f, 0))
            // The spinner moves to its place as the screen draws it, and at its end the list refreshes.
            val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.firstOrNull { it.animation != null } ?: return
            settle(0.5)
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
            settle()
        }

        /** The device has NFC. */
        fun nfc() = shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

        /** Another app, [packageName], is installed on the device (e.g. the card reader app the app works with). */
        fun otherApp(packageName: String) =
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(android.content.pm.PackageInfo().also { it.packageName = packageName })

        /**
         * Another app's broadcast, as the system hands it to the app: [line] is the action, then extras
         * `key=value` (`key.name=value`: a Bundle extra `key` holding `name`).
         */
        fun broadcast(line: String) {
            val words = line.trim().split(' ')
            val intent = Intent(words[0])
            words.drop(1).forEach { extra ->
                val key = extra.substringBefore('=')
                val value = extra.substringAfter('=')
                if ('.' in key) {
                    val bundle = intent.getBundleExtra(key.substringBefore('.')) ?: android.os.Bundle()
                    intent.putExtra(key.substringBefore('.'), bundle.apply { putString(key.substringAfter('.'), value) })
                } else {
                    intent.putExtra(key, value)
                }
            }
            RuntimeEnvironment.getApplication().sendBroadcast(intent)
        }

        /** The device has a back and a front camera, and the user let the app use them. */
        fun camera() {
            listOf(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT).forEachIndexed { id, side ->
                org.robolectric.shadows.ShadowCamera.addCameraInfo(id, android.hardware.Camera.CameraInfo().apply { facing = side })
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        }

        /**
         * The device's camera sees a QR code of [text]: the frame it hands the shown view that takes
         * its preview frames (a scanner's), at the camera's preview size and in its format (NV21).
         */
        fun scan(activity: Activity, text: String) {
            val scanner = roots(activity).flatMap { views(it) }.filterIsInstance<android.hardware.Camera.PreviewCallback>().first()
            val camera = android.hardware.Camera.open(org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId())
            val size = camera.parameters.previewSize
            val code = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size.width, size.height)
            val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
            for (y in 0 until size.height) for (x in 0 until size.width) frame[y * size.width + x] = if (code[x, y]) 16 else 235.toByte()
            scanner.onPreviewFrame(frame, camera)
            camera.release()
            settle()
        }

        /** Taps the view [what] names, or its nearest clickable parent; on a Compose screen, the node shown as [what] or its nearest clickable parent. */
        fun tap(activity: Activity, what: String) {
            val node = if (what.startsWith("#") || runCatching { find(activity, what) }.isSuccess) null
            else roots(activity).reversed().flatMap { views(it) }.flatMap { composeNodes(it) }.firstOrNull { composeLabel(it).equals(what, ignoreCase = true) }
            if (node != null) {
                var clickable: SemanticsNode = node
                while (!clickable.config.contains(SemanticsActions.OnClick)) clickable = checkNotNull(clickable.parent) { "'$what' takes no tap" }
                clickable.config[SemanticsActions.OnClick].action!!.invoke()
                return settle()
            }
            val found = find(activity, what)
            // A link shown as [what] in a text (a ClickableSpan its LinkMovementMethod follows): the link's click, as a touch on it gives.
            val link = (found as? TextView)?.takeIf { it.movementMethod is android.text.method.LinkMovementMethod }
                ?.let { (it.text as? android.text.Spanned)?.run { getSpans(0, length, android.text.style.ClickableSpan::class.java)
                    .firstOrNull { span -> subSequence(getSpanStart(span), getSpanEnd(span)).toString().equals(what, ignoreCase = true) } } }
            if (link != null) {
                link.onClick(found)
                return settle()
            }
            // A row of a list: the list's item click, as a touch on the row gives.
            val row = generateSequence(found) { it.parent as? View }.firstOrNull { it.parent is android.widget.AdapterView<*> }
            if (row != null && tappable(found) === row.parent) {
                val list = row.parent as android.widget.AdapterView<*>
                val position = list.getPositionForView(row)
                list.performItemClick(row, position, list.getItemIdAtPosition(position))
                return settle()
            }
            val view = checkNotNull(tappable(found)) { "'$what' takes no tap" }
            check(view.isEnabled) { "'$what' is disabled" }
            // As a touch does, a view that takes focus in touch mode (a text field) takes the focus instead of the click.
            if (view.isFocusableInTouchMode && !view.isFocused && view.requestFocus()) return settle()
            // A view that listens to touches (a date field opening its picker on the finger's lift) gets the touch itself.
            val info = org.robolectric.util.ReflectionHelpers.getField<Any?>(view, "mListenerInfo")
            if (info == null || org.robolectric.util.ReflectionHelpers.getField<Any?>(info, "mOnTouchListener") == null) view.performClick()
            else listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, view.width / 2f, view.height / 2f, 0)) }
            settle()
        }

        /** Types [text] into the view with id [id] ("#id" or "id"), or shown with the hint "(hint)", as the keyboard does: the old text erased, then key by key. */
        fun type(activity: Activity, id: String, text: String) {
            // A field made of a layout around its input (TextField) takes the typing in that input.
            val view = find(activity, if (id.startsWith("(")) id.trim('(', ')') else "#" + id.removePrefix("#")).let { found ->
                if (found.onCreateInputConnection(EditorInfo()) != null) found else views(found).firstOrNull { it is android.widget.EditText } ?: found
            }
            view.requestFocus()
            val input = checkNotNull(view.onCreateInputConnection(EditorInfo())) { "$id takes no typing" }
            (view as? TextView)?.let { field -> field.text?.length?.let { (field as? android.widget.EditText)?.setSelection(it) } }
            input.deleteSurroundingText(1000, 1000)
            text.forEach { input.commitText(it.toString(), 1) }
            input.finishComposingText()
            settle()
        }

        /** The shown texts, hints "(hint)" and content descriptions "[description]", in drawing order, dialogs last. */
        fun texts(activity: Activity): List<String> =
            roots(activity).flatMap { views(it) }.flatMap { listOfNotNull(label(it)) + composeNodes(it).mapNotNull { node -> composeLabel(node) } }.filter { it.isNotEmpty() }

        /** The semantics nodes a Compose view shows, parents before children. */
        fun composeNodes(view: View): List<SemanticsNode> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            return (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }.orEmpty()
        }

        private fun composeLabel(node: SemanticsNode): String? =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString(" ")
                ?: node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString(" ")?.let { "[$it]" }

        /** Saves a picture of the screen as target/[name].png. */
        fun shot(activity: Activity, name: String): File {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            roots(activity).forEach { it.draw(Canvas(bitmap)) }
            val png = File(System.getProperty("basedir", "."), "target/$name.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  picture: $png")
            return png
        }

        fun views(view: View): List<View> =
            if (!view.isShown) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

        private fun label(view: View): String? = when {
            view is TextView && !view.text.isNullOrBlank() -> view.text.toString()
            view is TextView && !view.hint.isNullOrBlank() -> "(${view.hint})"
            !view.contentDescription.isNullOrBlank() -> "[${view.contentDescription}]"
            view.id != View.NO_ID && (view.isClickable || view.onCheckIsTextEditor()) -> ""
            // An icon: its drawable's name, as the user tells it by its look.
            view.isClickable && view !is ViewGroup -> "<" + ((view as? android.widget.ImageView)?.drawable
                ?.let { runCatching { view.resources.getResourceEntryName(shadowOf(it).createdFromResId) }.getOrNull() }
                ?: view.javaClass.simpleName) + ">"
            else -> null
        }

        private fun tappable(view: View): View? =
            if (view.isClickable) view else (view.parent as? View)?.let { tappable(it) }
    }
}

package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import org.joda.time.Duration
import java.util.WeakHashMap

/**
 * Shows the snackbars of one activity one at a time: a new one dismisses the shown one
 * (CONSECUTIVE); each hides after its duration unless it is being dragged, or when swiped away.
 */
class SnackbarManager private constructor() {

    enum class DismissDirection { TO_TOP, TO_LEFT, TO_RIGHT }

    private val handler = Handler(Looper.getMainLooper())
    private var current: SnackbarPlus? = null
    private var timeout: Runnable? = null

    fun show(snackbar: SnackbarPlus) {
        current?.let { dismiss(it, SnackbarPlus.DismissEvent.CONSECUTIVE) }
        current = snackbar
        with(snackbar.snackbarView) {
            onDragStarted = { cancelTimeout() }
            onDragCancelled = { scheduleTimeout(snackbar) }
            onDismissed = { dismiss(snackbar, SnackbarPlus.DismissEvent.SWIPE) }
        }
        snackbar.container.addView(
            snackbar.snackbarView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        snackbar.onShown()
        scheduleTimeout(snackbar)
    }

    fun dismiss(snackbar: SnackbarPlus, event: SnackbarPlus.DismissEvent) {
        if (current !== snackbar) return
        cancelTimeout()
        current = null
        snackbar.container.removeView(snackbar.snackbarView)
        snackbar.onDismissed(event)
    }

    private fun scheduleTimeout(snackbar: SnackbarPlus) {
        cancelTimeout()
        val runnable = Runnable { dismiss(snackbar, SnackbarPlus.DismissEvent.TIMEOUT) }
        timeout = runnable
        handler.postDelayed(runnable, (snackbar.duration ?: defaultDuration).millis)
    }

    private fun cancelTimeout() {
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
    }

    companion object {
        private val defaultDuration = Duration.standardSeconds(4)
        private val managers = WeakHashMap<Activity, SnackbarManager>()

        fun getInstance(activity: Activity): SnackbarManager = managers.getOrPut(activity) { SnackbarManager() }
    }
}

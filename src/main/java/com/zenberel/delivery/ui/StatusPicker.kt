/*
 * Confirmation popup shown as a full-screen translucent overlay window added straight to the
 * WindowManager, with its panel placed next to an anchor view. show reads the anchor's on-screen
 * rectangle, aligns the panel to the right near the anchor's bottom edge, then adds this view as a
 * window. The forward and cancel buttons remove the window and report true or false to
 * onStatusChangedListener, while other taps on the overlay just remove it. Removing a window that
 * is not attached throws IllegalArgumentException, which hide catches and logs.
 */
package com.zenberel.delivery.ui

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.getSystemService
import com.delivery.korea.R
import app.log.Logger
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.viewDpToPxInt

class StatusPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Defaults to a no-op, so clicks work before a listener is set.
     */
    var onStatusChangedListener: (currentStatus: Boolean) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.status_picker, this)
        findViewById<LinearLayout>(R.id.picker).elevation = viewDpToPx(12f)

        // Taps that land on the overlay rather than on a button dismiss it without calling the
        // listener.
        setOnClickListener(::onOuterClick)
        findViewById<LinearLayout>(R.id.btnForward).setOnClickListener(::onYesClick)
        findViewById<LinearLayout>(R.id.btnCancel).setOnClickListener(::onNoClick)
    }

    private fun onOuterClick(v: View) {
        hide()
    }

    private fun onYesClick(v: View) {
        // The window is removed before the listener is notified.
        hide()
        onStatusChangedListener(true)
    }

    private fun onNoClick(v: View) {
        hide()
        onStatusChangedListener(false)
    }

    private fun hide() {
        try {
            context.getSystemService<WindowManager>()!!.removeView(this)
        } catch (exception: IllegalArgumentException) {
            Logger.warnWithStackTrace("Cannot hide status picker - its no longer visible", exception)
        }
    }

    fun show(v: View) {
        val wm = context.getSystemService<WindowManager>()!!

        val rect = Rect()
        v.getGlobalVisibleRect(rect)

        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        val windowWidth = metrics.widthPixels

        val layoutParams =
            findViewById<LinearLayout>(R.id.picker).layoutParams as LayoutParams
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE)
        // Places the panel top 17dp above the anchor's bottom edge, e.g. an anchor bottom of 300px
        // at density 2 gives 266px.
        layoutParams.topMargin = rect.bottom - viewDpToPxInt(17)
        // Distance from the screen's right edge to the anchor's right edge, plus 8dp: width 1080,
        // rect.right 1000 and density 2 give 96px.
        layoutParams.rightMargin = windowWidth - rect.right + viewDpToPxInt(8)
        findViewById<LinearLayout>(R.id.picker).requestLayout()

        val wlp = WindowManager.LayoutParams()
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.format = PixelFormat.TRANSLUCENT
        wlp.windowAnimations = 0

        wm.addView(this, wlp)
    }
}

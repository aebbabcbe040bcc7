/*
 * Hosts a subclass's view in a BottomPanel and pins the window to the bottom of the screen at full
 * width. The view is built in onCreate, on first show.
 */
package ru.mibetec.base.ui.bottom_panel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/** A dialog whose content sits in a [BottomPanel] at the bottom of the screen. */
abstract class BottomPanelDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in onCreate; reading it before the dialog is first shown throws.
     */
    protected lateinit var bottomPanel: BottomPanel
        private set

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomPanel = BottomPanel(context)
        bottomPanel.addView(
            createContentView(LayoutInflater.from(context), bottomPanel),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setContentView(bottomPanel)
        // Set after setContentView, so the window spans the screen width, fits its content height
        // and sits at the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}

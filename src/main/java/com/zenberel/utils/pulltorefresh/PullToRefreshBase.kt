package com.zenberel.utils.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A scrolling view ([refreshableView]) that refreshes when pulled down, with two optional lines
 * above it: the last update time and the message of the last refresh (e.g. an error). Pulling
 * hides the message; [onRefreshComplete] hides the spinner.
 */
abstract class PullToRefreshBase<T : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class Mode {
        PULL_DOWN_TO_REFRESH,
        PULL_UP_TO_REFRESH,
        BOTH
    }

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    val refreshableView: T by lazy { createRefreshableView(context, attrs) }

    private val swipeLayout = SwipeRefreshLayout(context)
    private val lastUpdatedLabel = label()
    private val refreshCompleteLabel = label()

    init {
        orientation = VERTICAL
        addView(refreshCompleteLabel)
        addView(lastUpdatedLabel)
        swipeLayout.addView(refreshableView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(swipeLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    protected abstract fun createRefreshableView(context: Context, attrs: AttributeSet?): T

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        swipeLayout.setOnRefreshListener {
            refreshCompleteLabel.visibility = View.GONE
            listener?.onRefresh()
        }
    }

    /**
     * Shows the spinner as if the user had pulled, without calling the listener.
     */
    fun setRefreshing() {
        swipeLayout.isRefreshing = true
    }

    fun onRefreshComplete() {
        swipeLayout.isRefreshing = false
    }

    fun setPullToRefreshEnabled(enabled: Boolean) {
        swipeLayout.isEnabled = enabled
    }

    /**
     * Only pulling down is supported, so a label for [Mode.PULL_UP_TO_REFRESH] alone is ignored.
     */
    fun setLastUpdatedLabel(label: CharSequence?, mode: Mode) {
        if (mode == Mode.PULL_UP_TO_REFRESH) return
        lastUpdatedLabel.text = label
        lastUpdatedLabel.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setRefreshCompleteLabel(label: CharSequence?) {
        refreshCompleteLabel.text = label
    }

    /**
     * Shows or hides the message set by [setRefreshCompleteLabel]; an empty message stays hidden.
     */
    fun showRefreshComplete(show: Boolean) {
        refreshCompleteLabel.visibility = if (show && !refreshCompleteLabel.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun label() = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
}

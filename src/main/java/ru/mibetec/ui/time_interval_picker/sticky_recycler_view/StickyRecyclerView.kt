package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

/**
 * Vertical list whose rows stick to its middle: a scroll always ends with one row centered, and
 * that row's position goes to the [OnItemCenteredListener].
 */
class StickyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }

    private val itemHeight = resources.getDimensionPixelSize(R.dimen.sticky_item_height)
    private val snapHelper = LinearSnapHelper()
    private var onItemCenteredListener: OnItemCenteredListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // Rows scroll through the padding, so the first and last ones can reach the middle too.
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
    }

    fun setOnItemCenteredListener(listener: OnItemCenteredListener?) {
        onItemCenteredListener = listener
    }

    /**
     * Without an exact height the list shows VISIBLE_ITEMS rows (fewer if the parent is smaller).
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = when (MeasureSpec.getMode(heightSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightSpec)
            MeasureSpec.AT_MOST -> minOf(MeasureSpec.getSize(heightSpec), itemHeight * VISIBLE_ITEMS)
            else -> itemHeight * VISIBLE_ITEMS
        }
        val padding = maxOf(0, (height - itemHeight) / 2)
        if (paddingTop != padding || paddingBottom != padding) {
            setPadding(paddingLeft, padding, paddingRight, padding)
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /** Jumps so that the row at [position] is centered. */
    override fun scrollToPosition(position: Int) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** Scrolls until the row at [position] is centered. */
    override fun smoothScrollToPosition(position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                // The same centers as the snap helper's, so a finished scroll needs no snap.
                boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * A stop off the middle is left to the snap helper, which scrolls on; the row is reported
     * once it is centered.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE) return
        val layoutManager = layoutManager ?: return
        val centeredView = snapHelper.findSnapView(layoutManager) ?: return
        if (snapHelper.calculateDistanceToFinalSnap(layoutManager, centeredView)?.any { it != 0 } == true) return
        val position = getChildAdapterPosition(centeredView)
        if (position != NO_POSITION) {
            onItemCenteredListener?.onItemCentered(position)
        }
    }

    private companion object {
        const val VISIBLE_ITEMS = 5
    }
}

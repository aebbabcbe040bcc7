/*
 * A ListView that always shows an internal wrapping adapter, while the adapter passed to
 * setAdapter is only its item source. An infinite wheel exposes count × 1000 positions and starts
 * in the middle block so both directions can scroll. Top and bottom padding of half the free
 * height lets any cell be aligned at paddingTop, which is the view's center. When scrolling goes
 * idle, the child nearest the center is aligned and its position modulo the count becomes the
 * selection. The listener fires only when the selection changes.
 */
package com.zenberel.utils

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.ListView

/**
 * Vertical wheel of cells of one height; the cell in the middle of the view is the selected one.
 * Scrolling stops on a whole cell. An infinite wheel repeats its items in both directions.
 */
class CenteredListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    /**
     * Called from snapToCenter and setSelectedIndex, never from adapter changes that clamp the
     * index.
     */
    fun interface OnItemSelectedListener {
        /** [index] is the newly selected item, [count] the number of items on the wheel. */
        fun onItemSelected(listView: CenteredListView, index: Int, count: Int)
    }

    private var source: ListAdapter? = null
    private var infinite = false
    private var cellHeight = 0
    private var selectedIndex = 0
    private var itemSelectedListener: OnItemSelectedListener? = null

    /**
     * Maps wheel positions back to source positions by modulo. For example, with 12 items, wheel
     * position 6015 shows source item 3.
     */
    private val wheelAdapter = object : BaseAdapter() {
        override fun getCount(): Int = itemCount().let { if (infinite) it * REPEATS else it }
        override fun getItem(position: Int): Any? = source?.getItem(position % itemCount())
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = source!!.getView(position % itemCount(), convertView, parent)
            // Each cell is forced to cellHeight so the centering padding and snapping line up; at
            // 0 the source view's own height is kept.
            if (cellHeight > 0) view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
            return view
        }
    }

    private val sourceObserver = object : DataSetObserver() {
        override fun onChanged() {
            // Keeps the selection in range after the source changes. For example, index 7 with 5
            // remaining items becomes 4, and an empty source gives 0.
            selectedIndex = selectedIndex.coerceIn(0, maxOf(itemCount() - 1, 0))
            wheelAdapter.notifyDataSetChanged()
            scrollToIndex(selectedIndex)
        }
        override fun onInvalidated() = wheelAdapter.notifyDataSetInvalidated()
    }

    init {
        divider = null
        dividerHeight = 0
        isVerticalScrollBarEnabled = false
        clipToPadding = false
        // The overridden setAdapter is bypassed here, so the list always displays wheelAdapter.
        super.setAdapter(wheelAdapter)
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) snapToCenter()
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })
    }

    /**
     * Moves the observer from the old source to the new one so only the current source can reset
     * the wheel.
     */
    override fun setAdapter(adapter: ListAdapter?) {
        source?.unregisterDataSetObserver(sourceObserver)
        source = adapter
        adapter?.registerDataSetObserver(sourceObserver)
        selectedIndex = selectedIndex.coerceIn(0, maxOf(itemCount() - 1, 0))
        wheelAdapter.notifyDataSetChanged()
        scrollToIndex(selectedIndex)
    }

    fun setInfinite(infinite: Boolean) {
        this.infinite = infinite
        wheelAdapter.notifyDataSetChanged()
        scrollToIndex(selectedIndex)
    }

    fun setCellHeight(cellHeight: Int) {
        this.cellHeight = cellHeight
        // Uses the current height; before the first layout this is 0, and onSizeChanged recomputes
        // the padding later.
        updateCenterPadding(height)
        wheelAdapter.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    fun getSelectedIndex(): Int = selectedIndex

    /** An infinite wheel wraps the index around; a finite one keeps it within its items. */
    fun setSelectedIndex(index: Int) {
        val count = itemCount()
        if (count == 0) return
        // Example with 5 items: index -1 becomes 4 on an infinite wheel and 0 on a finite one.
        val newIndex = if (infinite) Math.floorMod(index, count) else index.coerceIn(0, count - 1)
        scrollToIndex(newIndex)
        select(newIndex)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCenterPadding(h)
        // Posted so the scroll runs after the pending layout with the new padding.
        post { scrollToIndex(selectedIndex) }
    }

    private fun itemCount(): Int = source?.count ?: 0

    private fun updateCenterPadding(viewHeight: Int) {
        // Example: a view 300 tall with cells 60 tall gets 120 padding, so a cell placed at top
        // 120 spans 120–180 and is centered at 150.
        val padding = maxOf((viewHeight - cellHeight) / 2, 0)
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    private fun scrollToIndex(index: Int) {
        val count = itemCount()
        if (count == 0) return
        // With 12 items, index 3 on an infinite wheel maps to 12 × 500 + 3 = 6003, near the middle
        // of the 12000 positions.
        setSelectionFromTop(if (infinite) count * (REPEATS / 2) + index else index, paddingTop)
    }

    private fun snapToCenter() {
        val count = itemCount()
        if (count == 0 || childCount == 0) return
        val center = height / 2
        var nearest = 0
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            // Compares integer cell centers; on a tie the earlier child wins.
            if (Math.abs((child.top + child.bottom) / 2 - center) < Math.abs((getChildAt(nearest).top + getChildAt(nearest).bottom) / 2 - center)) nearest = i
        }
        val position = firstVisiblePosition + nearest
        // Re-aligns only when the nearest cell is not already at the center line.
        if (getChildAt(nearest).top != paddingTop) setSelectionFromTop(position, paddingTop)
        select(position % count)
    }

    private fun select(index: Int) {
        if (index == selectedIndex) return
        selectedIndex = index
        itemSelectedListener?.onItemSelected(this, index, itemCount())
    }

    private companion object {
        const val REPEATS = 1000
    }
}

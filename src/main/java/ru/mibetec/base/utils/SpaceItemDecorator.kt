package ru.mibetec.base.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Decorator add space for [RecyclerView].
 *
 * @property side Side of recycler where space is added by decorator.
 * @property spacePixels Size of item decoration size.
 */
class SpaceItemDecorator(
    private val side: Side,
    private val spacePixels: Int
) : RecyclerView.ItemDecoration() {

    enum class Side {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    /**
     * Set of [Int] with indices of [RecyclerView.ViewHolder] to which this decorator is limited;
     * when null, all items are affected.
     */
    private var excludedPositions: Set<Int>? = null

    /**
     * Set of [Int] with indices of [RecyclerView.ViewHolder], which will not be applied the space.
     */
    private var noSpacePositions = setOf<Int>()

    fun setExcludedPositions(positions: Set<Int>?) {
        excludedPositions = positions
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Don't touch views that the caller doesn't want us to
        if (excludedPositions?.contains(itemPosition) == false) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (itemPosition !in noSpacePositions) {
            // Space goes on the chosen side only; the other three stay 0.
            when (side) {
                Side.TOP -> outRect.set(0, spacePixels, 0, 0)
                Side.BOTTOM -> outRect.set(0, 0, 0, spacePixels)
                Side.LEFT -> outRect.set(spacePixels, 0, 0, 0)
                Side.RIGHT -> outRect.set(0, 0, spacePixels, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}

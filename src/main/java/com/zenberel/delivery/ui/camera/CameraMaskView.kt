/*
 * Dims the camera preview everywhere outside a cutout sized from the current photo type's mask
 * drawables. Setting photoType loads both drawables and recomputes the geometry. onSizeChanged
 * recomputes it as well, because layout is skipped while the view has zero size, so whichever call
 * comes last produces the final rects. onDraw fills the outside rects and draws the tinted
 * background drawable, then draws the foreground drawable over the cutout.
 */
package com.zenberel.delivery.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws the photo type's preview mask and dims the area around it.
 */
class CameraMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val maskPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_40)
    }

    private var foregroundMask: Drawable? = null
    private var backgroundMask: Drawable? = null

    private var cutoutRect: Rect = Rect(0, 0, 0, 0)

    private var outsideRects: List<Rect> = emptyList()

    var photoType: PhotoTypeContract = PhotoType.OTHER
        set(value) {
            field = value
            foregroundMask = ContextCompat.getDrawable(context, value.previewMaskForeground)
            backgroundMask = ContextCompat.getDrawable(context, value.previewMaskBackground)
            updateMaskLayout()
        }

    init {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
    }

    private fun updateMaskLayout() {
        val mask = foregroundMask ?: return
        val viewWidth = width
        val viewHeight = height
        if (viewWidth == 0 || viewHeight == 0) return

        val paddingSide = (photoType.maskPaddingSidePercent * viewWidth / 100.0f).roundToInt()
        val paddingTop = (photoType.maskPaddingTopPercent * viewHeight / 100.0f).roundToInt()

        // Takes the smaller scale so the mask keeps its aspect ratio inside the padded area.
        // Example: a 1000x2000 view with both paddings at 100 px and a 400x600 mask gives factors
        // 2 and 3, so 2 is used. The mask becomes 800x1200, with left 100, right 900, top 400 and
        // bottom 1600.
        val stretchFactor = min(
            (viewWidth - 2 * paddingSide).toFloat() / mask.intrinsicWidth,
            (viewHeight - 2 * paddingTop).toFloat() / mask.intrinsicHeight
        )

        val maskWidth = (mask.intrinsicWidth * stretchFactor).roundToInt()
        val maskHeight = (mask.intrinsicHeight * stretchFactor).roundToInt()

        val maskLeft = (viewWidth - maskWidth) / 2
        val maskRight = viewWidth - maskLeft
        val maskTop = (viewHeight - maskHeight) / 2
        val maskBottom = viewHeight - maskTop

        cutoutRect = Rect(maskLeft, maskTop, maskRight, maskBottom)

        // Side strips span the full height, while top and bottom strips lie only between maskLeft
        // and maskRight, so the strips never overlap; a zero margin adds no strips on that axis.
        outsideRects = mutableListOf<Rect>().also { result ->
            if (maskLeft > 0) {
                result.add(Rect(0, 0, maskLeft, viewHeight))
                result.add(Rect(maskRight, 0, viewWidth, viewHeight))
            }
            if (maskTop > 0) {
                result.add(Rect(maskLeft, 0, maskRight, maskTop))
                result.add(Rect(maskLeft, maskBottom, maskRight, viewHeight))
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val mask = foregroundMask ?: return
        val background = backgroundMask ?: return

        canvas.save()

        outsideRects.forEach {
            canvas.drawRect(it, maskPaint)
        }

        // SRC_OUT puts the dim color where the drawable is transparent and clears it where the
        // drawable is opaque, so the cutout's dimming follows the drawable's shape.
        background.setColorFilter(maskPaint.color, PorterDuff.Mode.SRC_OUT)
        background.bounds = cutoutRect
        background.draw(canvas)

        mask.bounds = cutoutRect
        mask.draw(canvas)

        canvas.restore()
    }

    /**
     * Recomputes the geometry for the new size, since it depends on width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMaskLayout()
    }
}

/*
 * Draws an address pin drawable into a bitmap, writes a short text label on it and pairs the
 * result with an anchor as a map marker image. The style chooses the drawable, where the label
 * sits inside the icon and the anchor point. createMarkerImage can be called repeatedly and shares
 * one lazily built text paint.
 */
package com.zenberel.delivery.ui.orders.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.VectorDrawable
import android.text.TextPaint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.delivery.korea.R
import kotlin.math.roundToInt
import ru.mibetec.base.utils.contextDpToPx
import ru.mibetec.map.base.MarkerImage

class AddressMarkerView(private val context: Context) {

    enum class Style {
        PRECISE,
        APROXIMATE
    }

    data class Data(
        val style: Style,
        val text: String,
    )

    /**
     * Built on first use and reused for every marker this instance draws: white, 14dp, centred
     * horizontally on the x given to drawText.
     */
    private val pinTextPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
            textSize = context.contextDpToPx(
                14f,
            )
            textAlign = Paint.Align.CENTER
        }
    }

    fun createMarkerImage(data: Data): MarkerImage {
        val resId: Int
        val iconCenter: PointF
        val anchor: PointF
        when (data.style) {
            Style.PRECISE -> {
                resId = R.drawable.ic_address_pin_precise
                // Fractions of the icon size: the label sits at half width and 55% height, and the
                // anchor at 90% height puts the map point near the bottom of the image.
                iconCenter = PointF(0.5f, 0.55f)
                anchor = PointF(0.5f, 0.9f)
            }
            Style.APROXIMATE -> {
                resId = R.drawable.ic_address_pin_aproximate
                iconCenter = PointF(0.5f, 0.65f)
                // Approximate pins anchor at their centre, with the label lower, at 65% height.
                anchor = PointF(0.5f, 0.5f)
            }
        }

        val drawable = AppCompatResources.getDrawable(context, resId)

        val bitmap: Bitmap
        // Both vector types get bounds and an ARGB_8888 bitmap of their intrinsic size; any other
        // drawable, or a null one, throws IllegalStateException.
        when (drawable) {
            is VectorDrawableCompat -> {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            is VectorDrawable -> {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            else -> error("Unknown pin drawable type: $drawable ${drawable?.javaClass?.simpleName}")
        }

        val canvas = Canvas(bitmap)
        drawable.draw(canvas)

        // A fresh canvas clips to the whole bitmap, so this is the intrinsic size; a 40×60 precise
        // icon puts the label at x=20, y=33 (60×0.55 rounded), with y as the text baseline.
        val iconSize = Point(canvas.clipBounds.width(), canvas.clipBounds.height())

        // Draw text on location on bitmap
        canvas.drawText(
            // text
            data.text,
            // x location
            (iconSize.x * iconCenter.x).roundToInt().toFloat(),
            // y location
            (iconSize.y * iconCenter.y).roundToInt().toFloat(),
            // paint
            pinTextPaint
        )

        // Pairs the labelled bitmap with the style's anchor fraction.
        val image = MarkerImage(
            // base image
            bitmap,

            // anchor position
            anchor,
        )

        return image
    }
}

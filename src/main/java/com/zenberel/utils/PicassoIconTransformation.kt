/*
 * Turns any image into a circular icon: the largest centred square is cut out, then drawn through
 * a circle onto a transparent bitmap of the same size. The fixed cache key makes every instance
 * count as the same transformation.
 */
package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops the image to a centred circle, for avatar icons. */
class PicassoIconTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // E.g. 300 by 200 pixels gives size 200, cut from x 50 and y 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        if (square != source) source.recycle()

        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        square.recycle()
        return result
    }

    override fun key(): String = "icon_circle"
}

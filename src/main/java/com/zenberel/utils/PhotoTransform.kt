package com.zenberel.utils

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Scales a photo down so that its longer side is at most MAX_SIDE pixels, keeping the aspect
 * ratio; smaller photos are returned unchanged. Full-size camera photos are too large to draw.
 */
class PhotoTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val longerSide = maxOf(source.width, source.height)
        if (longerSide <= MAX_SIDE) return source
        val scale = MAX_SIDE.toFloat() / longerSide
        val result = Bitmap.createScaledBitmap(source, Math.round(source.width * scale), Math.round(source.height * scale), true)
        if (result != source) source.recycle()
        return result
    }

    override fun key(): String = "photo_max_$MAX_SIDE"

    private companion object {
        const val MAX_SIDE = 2048
    }
}

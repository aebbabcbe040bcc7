package com.zenberel.delivery.ui.waiting_page.approved

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.squareup.picasso.Transformation

/** Marks loaded images as xhdpi so they are scaled to the screen density. */
class DensityTransformation : Transformation {
    /**
     * The bitmap is changed in place; on a 480 dpi screen, 100 px draws as 150 px.
     */
    override fun transform(source: Bitmap): Bitmap {
        source.density = DisplayMetrics.DENSITY_XHIGH
        return source
    }

    override fun key() = "density"
}

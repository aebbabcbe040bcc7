package ru.mibetec.map.base

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Image for map marker
 *
 * @param bitmap Bitmap image for marker
 * @param anchor Anchor point of the marker image
 */
data class MarkerImage(
    val bitmap: Bitmap,
    val anchor: PointF
) {
    /** Descriptor of bitmap image */
    private val bitmapDescriptorLazy = lazy { BitmapDescriptorFactory.fromBitmap(bitmap) }

    /** Return descriptor of bitmap to use with [MapMarker] */
    val bitmapDescriptor: BitmapDescriptor
        get() = bitmapDescriptorLazy.value
}

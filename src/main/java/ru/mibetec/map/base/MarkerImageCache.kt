package ru.mibetec.map.base

/**
 * Cache of images for marker
 */
class MarkerImageCache<T>(
    private val drawMarker: (T) -> MarkerImage
) {

    /** Cache of marker images */
    private val markerCache = hashMapOf<T, MarkerImage>()

    /**
     * Put marker image in cache
     *
     * @return Cached marker image
     */
    private fun cacheMarker(item: T, markerImage: MarkerImage) = markerImage.apply {
        // Keys use the equals and hashCode of T. Each distinct key is drawn once, and entries are
        // never removed.
        markerCache[item] = markerImage
    }

    /**
     * Get marker image from cache, drawing and caching it when missing
     *
     * @param item Key of the marker image
     */
    fun getMarkerImage(item: T): MarkerImage {
        // return marker from cache
        return markerCache[item] ?: cacheMarker(item, drawMarker(item))
    }
}

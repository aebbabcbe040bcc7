package com.zenberel.delivery.ui.camera

/**
 * How the camera screen is set up for one kind of photo: hints, mask, padding, camera and whether
 * the gallery may be used instead.
 */
interface PhotoTypeContract {
    val previewHint: Int
    val confirmationHint: Int
    val previewMaskBackground: Int
    val previewMaskForeground: Int
    val maskPaddingSidePercent: Int
    val maskPaddingTopPercent: Int
    val preferredCamera: CameraType?
    val isCameraLockedToPreferred: Boolean
    val isGalleryAllowed: Boolean
}

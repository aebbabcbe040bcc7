/*
 * Settings for one kind of photo, passed around as a Serializable value. isMaskEnabled is derived
 * and is true only when previewMaskForeground is not 0, so 0 means no mask foreground.
 */
package com.zenberel.delivery.ui.camera

import java.io.Serializable

interface PhotoTypeContract : Serializable {
    val previewHint: Int
    val confirmationHint: Int
    val previewMaskBackground: Int
    val previewMaskForeground: Int
    val maskPaddingSidePercent: Int
    val maskPaddingTopPercent: Int
    val preferredCamera: CameraType?
    val isCameraLockedToPreferred: Boolean
    val isGalleryAllowed: Boolean

    val isMaskEnabled: Boolean
        get() = previewMaskForeground != 0
}

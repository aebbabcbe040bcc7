package com.zenberel.delivery.ui.camera

/**
 * Camera to open first for a photo. Stored by name (see PhotoRequisite).
 */
enum class CameraType {
    BACK,
    SELFIE
}

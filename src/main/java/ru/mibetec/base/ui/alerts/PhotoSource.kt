package ru.mibetec.base.ui.alerts

/** Where a photo is taken from. */
enum class PhotoSource {
    CAMERA,
    GALLERY
}

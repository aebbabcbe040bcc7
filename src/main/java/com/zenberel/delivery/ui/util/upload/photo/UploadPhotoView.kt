/*
 * Declares the calls the presenter makes on the fragment: button state, camera launch, messages
 * and the cannot-change dialog.
 */
package com.zenberel.delivery.ui.util.upload.photo

import androidx.annotation.DrawableRes

interface UploadPhotoView {

    fun setPhotoIcons(@DrawableRes buttonIconStart: Int, @DrawableRes buttonIconEnd: Int, isEnabled: Boolean, buttonActivated: Boolean)
    fun openCamera()
    fun showError(error: CharSequence)
    fun showSuccess(message: CharSequence)
    fun showCannotChangeDialog()


}

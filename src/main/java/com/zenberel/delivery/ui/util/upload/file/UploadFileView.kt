/*
 * Screen operations the presenter calls to style the upload title and to show the picker, errors
 * and success.
 */
package com.zenberel.delivery.ui.util.upload.file

interface UploadFileView {
    fun setTitleStyle(startIcon: Int, endIcon: Int, enabled: Boolean, activated: Boolean)
    fun openFilePicker()
    fun showFileTooLargeError()
    fun showError(message: CharSequence)
    fun showCannotChangeError()
    fun showSuccessMessage(message: CharSequence)
}

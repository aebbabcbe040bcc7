/*
 * Keeps the upload state for one photo requisite and translates it into button state on the view.
 * While a view is attached, it listens to the courier wrapper, so a successful data update
 * refreshes the button. onBitmapReady saves the photo through the settings provider. The
 * isUploading and loadError fields are shared by the save callbacks and updateView.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.graphics.Bitmap
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.Updatable.UpdateListener
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import app.base.Schedulers

class UploadPhotoPresenter(private val profileSettingsProvider: ProfileSettingsProvider,
                           private val strings: StringResources,
                           private val requisite: PhotoRequisite,
                           private val wrapper: CourierWrapper
) : BasePresenter<UploadPhotoView>() {


    /**
     * Set from the start of a save until it terminates. While set, the button is disabled and
     * further bitmaps are ignored.
     */
    private var isUploading: Boolean = false
    /**
     * Holds the failure of the last save and is cleared when a new save starts. When non-null, the
     * button is marked activated.
     */
    private var loadError: Throwable? = null


    /**
     * Only successful updates refresh the view. Start and failure events do nothing.
     */
    private val updateListener = object : UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateView()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }


    override fun onViewAttached(view: UploadPhotoView) {
        // Add update listener
        wrapper.addOnUpdateListener(updateListener)
        // Refreshes immediately, so the button shows the current state without waiting for an
        // update.
        updateView()
    }



    override fun onViewDetached() {
        // Remove update listener
        wrapper.removeOnUpdateListener(updateListener)
    }


    /**
     * Example: uploaded and editable gives a checkmark plus a chevron; uploaded and not editable
     * gives a checkmark and no end icon; not uploaded gives no start icon and a camera end icon.
     */
    private fun updateView() {
        val isUploaded = wrapper.getRequisiteValue(requisite) != null
        val isEditable = wrapper.isRequisiteEditable(requisite)
        view?.setPhotoIcons(
                if (isUploaded) R.drawable.ic_checkmark_circle else 0,
                if (isUploaded && isEditable) R.drawable.ic_chevron_right else if (!isUploaded) R.drawable.ic_camera_outlined else 0,
                !isUploading,
                loadError != null
        )
    }


    fun onBitmapReady(bitmap: Bitmap) {

        // A bitmap that arrives during a save is dropped, not queued.
        if (isUploading) {
            return
        }

        isUploading = true
        loadError = null

        // Disables the button before the save is subscribed.
        updateView()

        // The callbacks and doFinally touch the view, so they run on the main scheduler. doFinally
        // resets isUploading after both success and error.
        val disposable = profileSettingsProvider.savePhotoRequisite(requisite, bitmap)
                .observeOn(Schedulers.mainScheduler)
                .doFinally {
                    isUploading = false
                    updateView()
                }
                .subscribe(
                        {
                            view?.showSuccess(strings.getString(R.string.profile_upload_complete))
                        },
                        {
                            loadError = it

                            view?.showError(strings.getString(R.string.upload_photo_failure))
                            updateView()
                        }
                )

        // The subscription is registered with the base presenter.
        addDisposable(disposable)

    }

    fun onRequisiteClick() {

        // view!! requires an attached view when a click arrives.
        if (wrapper.isRequisiteEditable(requisite)) {
            // If editable - open camera
            view!!.openCamera()

        } else {
            // Otherwise - show "cannot change" dialog
            view!!.showCannotChangeDialog()
        }
    }


}

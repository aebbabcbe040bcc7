/*
 * Tracks whether an upload is running and its last error, and combines them with the requisite's
 * value and editability from CourierWrapper. updateView turns this state into title icons and
 * flags. It runs when the view attaches, when the wrapper reports a successful update, and at each
 * step of an upload. A tap reaches onEditClick, and a chosen file reaches onFileSelected, which
 * checks the size, ignores new files while an upload runs and saves through
 * ProfileSettingsProvider.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import app.base.Schedulers
import java.io.File

class UploadFilePresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: StringResources,
    private val requisite: FileRequisite,
    private val wrapper: CourierWrapper
) : BasePresenter<UploadFileView>() {

    /**
     * True only while a save is in flight; it disables the title and makes onFileSelected ignore
     * further files.
     */
    private var uploading = false
    /**
     * Cleared when an upload starts and set when one fails; a non-null value marks the title as
     * activated.
     */
    private var lastError: Throwable? = null

    private val updateListener: Updatable.UpdateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            updateView()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }

    private fun updateView() {
        // With a value: a checkmark at the start and a chevron at the end only if still editable.
        // Without one: no start icon and a PDF icon at the end.
        val isValueExists = wrapper.getRequisiteValue(requisite) != null
        val editable = wrapper.isRequisiteEditable(requisite)
        view?.setTitleStyle(
            startIcon = if (isValueExists) R.drawable.ic_checkmark_circle else 0,
            endIcon = if (isValueExists) {
                if (editable) R.drawable.ic_chevron_right else 0
            } else R.drawable.ic_file_pdf_outlined,
            enabled = !uploading,
            activated = lastError != null
        )
    }

    override fun onViewAttached(view: UploadFileView) {
        // Added on attach and removed on detach, so wrapper updates only restyle an attached view.
        wrapper.addOnUpdateListener(updateListener)
        updateView()
    }

    override fun onViewDetached() {
        wrapper.removeOnUpdateListener(updateListener)
    }

    fun onEditClick() {
        if (wrapper.isRequisiteEditable(requisite)) {
            view!!.openFilePicker()
        } else {
            view!!.showCannotChangeError()
        }
    }

    fun onFileSelected(file: File) {
        // Runs before the uploading check, so an oversized file shows the error even while an
        // upload runs.
        if (file.length() > requisite.maxSizeBytes) {
            view!!.showFileTooLargeError()
            return
        }
        if (uploading) return

        uploading = true
        lastError = null
        updateView()

        // Callbacks touch the view, so results are observed on the main scheduler. doFinally
        // clears the flag after either outcome, and addDisposable ties the subscription to the
        // presenter.
        profileSettingsProvider.saveFileRequisite(requisite, file)
            .observeOn(Schedulers.mainScheduler())
            .doFinally { onUploadFinished() }
            .subscribe({
                showUploadCompleteMessage()
            }, {
                lastError = it
                view?.showError(strings.getString(R.string.profile_cannot_upload))
                updateView()
            }).also {
                addDisposable(it)
            }
    }

    private fun onUploadFinished() {
        uploading = false
        updateView()
    }

    private fun showUploadCompleteMessage() {
        val message = strings.getString(R.string.profile_upload_complete)
        view?.showSuccessMessage(message)
    }
}

/*
 * Shows one photo requisite as a PhotoField that uploads through an image picker. A tap calls
 * SelectImageUtils.pickImage, and the result comes back through onActivityResult. From there
 * SelectImageUtils.handleResult reaches PhotoImageSelectionListener, which prepares the image and
 * sends it to waitingPageProvider. onStart subscribes to the provider's requisite list and marks
 * the field as UPLOADED or NOT_UPLOADED from the entry whose key matches.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import java.io.File
import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.SelectField
import app.base.Schedulers
import app.waitingpage.WaitingPagePhotoRequisite

class WaitingPagePhotoRequisiteFragment : WaitingPageRequisiteFragment<PhotoRequisite>() {

    /**
     * A single listener is created with the fragment and reused for every picker result.
     */
    private val imageListener: PhotoImageSelectionListener = PhotoImageSelectionListener()

    companion object {

        fun newInstance(
            containerId: Int,
            requisite: Requisite
        ): WaitingPagePhotoRequisiteFragment {
            return WaitingPagePhotoRequisiteFragment().apply {
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
        }
    }

    /**
     * It is an inner class so it can reach the fragment's requisite and waitingPageProvider.
     */
    private inner class PhotoImageSelectionListener : SelectImageUtils.SelectImageCallback {

        override fun onImageSelected(image: File, data: Intent?) {
            // The selected file first goes through ImageFileUtils.prepareImage, and the provider
            // receives that result instead of the raw file.
            waitingPageProvider.addRequisite(WaitingPagePhotoRequisite(requisite, ImageFileUtils.prepareImage(image)))
        }

        /**
         * Video results are ignored, so only images ever reach the provider.
         */
        override fun onVideoSelected(video: File, data: Intent?) {
        }
    }

    private fun selectImage() {
        SelectImageUtils.pickImage(this, requisite)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and only RESULT_OK is passed to handleResult.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.handleResult(this, imageListener, false, requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.waiting_page_photo_requisite_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider.observeRequisites().observeOn(Schedulers.mainThread()).subscribe {
            // This is null when no entry has this key, and null leads to NOT_UPLOADED, just as
            // false does.
            val requisiteStatus = it.firstOrNull { rejectedRequisite -> rejectedRequisite.requisite.key == requisite.key }?.isValid
            if (requisiteStatus == true) {
                requireView().findViewById<PhotoField>(R.id.photoField)
                    .setStatus(SelectField.Status.UPLOADED)
            } else {
                requireView().findViewById<PhotoField>(R.id.photoField)
                    .setStatus(SelectField.Status.NOT_UPLOADED)
            }
        }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view skips the parent's state save and restore, so the status shown comes only from
        // the provider subscription.
        view.setSaveFromParentEnabled(false)
        requireView().findViewById<PhotoField>(R.id.photoField).apply {
            setOnClickListener { selectImage() }
            // The tag here is the whole requisite object, whereas the file fragment stores only
            // the key.
            tag = requisite
            setTitle(getString(requisite.title))
            // A description of 0 means there is no string resource; otherwise it is rendered as
            // HTML.
            if (requisite.description == 0) setSubtitle(null) else setSubtitle(
                Html.fromHtml(
                    getString(requisite.description)
                )
            )
            // This is an equality check against PersonalRequisites.facePhoto. Only that requisite
            // gets the face icon, and every other one gets the generic photo icon.
            if (requisite == PersonalRequisites.facePhoto) {
                setIcon(R.drawable.ic_face_photo)
            } else {
                setIcon(R.drawable.ic_requisite_photo)
            }
        }
    }

}

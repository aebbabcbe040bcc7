/*
 * Shows one upload button for a single photo requisite and hands its clicks to the presenter,
 * which either opens the camera or shows the cannot-change dialog. A captured or selected photo
 * comes back through onActivityResult, is decoded into a bitmap and passed to
 * presenter.onBitmapReady. The presenter then drives the button's icons, enabled state and
 * activated state through setPhotoIcons. newInstance must create the fragment, because the button
 * title and the requisite are both read back from the arguments bundle it fills.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar

/**
 * A fragment that uploads a photo for a certain profile requisite.
 * It displays a button titled by the "args.title" argument; a click opens the camera if the requisite is editable.
 */
class UploadPhotoFragment : BaseMvpScreenFragment<UploadPhotoView, UploadPhotoPresenter>(), UploadPhotoView {


    /**
     * Handles results that SelectImageUtils resolves for request codes other than the camera's.
     * Only image results reach the presenter; video results are ignored.
     */
    private val imageSelectListener = object : SelectImageUtils.SelectImageCallback {

        override fun onImageSelected(image: File, intent: Intent?) {
            val bmp = ImageFileUtils.decodePhotoFile(image)
            presenter.onBitmapReady(bmp)
        }

        override fun onVideoSelected(video: File, intent: Intent?) {}

    }

    /**
     * The value is read again from the arguments bundle on every access through the delegate
     * below, so it depends on the bundle that newInstance set.
     */
    internal val requisite: PhotoRequisite by RequisiteArgumentDelegate(ARGUMENT_REQUISITE)

    /**
     * The !! on the lookup means a call made while the fragment has no view throws. A drawable id
     * of 0 leaves that side of the button without an icon.
     */
    override fun setPhotoIcons(@DrawableRes buttonIconStart: Int, @DrawableRes buttonIconEnd: Int, isEnabled: Boolean, buttonActivated: Boolean) {
        view?.findViewById<TextView>(R.id.upload_button)!!.apply {
            isActivated = buttonActivated
            this.isEnabled = isEnabled
            setCompoundDrawablesRelativeWithIntrinsicBounds(buttonIconStart, 0, buttonIconEnd, 0)
        }
    }

    override fun openCamera() {
        // The fixed request code is what lets onActivityResult tell this camera result apart from
        // every other result.
        CameraActivity.startFromFragment(this, CAMERA_IMAGE_REQUEST_CODE, null, requisite, null)
    }

    override fun showError(error: CharSequence) {
        showFragmentAlertWithDefaults(message = error)
    }

    override fun showSuccess(message: CharSequence) {
        showFragmentSnackbar(this, message, SnackbarPlus.Style.SUCCESS)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        // Only non-OK results are passed to the superclass. OK results are consumed here.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CAMERA_IMAGE_REQUEST_CODE) {
                // The camera photo is read from the file path that SelectImageUtils gives for this
                // context, not from the result intent.
                val bmp = ImageFileUtils.decodePhotoFile(SelectImageUtils.getPhotoFilePath(requireContext()))
                presenter.onBitmapReady(bmp)
            } else {
                SelectImageUtils.handleActivityResult(this, imageSelectListener, false, requestCode, resultCode, data)
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.upload_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.upload_button).apply {
            // The title is the string resource id that newInstance checked to be positive.
            setText(requireArguments().getInt(ARGUMENT_TITLE))
            // The presenter decides what a click does, based on whether the requisite is editable.
            this.setOnClickListener(::onPhotoClick)
        }
    }

    override fun showCannotChangeDialog() {
        DAlertDialog(requireContext(), AlertDialogBuilder().setMessageRes(R.string.profile_cannot_change).build()).show()
    }

    private fun onPhotoClick(view: View) {
        presenter.onRequisiteClick()
    }

    /**
     * Stores the requisite in the fragment's arguments under the given key. getValue casts the
     * stored entry, so it throws if the entry is missing or holds another type.
     */
    private class RequisiteArgumentDelegate(private val key: String) : ReadWriteProperty<Fragment, PhotoRequisite> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): PhotoRequisite =
                thisRef.requireArguments().getSerializable(key) as PhotoRequisite

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhotoRequisite) =
                thisRef.requireArguments().putSerializable(key, value)

    }


    companion object Factory {

        /**
         * Separates camera results, which are handled directly, from results that are routed to
         * SelectImageUtils.
         */
        private const val CAMERA_IMAGE_REQUEST_CODE = 1

        private const val ARGUMENT_TITLE = "args.title"
        private const val ARGUMENT_REQUISITE = "args.requisite"

        /**
         * Builds the fragment and its arguments bundle. For example, a titleResId of 0 or -1
         * throws IllegalArgumentException before any arguments are attached.
         */
        fun newInstance(@StringRes titleResId: Int, requisite: PhotoRequisite): UploadPhotoFragment {

            val fragment = UploadPhotoFragment()

            if (titleResId <= 0) throw IllegalArgumentException("argument 'titleResId should be greater than zero")

            val arguments = Bundle()
            arguments.putInt(ARGUMENT_TITLE, titleResId)
            arguments.putSerializable(ARGUMENT_REQUISITE, requisite)
            fragment.arguments = arguments

            return fragment
        }


    }
}

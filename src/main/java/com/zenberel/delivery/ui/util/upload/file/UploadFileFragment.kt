/*
 * Shows a tappable title for one file requisite and passes user actions to UploadFilePresenter,
 * which decides what happens. Tapping the title calls presenter.onEditClick, which either opens
 * the file picker or shows a cannot-change alert. A picked file returns through onFileSelected and
 * goes to the presenter for the size check and upload. The presenter then sets the title's icons
 * and state through setTitleStyle and reports results with dialogs or a snackbar. The title id and
 * the requisite travel in the fragment arguments, which newInstance fills and the delegate reads
 * back.
 */
package com.zenberel.delivery.ui.util.upload.file

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import java.io.File

class UploadFileFragment : BaseMvpScreenFragment<UploadFileView, UploadFilePresenter>(), UploadFileView, OnFileSelectedListener {

    companion object Factory {
        fun newInstance(titleResId: Int, requisite: FileRequisite): UploadFileFragment {
            return UploadFileFragment().apply {
                // Rejects zero or negative ids because onViewCreated passes the stored int
                // straight to setText as a string resource.
                if (titleResId <= 0) throw IllegalArgumentException("argument 'titleResId should be greater than zero")
                // Both values live in the arguments so they survive fragment recreation, and these
                // keys must match those read in onViewCreated and by the delegate.
                arguments = Bundle().apply {
                    putInt("args.title", titleResId)
                    putSerializable("args.requisite", requisite)
                }
            }
        }
    }

    /**
     * Read from the arguments on every access, so it requires newInstance to have run; the
     * presenter factory reads it when building the presenter.
     */
    internal val requisite: FileRequisite by RequisiteArgDelegate("args.requisite")

    override fun onFileSelected(file: File) {
        presenter.onFileSelected(file)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upload_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.uploadTitle).apply {
            setText(requireArguments().getInt("args.title"))
            setOnClickListener(this@UploadFileFragment::onTitleClick)
        }
    }

    override fun setTitleStyle(startIcon: Int, endIcon: Int, enabled: Boolean, activated: Boolean) {
        requireView().findViewById<TextView>(R.id.uploadTitle).apply {
            this.isActivated = activated
            this.isEnabled = enabled
            // A resource id of 0 leaves that side without a drawable, which is how the presenter
            // hides an icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, 0, endIcon, 0)
        }
    }

    override fun openFilePicker() {
        // Limits the picker to the requisite's MIME types and size; the presenter checks the size
        // again when the file arrives.
        FilePickerUtils.launchFilePicker(
            fragment = this,
            fileTypes = requisite.supportedMimeTypes,
            maxSizeBytes = requisite.maxSizeBytes.toLong()
        )
    }

    override fun showCannotChangeError() {
        AlertDialogBuilder()
            .setMessageRes(R.string.profile_cannot_change)
            .build()
            .let {
                DAlertDialog(requireContext(), it)
            }
            .show()
    }

    @SuppressLint("StringFormatInvalid")
    override fun showFileTooLargeError() {
        AlertDialogBuilder()
            .setMessage(getString(R.string.file_too_large, "${requisite.maxSizeBytes / 1024 / 1024}MB"))
            .setPrimaryButtonRes(R.string.generic_ok, null)
            .build()
            .let {
                DAlertDialog(requireContext(), it)
            }
            .show()
    }

    override fun showError(message: CharSequence) {
        showFragmentAlertWithDefaults(message = message)
    }

    override fun showSuccessMessage(message: CharSequence) {
        showFragmentSnackbar(this, message, SnackbarPlus.Style.SUCCESS)
    }

    private fun onTitleClick(view: View) {
        presenter.onEditClick()
    }

    /**
     * Reading throws if no arguments were set, and the cast fails if nothing of this type is
     * stored under the key.
     */
    private class RequisiteArgDelegate(private val key: String) : ReadWriteProperty<Fragment, FileRequisite> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>) = thisRef.requireArguments().getSerializable(key) as FileRequisite
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: FileRequisite) = thisRef.requireArguments().putSerializable(key, value)
    }
}

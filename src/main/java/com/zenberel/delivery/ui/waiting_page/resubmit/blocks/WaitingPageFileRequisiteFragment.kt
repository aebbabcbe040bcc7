/*
 * Shows one file requisite as a FileField that uploads through a file picker. A tap first shows
 * the requisite's help dialog, and only its OK button launches the picker. The picker reports back
 * through onFileSelected, which either rejects a file that is too large with a dialog or sends it
 * to waitingPageProvider. Separately, onStart subscribes to the provider's requisite list and
 * marks the field as UPLOADED or NOT_UPLOADED from the entry whose key matches.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import java.io.File
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.views.FileField
import ru.mibetec.base.ui.views.SelectField
import app.base.Schedulers
import app.waitingpage.WaitingPageFileRequisite

class WaitingPageFileRequisiteFragment : WaitingPageRequisiteFragment<FileRequisite>(),
    OnFileSelectedListener {

    companion object {

        fun newInstance(
            containerId: Int,
            requisite: Requisite
        ): WaitingPageFileRequisiteFragment =
            WaitingPageFileRequisiteFragment().apply {
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
    }

    private fun launchPicker() {
        // The picker is limited to the requisite's supportedMimeTypes.
        FilePickerUtils.launchFilePicker(this, requisite.supportedMimeTypes)
    }

    // Shows the requisite's help text and runs onContinue when the user confirms.
    private fun showHelpAlert(onContinue: () -> Unit) {
        val dialogBuilder: AlertDialogBuilder = AlertDialogBuilder(requireContext())
            .setMessage(getString(requisite.help))
            .setPrimaryButtonRes(R.string.generic_ok) { dialog, result -> onContinue.invoke() }
        val dialog: DAlertDialog = DAlertDialog(requireContext(), dialogBuilder.create())
        dialog.show()
    }

    override fun onFileSelected(file: File) {
        // The comparison is strict, so a file exactly maxSizeBytes long is accepted.
        if (file.length() > requisite.maxSizeBytes) {
            val dialogBuilder: AlertDialogBuilder = AlertDialogBuilder(context)
                .setMessage(
                    getString(
                        R.string.file_too_large,
                        "${requisite.maxSizeBytes / 1024 / 1024}MB"
                    )
                ).setPrimaryButtonRes(R.string.generic_ok, null)
            val dialog: DAlertDialog = DAlertDialog(requireContext(), dialogBuilder.create())
            dialog.show();
        } else {
            // Only files within the limit reach the provider; rejected files are dropped after the
            // dialog.
            waitingPageProvider.addRequisite(WaitingPageFileRequisite(requisite, file))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.waiting_page_file_requisite_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider.observeRequisites().observeOn(Schedulers.mainThread()).subscribe {
            // This is null when no entry has this key, and null takes the NOT_UPLOADED branch just
            // as false does.
            val requisiteStatus = it.firstOrNull { rejectedRequisite -> rejectedRequisite.requisite.key == requisite.key }?.isValid
            if (requisiteStatus == true) {
                requireView().findViewById<FileField>(R.id.fileField)
                    .setStatus(SelectField.Status.UPLOADED)
            } else {
                requireView().findViewById<FileField>(R.id.fileField)
                    .setStatus(SelectField.Status.NOT_UPLOADED)
            }
        }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)
        requireView().findViewById<FileField>(R.id.fileField).apply {
            // The picker opens only after the user confirms the help alert.
            setOnClickListener { showHelpAlert { launchPicker() } }
            tag = requisite.key
            setTitle(getString(requisite.title))
            // A description of 0 means there is no string resource, since 0 is never a valid
            // resource ID. Otherwise the text is parsed as HTML in legacy mode (flag 0).
            if (requisite.description == 0) setSubtitle(null) else setSubtitle(
                HtmlCompat.fromHtml(
                    getString(requisite.description), 0
                )
            )
            // Every file requisite gets the PDF icon, whatever its supportedMimeTypes.
            setIcon(R.drawable.ic_requisite_pdf)
        }
    }
}

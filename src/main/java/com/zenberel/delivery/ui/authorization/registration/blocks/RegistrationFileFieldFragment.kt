/*
 * Builds one file-upload row of the registration form and keeps its chosen file in the shared
 * `field` model, not in view state. A tap on the button first shows the field's help text in a
 * dialog, and only its OK button starts the file picker, limited to `field.supportedMimeTypes`.
 * The chosen file comes back through `onFileSelected`. There it is either rejected against the
 * size limit or stored in `field.file`. `onViewCreated` redraws the title, hint and filled or
 * empty icon from `field` each time the view is created.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import java.io.File

class RegistrationFileFieldFragment : RegistrationFieldFragment<FileField>(), OnFileSelectedListener {
    private fun pickFile() = FilePickerUtils.launchFilePicker(this, field.supportedMimeTypes)

    /**
     * The help dialog always comes before the picker, so the user reads the field's instructions
     * before choosing a file.
     */
    private fun onPickButtonClick(v: View) {
        showAlertAndContinue {
            pickFile()
        }
    }

    private fun showAlertAndContinue(onContinue: () -> Unit) {
        val context = requireContext()
        val config =
            AlertDialogBuilder()
                .setMessage(getString(field.help))
                .setPrimaryButtonRes(R.string.generic_ok) { _, _ -> onContinue() }
                .create()
        // `onContinue` runs only from the primary button's callback, so the picker opens only
        // after OK is pressed.
        DAlertDialog(context, config).show()
    }

    override fun onFileSelected(file: File) {
        // The comparison is strict, so a file exactly at `maxSizeBytes` is accepted. A larger file
        // leaves `field.file` and the icon unchanged.
        if (file.length() > field.maxSizeBytes) {
            val context = requireContext()
            val config =
                AlertDialogBuilder()
                    .setMessage(getString(R.string.file_too_large, "${field.maxSizeBytes / 1024 / 1024}MB"))
                    .setPrimaryButtonRes(R.string.generic_ok, null)
                    .create()
            DAlertDialog(context, config).show()
        } else {
            // Storing the file in `field` lets `onViewCreated` show the filled icon again when the
            // view is recreated.
            field.file = file
            requireView().findViewById<ImageButton>(R.id.imageButton).setImageResource(R.drawable.file_placeholder_filled)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.registration_file_field_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Several field fragments use the same view IDs (`imageButton`, `titleText`, `hintText`),
        // and their saved states would clash. The parent's state saving is turned off here, and
        // the row is rebuilt from `field` instead.
        view.isSaveFromParentEnabled = false

        val pickButton = requireView().findViewById<ImageButton>(R.id.imageButton)
        pickButton.setOnClickListener { onPickButtonClick(it) }
        // The tag holds the form parameter name, so this button can be found with
        // `findViewWithTag` by that name.
        pickButton.tag = field.param.paramName

        val titleText = requireView().findViewById<TextView>(R.id.titleText)
        titleText.setText(field.title)

        val hintText = requireView().findViewById<TextView>(R.id.hintText)
        // A hint of 0 means there is no string resource, since 0 is never a valid resource ID. The
        // hint view is then removed from the layout.
        if (field.hint == 0) {
            hintText.visibility = View.GONE
        } else {
            hintText.visibility = View.VISIBLE
            hintText.setText(field.hint)
        }

        if (field.file == null) {
            pickButton.setImageResource(R.drawable.file_placeholder_empty)
        } else {
            pickButton.setImageResource(R.drawable.file_placeholder_filled)
        }

        if (field.isRequired) {
            titleText.addRequiredMarkToText()
        }
    }

    companion object
}

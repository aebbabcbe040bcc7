/*
 * Lets the user save a copy of a file, passed in the arguments, as a PDF at a place they pick in
 * the system document picker. On first creation it opens the picker with the file's name as the
 * suggested title. When the picker returns, the chosen URI is handed to QuarantineDocumentSaver
 * and the fragment pops itself. It must be created through newInstance so the arguments hold the
 * file.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import java.io.File

class DownloadDocumentFragment : Fragment() {
    /**
     * Lazy, so requireArguments runs at first use in onCreate, after the arguments bundle is
     * attached.
     */
    private val fileLazy = lazy { requireArguments().getSerializable("file") as File }
    private val file by fileLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh creation: after a recreation the picker is already open and its result
        // will still arrive, so launching again would open a second picker.
        if (savedInstanceState == null) {
            val pickerIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            pickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pickerIntent.type = "application/pdf"
            pickerIntent.putExtra(Intent.EXTRA_TITLE, file.name)
            startActivityForResult(pickerIntent, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.download_document_fragment, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1 -> {
                // Cancelling or any other non-OK result closes this screen without writing
                // anything.
                if (resultCode != Activity.RESULT_OK) {
                    parentFragmentManager.popBackStack()
                    return
                }
                // An OK result that carries no URI is treated as impossible and throws.
                val documentUri = data?.data ?: throw IllegalStateException()
                // The write grant is made persistable before the copy, so the URI stays writable
                // beyond this single result.
                requireContext().contentResolver.takePersistableUriPermission(
                    documentUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                QuarantineDocumentSaver.saveDocument(
                    context = requireContext(),
                    file = file,
                    uri = documentUri
                )
                parentFragmentManager.popBackStack()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        fun newInstance(file: File): Fragment {
            return DownloadDocumentFragment().apply {
                arguments = Bundle().apply { putSerializable("file", file) }
            }
        }
    }
}

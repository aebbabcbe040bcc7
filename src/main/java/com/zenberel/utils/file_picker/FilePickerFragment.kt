/*
 * A headless fragment receives the document picker's result, checks the picked file's size against
 * bounds kept in its arguments, copies the file into the app's files directory and hands the copy
 * to its parent fragment. Factory.newInstance puts the bounds into the arguments bundle, and the
 * lazy fields read them on first use. For file: uris, readFileMetadata takes the name and size
 * from the file itself; for other uris it queries the content resolver. A file that is too small
 * or too large shows an alert and ends the flow.
 */
package com.zenberel.utils.file_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import app.base.BaseApplication
import com.delivery.korea.R
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

public class FilePickerFragment : Fragment() {
    /**
     * requireArguments throws if the fragment has no arguments bundle; a bundle without the key
     * yields 0.
     */
    private val minSizeBytes: Long by lazy {
        return@lazy requireArguments().getLong("min_size")
    }
    private val maxSizeBytes: Long by lazy {
        return@lazy requireArguments().getLong("max_size")
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a missing intent or a missing uri ends silently, without calling the
        // listener.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        val uri = data.getData()
        if (uri == null) {
            return
        }
        val md = readFileMetadata(uri)
        // check file size limits
        if (md.size < minSizeBytes) {
            DAlertDialog(requireContext(), AlertDialogBuilder(context).apply {
                setMessage(getString(R.string.file_too_small))
                setPrimaryButtonRes(R.string.generic_ok, null)
            }.create()).show()
            return
        }
        if (md.size > maxSizeBytes) {
            DAlertDialog(requireContext(), AlertDialogBuilder(context).apply {
                // Integer division floors the limit: a maximum of 10 * 1024 * 1024 bytes shows as
                // 10MB, and any maximum under 1 MiB shows as 0MB.
                setMessage(requireContext().getString(R.string.file_too_large, "" + (maxSizeBytes / 1024 / 1024) + "MB"))
                setPrimaryButtonRes(R.string.generic_ok, null)
            }.create()).show()
            return
        }
        val filesDir = BaseApplication.getContext().getFilesDir()
        filesDir.mkdirs()
        // A file of the same name already in the folder is overwritten. The parent fragment must
        // implement OnFileSelectedListener, or the cast that follows throws.
        val file = copyToLocalFolder(uri, md, filesDir)
        (getParentFragment() as OnFileSelectedListener).onFileSelected(file)
    }

    private fun copyToLocalFolder(fileUri: Uri, fileMetadata: FileMetadata, localFolder: File): File {
        // Only the last path segment of the reported name is used, so the copy stays inside localFolder
        val file = File(localFolder, File(fileMetadata.name).name)
        // openFileDescriptor can return null, and the !! below then throws.
        val pfd = requireContext().getContentResolver().openFileDescriptor(fileUri, "r")
        ParcelFileDescriptor.AutoCloseInputStream(pfd!!).use({ input ->
            FileOutputStream(file).use({ output ->
                val buffer = ByteArray(8 * 1024)
                var read: Int = 0
                // The loop stops when read returns -1 at end of stream, and also on a zero-byte
                // read.
                while ((buffer.let(input::read).also({ read = it })) > 0) {
                    output.write(buffer, 0, read)
                }
            })
        })
        return file
    }

    private fun readFileMetadata(fileUri: Uri): FileMetadata {
        if (fileUri.getScheme() == "file") {
            val file = File(fileUri.getPath()!!)
            return FileMetadata(file.name, file.length())
        } else {
            requireContext().getContentResolver().query(fileUri, null, null, null, null)?.use({ cursor ->
                if (cursor.moveToFirst()) {
                    val name = cursor.getString(cursor.getColumnIndex(
                        OpenableColumns.DISPLAY_NAME))
                    val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                    return FileMetadata(name, size)
                }
            })
            // This is reached when the query returns null or a cursor with no rows.
            throw IllegalStateException("Cannot determine file metadata for URI: $fileUri")
        }
    }

    public companion object Factory {
        public fun newInstance(minSizeBytes: Long, maxSizeBytes: Long): FilePickerFragment {
            return FilePickerFragment().apply {
                setArguments(Bundle().apply {
                    putLong("min_size", minSizeBytes)
                    putLong("max_size", maxSizeBytes)
                })
            }
        }
    }

    private data class FileMetadata(
        val name: String,
        val size: Long,
    )
}

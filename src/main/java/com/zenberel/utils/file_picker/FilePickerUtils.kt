/*
 * Starts a file pick for a fragment that implements OnFileSelectedListener. A headless
 * FilePickerFragment is attached as its child and launches the system document picker, so the
 * result comes back through that child. If launching throws, the failure is reported and a
 * fallback runs. It asks for the storage read permission, and once granted it opens a chooser
 * dialog filtered by extension that checks the size bounds itself and calls the listener directly.
 * A denied permission shows a dialog that can open the app settings.
 */
package com.zenberel.utils.file_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.obsez.android.lib.filechooser.ChooserDialog
import app.log.CrashReporter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.AppSettingsOpener
import java.io.File

public object FilePickerUtils {
    /**
     * The defaults accept PDF files from 128 bytes up to 10 MiB (10485760 bytes).
     */
    public fun <T : Fragment> launchFilePicker(fragment: T, fileTypes: List<String> = listOf("application/pdf"), minSizeBytes: Long = 128L, maxSizeBytes: Long = 10 * 1024 * 1024L) where T : OnFileSelectedListener {
        val pickerFragment = FilePickerFragment.newInstance(minSizeBytes, maxSizeBytes)
        fragment.childFragmentManager.beginTransaction().apply {
            // Any earlier picker under the same tag is removed in the same transaction, so at most
            // one picker child exists. commitNow attaches the new child before
            // startActivityForResult is called on it.
            fragment.childFragmentManager.findFragmentByTag("file_picker")?.let({ prevPicker ->
                remove(prevPicker)
            })
            add(pickerFragment, "file_picker")
            commitNow()
        }
        // Select a specific file type (or ALL FILES).
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type together with EXTRA_MIME_TYPES lets the picker offer all listed
            // types at once.
            setType("*/*")
            putExtra(Intent.EXTRA_MIME_TYPES, fileTypes.toTypedArray())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, the picker is asked to open in the Download folder of
                // primary storage.
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"))
            }
        }
        try {
            pickerFragment.startActivityForResult(intent, 0)
        } catch (e: Throwable) {
            CrashReporter.recordException(Exception("Storage Access Framework is unavailable"))
            showLegacyPicker(fragment, fileTypes, minSizeBytes, maxSizeBytes)
        }
    }

    private fun <T : Fragment> showLegacyPicker(fragment: T, fileTypes: List<String>, minSizeBytes: Long, maxSizeBytes: Long) where T : OnFileSelectedListener {
        // The fragment's context must be an Activity, or this cast throws.
        val activity = fragment.context as Activity
        // In the grant callback, each mime type becomes an extension filter taken from the text
        // after its last slash, so application/pdf gives pdf; a type with no slash stays whole.
        requestStoragePermission(activity) {
            // SAF is not available.
            val filters = fileTypes.map { type ->
                type.split('/').lastOrNull() ?: type
            }
            showFileDialogFrom(fragment.context!!, filters, minSizeBytes, maxSizeBytes) { chosenFile ->
                fragment.onFileSelected(chosenFile)
            }
        }
    }

    private fun showFileDialogFrom(context: Context, supportedExtensions: List<String>, minSizeBytes: Long, maxSizeBytes: Long, onFileChosen: (File) -> Unit) {
        // Directories always pass the filter so the user can browse. A file passes only when its
        // extension exactly equals a filter, so PDF does not match pdf. Browsing starts in the
        // public Downloads directory.
        ChooserDialog(context).withFilter({ file ->
            file.isDirectory() || supportedExtensions.contains(file.extension)
        }).displayPath(true).withStartFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath).withResources(0, R.string.ok, R.string.generic_cancel).withChosenListener({ path, _ ->
            val file = File(path)
            // check file size limits
            if (file.length() < minSizeBytes) {
                DAlertDialog(context, AlertDialogBuilder(context).apply {
                    setMessage(context.getString(R.string.file_too_small))
                    setPrimaryButtonRes(R.string.generic_ok, null)
                }.create()).show()
            } else if (file.length() > maxSizeBytes) {
                DAlertDialog(context, AlertDialogBuilder(context).apply {
                    setMessage(context.getString(R.string.file_too_large, "" + (maxSizeBytes / 1024 / 1024) + "MB"))
                    setPrimaryButtonRes(R.string.generic_ok, null)
                }.create()).show()
            } else {
                // Sizes within the bounds, inclusive, reach the callback. Unlike
                // FilePickerFragment, this path passes the chosen file itself and does not copy
                // it.
                onFileChosen(File(path))
            }
        }).build().show()
    }

    private fun requestStoragePermission(context: Activity, onPermissionGranted: () -> Unit) {
        // onSameThread makes Dexter deliver the permission callbacks on the calling thread.
        Dexter.withContext(context).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(StoragePermissionListener(onPermissionGranted, context)).onSameThread().check()
    }

    /**
     * On a grant it runs the given callback. On a denial it shows a rationale dialog whose primary
     * button opens the app settings and whose flat button only dismisses.
     */
    public class StoragePermissionListener(
        private val onPermissionGranted: () -> Unit,
        private val context: Activity,
    ) : BasePermissionListener() {
        public override fun onPermissionGranted(response: PermissionGrantedResponse) {
            onPermissionGranted()
        }

        public override fun onPermissionDenied(response: PermissionDeniedResponse) {
            val dialog = AlertDialogBuilder(context).apply {
                setMessageRes(R.string.registration_file_permission_rationale)
                setPrimaryButtonRes(R.string.give_permission, { dialog, which ->
                    AppSettingsOpener.openAppSettings(context)
                })
                setFlatButtonRes(R.string.cancel, null)
            }.create()
            DAlertDialog(context, dialog).show()
        }
    }
}

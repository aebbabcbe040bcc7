/*
 * Copies a local file's bytes into a content URI and then shows a completion alert. The copy runs
 * on the caller's thread, so any I/O exception is thrown before the alert appears.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.content.Context
import android.net.Uri
import com.delivery.korea.R
import java.io.File
import java.io.OutputStream
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog

object QuarantineDocumentSaver {
    /**
     * Both streams are closed by use when the copy ends or fails, including the output stream
     * passed in by the caller.
     */
    private fun copyFile(file: File, stream: OutputStream) {
        val reader = file.inputStream()
        reader.use { source ->
            stream.use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val bytes = source.read(buffer)
                    // read returns -1 at end of file, so the loop stops there.
                    if (bytes <= 0) break

                    output.write(buffer, 0, bytes)
                }
            }
        }
    }

    fun saveDocument(context: Context, file: File, uri: Uri) {
        // A null stream from the resolver throws, and nothing is written.
        val stream = context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException()
        copyFile(file, stream)

        val alertData = AlertDialogBuilder().apply {
            setMessageRes(R.string.quarantine_download_complete)
            setPrimaryButtonRes(R.string.ok, null)
        }.create()
        DAlertDialog(context, alertData).show()
    }
}

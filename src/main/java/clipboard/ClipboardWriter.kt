/*
 * Puts text on the Android system clipboard as a plain-text clip, getting the ClipboardManager
 * from the context on every copy call.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardWriter(private val context: Context) : ClipboardSink {
    override fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
    }
}

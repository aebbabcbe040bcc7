package resources

import android.content.Context
import androidx.annotation.RawRes

/**
 * Reads a raw resource of the app as UTF-8 text.
 */
class RawResourceReader(private val context: Context) {

    fun readRawResource(@RawRes id: Int): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}

/*
 * Renders text as HTML, first turning each newline into <br/> so the parser does not collapse line
 * breaks.
 */
package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

class HtmlTextConverter : TextConverter {
    override fun convert(raw: String): Spanned {
        val htmlString = raw.replace("\n", "<br/>")
        return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

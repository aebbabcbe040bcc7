/*
 * Converts an Android Spanned into a Compose AnnotatedString by copying its text once and then
 * turning each recognised span into a style or an annotation over the same character range.
 */
package com.talledor.base.ui.compose.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Keeps the text with its bold, italic and underline spans. Each link is drawn in [linkColor] and
 * carries its URL as a "URL" string annotation over the same range.
 */
fun Spanned.toAnnotatedString(linkColor: Color): AnnotatedString = buildAnnotatedString {
    // The text goes in before any style, so the offsets read from the Spanned match the builder's
    // indices one to one.
    append(this@toAnnotatedString.toString())
    // Asking for Any returns every span, and kinds the when below does not match, such as color
    // spans, add nothing.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is URLSpan -> {
                addStyle(SpanStyle(color = linkColor), start, end)
                addStringAnnotation("URL", span.url, start, end)
            }
            is StyleSpan -> when (span.style) {
                // A StyleSpan with any other style value, such as Typeface.NORMAL, matches no
                // branch and adds nothing.
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    }
}

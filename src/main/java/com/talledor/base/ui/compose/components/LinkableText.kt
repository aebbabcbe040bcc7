/*
 * Renders HTML text as a Compose Text whose links can be tapped. linkifyHtml parses the HTML into
 * spans, keeps the anchor links, adds email and phone links, then marks plain-text web addresses
 * found by a regex. The result is turned into an AnnotatedString in the link color. LinkableText
 * saves each new text layout and uses the latest one in a tap detector to map the tap point to a
 * character offset, then reports the "URL" annotation found there.
 */
package com.talledor.base.ui.compose.components

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.talledor.base.ui.compose.theme.Theme
import com.talledor.base.ui.compose.utils.toAnnotatedString
import app.design.Design
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Matcher
import java.util.regex.Pattern

@Composable
fun Design.LinkableText(
    modifier: Modifier,
    html: String,
    color: Color = Design.colors.textPrimary,
    linkColor: Color = Design.colors.primary,
    textAlign: TextAlign? = null,
    style: TextStyle = Design.typography.body.regular,
    onLinkClicked: (String) -> Unit
) {
    // Parsing and the regex pass run again only when html or linkColor changes, not on every
    // recomposition.
    val richText = remember(html, linkColor) { linkifyHtml(html).toAnnotatedString(linkColor) }
    // Stays null until the first layout is reported, so taps that arrive before then do nothing.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on the text and the callback so gesture detection restarts with the new ones instead of
    // using stale ones.
    val modifierState = Modifier.pointerInput(richText, onLinkClicked) {
        detectTapGestures(
            onTap = { pos ->
                textLayoutResultState.value?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(pos)
                    // The window reaches one character to each side of the offset. For a link
                    // covering 10 until 15, a tap mapped to offset 15 searches 14 to 16 and still
                    // finds it. When annotations overlap, the first one returned wins.
                    richText.getStringAnnotations("URL", offset - 1, offset + 1).firstOrNull()
                        ?.let {
                            // Receives the annotation's string as stored, for example "google.com"
                            // with no scheme added.
                            onLinkClicked(it.item)
                        }
                }
            }
        )
    }
    // onTextLayout fills the state that the tap handler reads, so the two must stay wired
    // together.
    Text(
        text = richText,
        modifier = modifier.then(modifierState),
        color = color,
        textAlign = textAlign,
        onTextLayout = { textLayoutResultState.value = it },
        style = style
    )
}

@Preview
@Composable
private fun PreviewLinkableText() {
    val lastClickedLinkState = remember { mutableStateOf("") }
    // The callback is remembered so the pointerInput key stays the same between recompositions and
    // gesture detection is not restarted.
    val onLinkClickedState = remember(lastClickedLinkState) { { link: String -> lastClickedLinkState.value = link } }

    Design.Theme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Last clicked link: ${lastClickedLinkState.value}")
            Spacer(modifier = Modifier.height(16.dp))

            // There is no anchor here, so the link comes only from the plain-address regex.
            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "Some text with google.com random link",
                onLinkClicked = onLinkClickedState
            )
            Spacer(modifier = Modifier.height(16.dp))

            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "Some text with <a href=\"http://google.com/\">random link</a>",
                onLinkClicked = onLinkClickedState
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The regex also matches the visible "google.com", so a second link span overlaps the
            // mailto anchor.
            Design.LinkableText(
                modifier = Modifier.fillMaxWidth(),
                html = "<b>Some text</b> with <a href=\"mailto:test@text.com\">google.com</a> random link",
                onLinkClicked = onLinkClickedState
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

private fun linkifyHtml(input: String): Spannable {
    // HTML parsing treats raw line breaks as whitespace, so each one becomes an explicit <br/> to
    // survive.
    val text = input.replace(System.lineSeparator(), "<br/>")
    val previewData: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val spannableString = SpannableStringBuilder(previewData)
    // Linkify's addLinks removes existing URLSpans, so each anchor's range and flags are recorded
    // first and restored afterwards.
    val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    val spannableSpecs =
        urlSpans.map {
            SpannableSpec(
                it,
                spannableString.getSpanStart(it),
                spannableString.getSpanEnd(it),
                spannableString.getSpanFlags(it)
            )
        }
    // Only email addresses and phone numbers are handled here. Web addresses are found by the
    // regex below.
    LinkifyCompat.addLinks(spannableString, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    spannableSpecs.forEach {
        spannableString.removeSpan(it.span)
        // A new span with the same URL is set on the anchor's original range.
        spannableString.setSpan(
            URLSpan(it.span.url),
            it.start,
            it.end,
            it.flags
        )
    }

    // Linkify plane links
    val regex =
        "(http(s)?://.)?(www\\.)?[-a-zA-Zа-яА-Я0-9@:%._\\+~#=]{2,256}\\.(?!http(s)?://)[a-zа-я]{2,6}\\b([-a-zA-Zа-яА-Я0-9@:%_\\+.~#?&//=]*)"
    val p = Pattern.compile(regex)
    val m: Matcher = p.matcher(spannableString)

    while (m.find()) {
        val url = m.group(0)!!
        val matchStart = m.start(0)
        val matchEnd = m.end(0)
        // The matched text itself becomes the URL, and the new span is added on top of any spans
        // already there.
        spannableString.setSpan(URLSpan(url), matchStart, matchEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return spannableString
}

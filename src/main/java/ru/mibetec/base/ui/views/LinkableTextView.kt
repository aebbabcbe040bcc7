/*
 * Turns its text into clickable links and routes each URL-span click through an optional handler
 * before opening it. setText parses plain strings as HTML and lets Linkify add email and phone
 * links. It swaps the input's own URL spans and regex-matched web addresses for InAppUrlSpan, then
 * enables link movement. On click, InAppUrlSpan resolves relative paths against the API host,
 * normalizes the scheme and fires a VIEW intent.
 */
package ru.mibetec.base.ui.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import java.util.regex.Pattern

import config.ApiSettings
import android.text.util.Linkify

class LinkableTextView : AppCompatTextView {

    /**
     * Consulted first on every InAppUrlSpan click. Returning true stops the default intent.
     */
    var uriClickHandler: UriClickHandler? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    /**
     * A null text clears the view without linkifying and leaves the movement method unchanged.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        if (text == null) {
            super.setText(null, type)
            return
        }
        super.setText(linkifySpans(text), type)
        movementMethod = LinkMovementMethod.getInstance()
        // Zero is transparent, so tapping a link shows no highlight.
        highlightColor = 0
    }

    private fun linkifySpans(text: CharSequence): Spannable {
        // Spanned input keeps its existing spans. Any other text is parsed as HTML, so markup in
        // plain strings becomes formatting and anchor links.
        val sp = when (text) {
            is Spanned -> text
            is String -> fromHtmlText(text)
            else -> fromHtmlText(text.toString())
        }
        val str = SpannableStringBuilder(sp)
        // The spans are collected before Linkify runs. Only spans present in the input are
        // swapped for InAppUrlSpan, keeping their range and flags.
        val spanned = ArrayList<SpannableSpec>().apply {
            str.getSpans(0, str.length, URLSpan::class.java).forEach {
                val start = str.getSpanStart(it)
                val end = str.getSpanEnd(it)
                val flags = str.getSpanFlags(it)
                add(SpannableSpec(it, start, end, flags))
            }
        }
        // Email and phone links added here stay plain URLSpan, so their clicks bypass
        // uriClickHandler.
        Linkify.addLinks(str, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        spanned.forEach {
            str.removeSpan(it.span)
            val spannable = InAppUrlSpan(it.span.url)
            str.setSpan(spannable, it.start, it.end, it.flags)
        }
        // Web addresses, including Cyrillic ones
        val matcher = Pattern.compile("(http(s)?://.)?(www\\.)?[-a-zA-Z\u0430-\u044f\u0410-\u042f0-9@:%._\\+~#=]{2,256}\\.(?!http(s)?://)[a-z\u0430-\u044f]{2,6}\\b([-a-zA-Z\u0430-\u044f\u0410-\u042f0-9@:%_\\+.~#?&//=]*)")
            .matcher(str)
        // Each match gets its own InAppUrlSpan with inclusive flags, whether or not another span
        // already covers that range.
        while (matcher.find()) {
            val url = matcher.group(0)!!
            val start = matcher.start(0)
            val end = matcher.end(0)
            val urlSpan = InAppUrlSpan(url)
            str.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return str
    }

    private fun fromHtmlText(text: String): Spanned {
        // HTML parsing treats newlines as whitespace, so each line separator becomes a break tag
        // to keep the line structure.
        val processedString = text.replace(System.lineSeparator(), "<br/>")
        return HtmlCompat.fromHtml(processedString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Matches the prefix anywhere in the string, not only at the start.
     */
    private fun hasAppLinkPrefix(url: String) = url.contains(APP_LINK_PREFIX)

    interface UriClickHandler {
        /**
         * @param url url string that was clicked
         *
         * @return {@code true} if handler consumed the click
         */
        fun handle(url: String): Boolean
    }

    private inner class InAppUrlSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            // A handler that returns false lets the default handling continue.
            uriClickHandler?.run { if (handle(url)) return }

            val apiBaseUrl = "https://" + ApiSettings.host() + ApiSettings.path()

            // Paths starting with "/" are resolved against the API base. "/courier-app-links/a"
            // becomes base + "/courier-app-links/a", while "/orders/5" becomes base +
            // "/courier-app-links/orders/5". Other values pass through unchanged.
            val processed = when {
                url.startsWith("/") -> if (hasAppLinkPrefix(url)) {
                    apiBaseUrl + url
                } else {
                    "$apiBaseUrl/courier-app-links$url"
                }
                else -> url
            }
            // Scheme-less addresses get https, and http links are upgraded to https. Other schemes
            // are kept as is.
            val parsed = Uri.parse(processed)
            val url = when {
                parsed.scheme == null -> Uri.parse("https://$processed")
                parsed.scheme.equals("http", ignoreCase = true) -> parsed.buildUpon()
                    .scheme("https")
                    .build()
                else -> parsed
            }

            val context = widget.context
            val intent = Intent(Intent.ACTION_VIEW, url)
                .putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            // Checked on processed, so every resolved relative path carries the prefix and its
            // intent is limited to this app's own package.
            if (hasAppLinkPrefix(processed)) {
                intent.setPackage(context.packageName)
            }
            // Если пользователь кликнул по url, то пытаемся открыть
            // Если открыть не получится, то ничего не увидим
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("LinkableTextView", "Activity was not found for intent, $intent")
            }
        }
    }

    private data class SpannableSpec(
        val span: URLSpan,
        val start: Int,
        val end: Int,
        val flags: Int
    )

    companion object {

        private const val APP_LINK_PREFIX = "/courier-app-links/"
    }
}

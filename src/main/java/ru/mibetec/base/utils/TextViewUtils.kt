/*
 * Sets text on TextViews and hides a view whose text is null or blank. Nearly every text setter
 * here, under many names, ends in TextViewUtils.setTextOrHide. setHtmlText and the setTextRes
 * overload that takes a resource id set text without changing visibility.
 */
package ru.mibetec.base.utils

import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

fun TextView.setTextOrHide(text: CharSequence?) = TextViewUtils.setTextOrHide(this, text)

/**
 * JvmName avoids a JVM signature clash with the extension setTextOrHide above.
 */
@JvmName("setTextOrHideOf")
fun setTextOrHide(view: TextView, text: CharSequence?) = TextViewUtils.setTextOrHide(view, text)

fun TextView.setOptionalText(text: CharSequence?) = setTextOrHide(text)

fun TextView.setTextOrGone(text: CharSequence?) = setTextOrHide(text)

fun TextView.setTextMaybe(text: CharSequence?) = setTextOrHide(text)

fun TextView.setHtmlText(html: String?) {
    text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
}

fun TextView.setNoteMaybe(note: CharSequence?) = setTextOrHide(note)

fun TextView.bindText(text: CharSequence?) = setTextOrHide(text)

/** A string resource; 0 hides the view. */
fun TextView.bindText(@StringRes text: Int) = setTextOrHide(if (text != 0) context.getString(text) else null)

fun TextView.setTextOrGone(@StringRes text: Int) = bindText(text)

/** Makes the web links of the current text clickable; an empty text is left alone. */
fun TextView.setupLinksMaybe() {
    // Works on the text already set, so call it after setting the text.
    if (text.isNullOrEmpty()) return
    Linkify.addLinks(this, Linkify.WEB_URLS)
    // Without this movement method the linked spans show but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setDrawables(start: Drawable? = null, top: Drawable? = null, end: Drawable? = null, bottom: Drawable? = null) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

/** Replaces the start drawable only, keeping the others. */
fun setDrawableStart(view: TextView, drawable: Drawable?) {
    // The relative array is ordered start, top, end, bottom; indexes 1 to 3 keep the rest.
    val drawables = view.compoundDrawablesRelative
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

object TextViewUtils {

    /** Shows the text, or hides the view when the text is null or blank. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = setTextOrHide(view, text)

    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        // Text is assigned even when hidden: "  " is stored, but the view becomes GONE.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setOptionalText(view: TextView, text: CharSequence?) = setTextOrHide(view, text)

    @JvmStatic
    fun setOptionalString(view: TextView, text: String?) = setTextOrHide(view, text)

    /**
     * HTML that renders to blank text, such as "<br>", hides the view just as null does.
     */
    @JvmStatic
    fun setHtml(view: TextView, html: String?) =
        setTextOrHide(view, html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })

    /** Renders the HTML text with clickable links. */
    @JvmStatic
    fun setLinkableText(view: TextView, html: String?) {
        setHtml(view, html)
        // Only links marked up in the HTML become clickable; plain URLs are not linkified here.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Visibility is left as it is.
     */
    @JvmStatic
    fun setTextRes(view: TextView, @StringRes textRes: Int) = view.setText(textRes)

    @JvmStatic
    fun setTextRes(view: TextView, text: CharSequence?) = setTextOrHide(view, text)
}

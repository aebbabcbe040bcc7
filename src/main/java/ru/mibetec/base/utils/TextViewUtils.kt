package ru.mibetec.base.utils

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

fun TextView.setTextOrHide(text: CharSequence?) = TextViewUtils.setTextOrHide(this, text)

@JvmName("setTextOrHideOf")
fun setTextOrHide(view: TextView, text: CharSequence?) = TextViewUtils.setTextOrHide(view, text)

object TextViewUtils {

    /** Shows the text, or hides the view when the text is null or blank. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = setTextOrHide(view, text)

    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setOptionalText(view: TextView, text: CharSequence?) = setTextOrHide(view, text)

    @JvmStatic
    fun setOptionalString(view: TextView, text: String?) = setTextOrHide(view, text)

    @JvmStatic
    fun setHtml(view: TextView, html: String?) =
        setTextOrHide(view, html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })

    /** Renders the HTML text with clickable links. */
    @JvmStatic
    fun setLinkableText(view: TextView, html: String?) {
        setHtml(view, html)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun setTextRes(view: TextView, @StringRes textRes: Int) = view.setText(textRes)

    @JvmStatic
    fun setTextRes(view: TextView, text: CharSequence?) = setTextOrHide(view, text)
}

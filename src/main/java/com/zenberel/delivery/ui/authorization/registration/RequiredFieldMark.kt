/*
 * Extensions that append a red asterisk to an EditText hint or a TextView's text to mark a field
 * as required. Each one builds a SpannableString from the current value plus " *" and colours its
 * final character.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

fun EditText.addRequiredMarkToHint() {
    // Each call appends another " *", so calling it twice marks the field twice; a null hint is
    // rendered as "null *".
    hint = SpannableString("$hint *").apply {
        // Последний знак в строке
        val lastLetterIndex = length - 1
        // Example: the hint Name becomes "Name *" with length 6, so only index 5, the asterisk, is
        // red.
        setSpan(
                ForegroundColorSpan(Color.RED),
                lastLetterIndex,
                lastLetterIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

fun TextView.addRequiredMarkToText() {
    // Same marking, applied to the visible text instead of the hint.
    text = SpannableString("$text *").apply {
        // Последний знак в строке
        val lastLetterIndex = length - 1
        setSpan(
            ForegroundColorSpan(Color.RED),
            lastLetterIndex,
            lastLetterIndex + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

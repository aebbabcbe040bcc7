package com.talledor.base.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text styles by role; color comes from the content color unless a caller sets it. */
class Typography {

    /**
     * Every role name refers to the same regular style object except bold, its aliases primaryBold
     * and amount, and the medium-weight title.
     */
    class Group(size: TextUnit, lineHeight: TextUnit) {
        val regular = TextStyle(fontSize = size, lineHeight = lineHeight, fontWeight = FontWeight.Normal)
        val primary = regular
        val secondary = regular
        val text = regular
        val value = regular
        val label = regular
        val bold = regular.copy(fontWeight = FontWeight.Bold)
        val primaryBold = bold
        val title = regular.copy(fontWeight = FontWeight.Medium)
        val subtitle = regular
        val amount = bold
    }

    /**
     * For example, headline.primaryBold is 28sp with a 34sp line height and bold weight.
     */
    val headline = Group(28.sp, 34.sp)
    val header = Group(20.sp, 26.sp)
    val title = Group(17.sp, 22.sp)
    val subhead = Group(15.sp, 20.sp)
    /**
     * body has the same size and line height as subhead.
     */
    val body = Group(15.sp, 20.sp)
    val caption = Group(13.sp, 18.sp)
    val footnote = Group(11.sp, 14.sp)

    /**
     * Bridges these styles to material components. Material slots not passed here, such as h1 to
     * h4 and button, keep material's own defaults.
     */
    val materialTypography = androidx.compose.material.Typography(
        h5 = headline.primary,
        h6 = header.primary,
        subtitle1 = title.primary,
        subtitle2 = subhead.primary,
        body1 = body.primary,
        body2 = body.secondary,
        caption = caption.primary,
        overline = footnote.primary,
    )
}

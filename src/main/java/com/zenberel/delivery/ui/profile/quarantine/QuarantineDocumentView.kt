/*
 * A vertical LinearLayout showing one document entry. It inflates its own layout into itself and
 * puts the header chosen by DocumentStyle into the icon container: a bare image, or a label with a
 * leading icon. It then sets the title below.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.setDrawableStart
import ru.mibetec.base.utils.viewDpToPxInt

class QuarantineDocumentView(
    context: Context, title: String, style: DocumentStyle, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls below find them.
        inflate(context, R.layout.quarantine_document_view, this)
        orientation = VERTICAL

        // Holds either an ImageView or a TextView; the when covers both subclasses of the sealed
        // DocumentStyle.
        val imageView = when (style) {
            is DocumentStyle.Icon -> ImageView(context).apply {
                setImageResource(style.iconResId)
            }
            is DocumentStyle.Text -> TextView(context).apply {
                setDrawableStart(this, context.getDrawableCompat(style.iconResId))
                // 8 dp gap between the start icon and the label, converted to pixels for this
                // device.
                compoundDrawablePadding = viewDpToPxInt(8)
                includeFontPadding = false
                gravity = Gravity.CENTER_VERTICAL
                text = style.title
            }
        }
        findViewById<LinearLayout>(R.id.documentIconContainer).addView(imageView)

        findViewById<TextView>(R.id.documentTitle).text = title
    }

    /**
     * Icon draws only the drawable; Text draws the drawable at the start of its own title line.
     */
    sealed class DocumentStyle {
        data class Icon(
            @DrawableRes val iconResId: Int
        ) : DocumentStyle()

        data class Text(
            @DrawableRes val iconResId: Int,
            val title: String
        ) : DocumentStyle()
    }
}

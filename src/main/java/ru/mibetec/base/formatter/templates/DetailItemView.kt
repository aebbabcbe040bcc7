/*
 * A detail row: a ConstraintLayout that inflates its own layout and fills in an icon, a primary
 * line with an optional accent tail, and an optional muted line. The constructor reads the icon
 * tint from the detailItemIconColor theme attribute and sets vertical padding. In the layout
 * editor it also loads sample texts and a placeholder drawable. Callers then use setTexts, setIcon
 * or the icon property, and setIconColor, each of which looks up its child view by id on every
 * call.
 */
package ru.mibetec.base.formatter.templates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.delivery.korea.R
import ru.mibetec.base.utils.CustomTypefaceSpan
import ru.mibetec.base.utils.contextDpToPxInt
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.setVisible
import com.delivery.korea.R as ThemeR

/**
 * Элемент детализации.
 */
class DetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout's children to this view, so every findViewById below and in the
        // methods resolves against them.
        inflate(context, R.layout.detail_item_view, this)
        if (isInEditMode) {
            findViewById<TextView>(R.id.primaryText).setCompoundDrawablesWithIntrinsicBounds(R.drawable.detail_placeholder, 0, 0, 0)
            setTexts(
                primaryText = "4300 Р нужно на выкуп, и ещё 100000 Р на страховку и прочие услуги",
                accentText = "Описание",
                mutedText = "ООО \"Пример\", ИНН 0000000000",
            )
        }
        // getResourceId falls back to detailDefaultColor when the attribute is not set, and the id
        // is passed on as a color resource. The TypedArray is recycled right after.
        context.obtainStyledAttributes(attrs, intArrayOf(ThemeR.attr.detailItemIconColor)).let {
            setIconColor(it.getResourceId(0, R.color.detailDefaultColor))
            it.recycle()
        }
        // Requests 3 dp of padding above and below, converted to pixels for the current density.
        val vertPadding = context.contextDpToPxInt(3)
        setPaddingValues(top = vertPadding, bottom = vertPadding)
    }

    fun setTexts(
        primaryText: CharSequence,
        accentText: CharSequence?,
        mutedText: CharSequence?,
    ) {
        findViewById<TextView>(R.id.primaryText).text = SpannableStringBuilder().apply {
            if (isInEditMode) {
                append(primaryText)
            } else {
                // The primary text is wrapped in a typeface span for the primary font, and the !!
                // throws if the font cannot be loaded. In edit mode the span is skipped and the
                // text is appended plain.
                append(
                    primaryText,
                    CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.primary_font)!!),
                    0,
                )
            }
            // The accent part, with a separating space, is appended only when it has visible
            // characters. It is tinted with detailDefaultColor.
            if (accentText.isNullOrBlank().not()) {
                append(" ")
                append(
                    accentText,
                    ForegroundColorSpan(context.getColorCompat(R.color.detailDefaultColor)),
                    0,
                )
            }
        }
        findViewById<TextView>(R.id.mutedText).text = mutedText
        // The muted line is hidden when it is null or blank.
        findViewById<TextView>(R.id.mutedText).setVisible(mutedText.isNullOrBlank().not())
    }

    var icon: Int = 0
        @JvmName("applyIcon") set(value) {
            field = value
            findViewById<ImageView>(R.id.icon).setImageResource(value)
        }

    fun setIcon(iconRes: Int) {
        icon = iconRes
    }

    /**
     * colorRes must be a color resource id, not a color value. SRC_IN paints the icon in that
     * color while keeping the icon's own alpha.
     */
    fun setIconColor(colorRes: Int) {
        findViewById<ImageView>(R.id.icon).setColorFilter(PorterDuffColorFilter(context.getColorCompat(colorRes), PorterDuff.Mode.SRC_IN))
    }
}

package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewDpToPxInt

/** A list of [Item]s of which one may be checked; a tap reports the item's index. */
class SingleChoiceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    data class Item(
        val id: Int? = null,
        @DrawableRes val imageResource: Int = 0,
        @DrawableRes val backgroundResource: Int = 0,
        val title: StringValue,
        @ColorRes val titleColorResId: Int = 0
    )

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<Item>, selectedIndex: Int, onItemSelected: (Int) -> Unit) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val row = CheckedTextView(context).apply {
                text = when (val title = item.title) {
                    is StringValue.Raw -> title.value
                    is StringValue.Res -> context.getString(title.id, *title.args)
                }
                isChecked = index == selectedIndex
                textSize = 16f
                minHeight = viewDpToPxInt(48)
                gravity = android.view.Gravity.CENTER_VERTICAL
                compoundDrawablePadding = viewDpToPxInt(16)
                setCompoundDrawablesWithIntrinsicBounds(icon(item), null, null, null)
                if (item.titleColorResId != 0) setTextColor(context.getColor(item.titleColorResId))
                setOnClickListener { onItemSelected(index) }
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** The item's image, drawn over its background shape when it has one. */
    private fun icon(item: Item): Drawable? {
        val image = if (item.imageResource != 0) ContextCompat.getDrawable(context, item.imageResource) else null
        val background = if (item.backgroundResource != 0) ContextCompat.getDrawable(context, item.backgroundResource) else null
        return if (image != null && background != null) LayerDrawable(arrayOf(background, image)) else image
    }
}

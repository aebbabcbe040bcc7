package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.mibetec.base.utils.viewDpToPxInt

/** A bottom panel listing [items]; picking one closes it and reports the index. */
class SingleChoiceBottomDialog(
    context: Context,
    private val title: String = "",
    private val items: List<SingleChoiceLayout.Item>,
    private val initialIndex: Int?,
    private val onItemSelected: (Int) -> Unit
) : BottomPanelDialog(context) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(viewDpToPxInt(24), viewDpToPxInt(24), viewDpToPxInt(24), viewDpToPxInt(8))
            if (title.isNotEmpty()) {
                addView(TextView(context).apply { text = title; textSize = 18f; typeface = Typeface.DEFAULT_BOLD })
            }
            addView(SingleChoiceLayout(context).apply {
                setItems(items, initialIndex ?: -1) { index ->
                    dismiss()
                    onItemSelected(index)
                }
            })
        }
}

/*
 * Shows a SingleChoiceLayout as the custom view of a titled DAlertDialog; choosing an item closes
 * the dialog, then reports the item's index.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout

/** An alert listing [items] under [title]; picking one closes it and reports the index. */
class SingleChoiceAlertDialog private constructor(
    context: Context,
    title: String,
    layout: SingleChoiceLayout,
    items: List<SingleChoiceLayout.Item>,
    initialIndex: Int,
    onItemSelected: (Int) -> Unit
) : DAlertDialog(context, AlertDialogConfig(title = title), layout) {

    /**
     * A missing initial index is passed to the layout as -1.
     */
    constructor(
        context: Context,
        title: String,
        items: List<SingleChoiceLayout.Item>,
        initialIndex: Int?,
        onItemSelected: (Int) -> Unit
    ) : this(context, title, SingleChoiceLayout(context), items, initialIndex ?: -1, onItemSelected)

    /**
     * The layout is created once in the secondary constructor, so the same instance becomes the
     * dialog's custom view and receives the items here, before the view is built on show.
     */
    init {
        layout.setItems(items, initialIndex) { index ->
            dismiss()
            onItemSelected(index)
        }
    }
}

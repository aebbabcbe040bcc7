/*
 * Builds a list delegate that merges an order's private note and its mibetecNote into one text
 * view, with phone numbers made clickable. Rows for orders that are neither active nor completed
 * are hidden, as are rows whose two notes are both empty. Every bind ends by applying the item's
 * highlight state, so highlight and visibility are set independently.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.setBlackout
import com.zenberel.delivery.ui.setDimmed
import app.ui.binding.PrivateNoteBinding
import orderitems.NotesFactory
import app.orderdetails.items.NotesItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order

// Highlighted notes get a yellow background; otherwise the background is cleared.
private fun applyHighlight(binding: PrivateNoteBinding, highlight: NotesFactory) {
    // Only the highlighted branch turns dimming off; the other branch resets blackout and
    // background but leaves the dimmed state as it was.
    if (highlight.isHighlighted) {
        binding.container.setDimmed(false)
        binding.container.setBlackout(true)
        binding.container.setBackgroundColor(
            binding.container.resources.getColor(R.color.yellow)
        )
    } else {
        binding.container.setBlackout(false)
        binding.container.setBackgroundColor(Color.TRANSPARENT)
    }
}

fun privateNoteViewItemDelegate() = adapterDelegateViewBinding<NotesItem, AdapterItem, PrivateNoteBinding>(
    {
        inflater, parent -> PrivateNoteBinding.inflate(inflater, parent, false) }
) {
    // Show the cursor on long press so the note text can be selected
    binding.clientNotesView.setOnLongClickListener {
        binding.clientNotesView.isCursorVisible = true
        // Returning false leaves the long press unconsumed, so the text view's own handling, such
        // as starting text selection, still runs.
        return@setOnLongClickListener false
    }
    bind {
        val type = item.type
        // Any other order type hides the container whatever its notes hold.
        if (type != Order.Type.ACTIVE && type != Order.Type.COMPLETED) {
            binding.container.visibility = View.GONE
        } else {
            var result: CharSequence = ""
            val hasPrivate = !TextUtils.isEmpty(item.privateNote)
            if (hasPrivate) {
                result = TextUtils.concat(result, item.privateNote)
            }
            if (!TextUtils.isEmpty(item.mibetecNote)) {
                // The newline is added only when a private note came first, e.g. "Gate 4" plus a
                // mibetec note gives "Gate 4\n…", while a mibetec note alone gets no leading
                // newline.
                if (result.isNotEmpty()) {
                    result = TextUtils.concat(result, "\n")
                }
                // TextUtils.concat keeps the spans produced by Html.fromHtml, so the note's
                // formatting survives the join.
                result = TextUtils.concat(result, Html.fromHtml(item.mibetecNote))
            }
            if (result.isNotEmpty()) {
                binding.container.visibility = View.VISIBLE
                binding.clientNotesView.text = result
                // Linkify runs after the text is set because it scans the view's current text.
                Linkify.addLinks(binding.clientNotesView, Linkify.PHONE_NUMBERS)
            } else {
                binding.container.visibility = View.GONE
            }
        }
        // This runs for hidden rows too, so a recycled view never keeps the previous item's
        // highlight.
        applyHighlight(binding, item.highlight)
    }
}

/*
 * Builds a view-binding adapter delegate for the order description row, showing the order name, a
 * deny reason, combined courier notes, buyout and credit-holding hints, and a payment cell. The
 * long-press and menu listeners are set once when the view holder is created, while bind reruns
 * all text and visibility logic for each item. The menu handler reads the item at click time, so
 * it sees whichever order is bound then. bindDiff runs last in bind, so it can override the
 * transparent background and history flag set just before it.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.ui.binding.OrderDescriptionViewHolderBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import com.zenberel.delivery.ui.setBlackout
import com.zenberel.delivery.ui.setDimmed
import androidx.appcompat.view.ContextThemeWrapper
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.OrderDetailsHelpTapEvent
import ru.mibetec.model.order.local.Order
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.orderdetails.items.OrderDescriptionDiff
import app.orderdetails.items.OrderDescriptionItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun orderDescriptionViewItemDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDescriptionItem, AdapterItem, OrderDescriptionViewHolderBinding>(
        { layoutInflater, root -> OrderDescriptionViewHolderBinding.inflate(layoutInflater, root, false) },
        { adapterItem, _, _ -> adapterItem is OrderDescriptionItem },
        block = {
            binding.clientNotesText.setOnLongClickListener {
                // Returning false leaves the long press unconsumed, so default text selection
                // still runs after the cursor is shown.
                binding.clientNotesText.isCursorVisible = true
                false
            }
            binding.menuButton.setOnClickListener {
                val popupMenu = PopupMenu(
                    ContextThemeWrapper(context, R.style.ApplicationTheme_PopupOverlay),
                    it
                )
                popupMenu.inflate(R.menu.order_details_menu)

                // Edit is hidden for orders whose isEditable is false; the menu is rebuilt on
                // every tap, so this always reflects the current item.
                if (!item.order.isEditable) {
                    popupMenu.menu.findItem(R.id.edit).isVisible = false
                }

                popupMenu.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.help) {
                        Analytics.logEvent(
                            OrderDetailsHelpTapEvent(
                                item.order.id,
                                item.order.type.toAnalyticsType()
                            )
                        )
                        HelpActivity.start(context, HelpEvents.Source.ORDER_DETAILS)
                        // Help consumes the click. Edit falls through to false after calling the
                        // activity, and the cast requires the hosting context to be a
                        // BaseOrderActivity, or it throws ClassCastException.
                        return@setOnMenuItemClickListener true
                    } else if (menuItem.itemId == R.id.edit) {
                        (context as BaseOrderActivity).onEditOrderRequested()
                    }
                    false
                }

                popupMenu.show()
            }

            bind { _ ->
                val text = context.resources.getString(R.string.order_format)

                // order_format is filled with title first, then subtitle.
                binding.orderNameView.text = String.format(text, item.title, item.subtitle)

                // The deny reason appears only for AVAILABLE orders that allow denying, and its
                // links are coloured white.
                if (item.isDenyAllowed && item.status == Order.Type.AVAILABLE) {
                    binding.denyReasonText.visibility = View.VISIBLE
                    binding.denyReasonText.text = item.denyReason
                    binding.denyReasonText.setLinkTextColor(context.getColorCompat(R.color.white))
                } else {
                    binding.denyReasonText.visibility = View.GONE
                }

                // This shows the container for any status other than AVAILABLE, but the branch
                // below hides it again unless the order is ACTIVE or COMPLETED and has note text.
                binding.courierNoteContainer.setVisible(item.status != Order.Type.AVAILABLE)

                if (item.status == Order.Type.ACTIVE || item.status == Order.Type.COMPLETED) {
                    // Notes are joined as private note, newline, then HTML-parsed note. For
                    // example, "Call" with "<b>Gate 4</b>" gives "Call\nGate 4" with a bold span,
                    // while the HTML note alone gets no leading newline.
                    var note: CharSequence = ""
                    if (!TextUtils.isEmpty(item.privateNote)) {
                        note = TextUtils.concat(note, item.privateNote)
                    }
                    if (!TextUtils.isEmpty(item.mibetecNote)) {
                        if (note.isNotEmpty()) {
                            note = TextUtils.concat(note, "\n")
                        }
                        note = TextUtils.concat(note, Html.fromHtml(item.mibetecNote))
                    }

                    if (note.isNotEmpty()) {
                        binding.courierNoteContainer.visibility = View.VISIBLE
                        binding.clientNotesText.text = note
                        // Phone numbers in the combined note become tappable links.
                        Linkify.addLinks(binding.clientNotesText, Linkify.PHONE_NUMBERS)
                    } else {
                        binding.courierNoteContainer.visibility = View.GONE
                    }
                } else {
                    binding.courierNoteContainer.visibility = View.GONE
                }


                binding.buyoutAdditionText.setVisible(item.hasBuyoutAddition)

                // The second argument tells the cell whether the order is past AVAILABLE; history
                // is reset here, and bindDiff may set it again.
                binding.paymentCell.root.bindOrder(item.order, item.status != Order.Type.AVAILABLE)
                binding.paymentCell.root.setHasHistory(false)

                // A null creditHoldings hides the text, which is still assigned either way.
                binding.creditHoldingsText.setVisible(item.creditHoldings != null)
                binding.creditHoldingsText.text = item.creditHoldings

                // Clears any yellow left on a recycled view before bindDiff decides whether to set
                // it again.
                binding.courierNoteContainer.setBackgroundColor(Color.TRANSPARENT)
                binding.bindDiff(item.orderDescriptionDiff)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

// Marks the payment cell and the courier note as changed according to the diff
private fun OrderDescriptionViewHolderBinding.bindDiff(orderDescriptionDiff: OrderDescriptionDiff) {
    // A changed payment is undimmed and shows its history; otherwise history is turned off.
    if (orderDescriptionDiff.isPaymentChanged) {
        paymentCell.root.setDimmed(false)
        paymentCell.root.setHasHistory(true)
    } else {
        paymentCell.root.setHasHistory(false)
    }

    // A changed note is undimmed, blacked out and painted yellow; otherwise blackout is cleared
    // and the background made transparent.
    if (orderDescriptionDiff.isCourierNoteChanged) {
        courierNoteContainer.setDimmed(false)
        courierNoteContainer.setBlackout(true)
        courierNoteContainer.setBackgroundColor(root.context.getColorCompat(R.color.yellow))
    } else {
        courierNoteContainer.setBlackout(false)
        courierNoteContainer.setBackgroundColor(Color.TRANSPARENT)
    }
}

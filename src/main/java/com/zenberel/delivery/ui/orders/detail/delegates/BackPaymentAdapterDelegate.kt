/*
 * Builds the list delegate for a back-payment entry in the order details. It matches
 * BackPaymentViewItem entries, inflates BackPaymentDetailsBinding, sets listeners once per view
 * holder and refreshes every view on each bind. A tap on the take-photo button goes through
 * ActivityLauncher with OrderDetailsActivity and a runnable that calls onCheckInCompleted on the
 * holder's context. The details text is selectable, or on API 23 is copied to the clipboard by a
 * long click with a success snackbar. Each bind ends with highlightFields marking what the item's
 * PaymentDiff reports as changed.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import com.delivery.korea.R
import com.zenberel.delivery.ui.setBlackout
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.utils.ActivityLauncher
import app.ui.binding.BackPaymentDetailsBinding
import app.orderdetails.items.BackPaymentViewItem
import app.orderdetails.items.PaymentDiff
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Делегат итема оплаты возврата
 */
fun backPaymentAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<BackPaymentViewItem, AdapterItem, BackPaymentDetailsBinding>(
        { inflater, parent ->
            BackPaymentDetailsBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is BackPaymentViewItem },
        block = {
            binding.takePhotoButton.setOnClickListener(OrderDetailsClickListener(this))
            // On API 23 the details are copied by a long click instead of being selectable
            if (Build.VERSION.SDK_INT != 23) {
                binding.detailsBodyView.setTextIsSelectable(true)
            } else {
                // The listener keeps the holder, not an item, so it copies whatever text the
                // holder shows at the moment of the long click.
                binding.detailsBodyView.setOnLongClickListener(CopyLongClickListener(this))
            }
            bind {
                // Expansion and check state are set on every bind, so a recycled holder does not
                // keep the previous item's state.
                binding.container.setExpanded(item.expanded)
                binding.header.setCheckState(item.state)
                binding.amountView.text = item.transfer
                // A null details value hides both the title and the body. The else branch makes
                // both visible again, since the same holder may have hidden them for an earlier
                // item.
                if (item.details == null) {
                    binding.detailsTitleView.visibility = View.GONE
                    binding.detailsBodyView.visibility = View.GONE
                } else {
                    binding.detailsBodyView.text = item.details
                    binding.detailsTitleView.visibility = View.VISIBLE
                    binding.detailsBodyView.visibility = View.VISIBLE
                }
                // A completed item leaves the button GONE, and an uncompleted one shows it.
                binding.takePhotoButton.visibility = View.GONE
                if (!item.completed) {
                    binding.takePhotoButton.visibility = View.VISIBLE
                }
                binding.highlightFields(item.diff)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

/**
 * Created once per holder in the setup block; it reads the holder's context when clicked rather
 * than capturing an item.
 */
private class OrderDetailsClickListener(private val adapterDelegate: AdapterDelegateViewBindingViewHolder<BackPaymentViewItem, BackPaymentDetailsBinding>) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityLauncher.runWithActivity(adapterDelegate.context, OrderDetailsActivity::class.java, ExecutionViewRunnable(adapterDelegate))

    }

    // The cast requires context to implement OrderDetailsView; otherwise run() throws
    // ClassCastException.
    private class ExecutionViewRunnable(private val adapterDelegate: AdapterDelegateViewBindingViewHolder<BackPaymentViewItem, BackPaymentDetailsBinding>) : Runnable {
        override fun run() {
            (adapterDelegate.context as OrderDetailsView).onCheckInCompleted()
        }

    }
}

private class CopyLongClickListener(private val adapterDelegate: AdapterDelegateViewBindingViewHolder<BackPaymentViewItem, BackPaymentDetailsBinding>) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Uses the android.text ClipboardManager, whose text property sets the clipboard content
        // directly.
        val clipboard = adapterDelegate.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = adapterDelegate.binding.detailsBodyView.text
        SnackbarPlus.createForView(
            adapterDelegate.binding.root,
            SnackbarPlus.Style.SUCCESS,
            adapterDelegate.context.getString(R.string.copied_to_clipboard)
        ).show()
        // Returning true marks the long click as handled.
        return true
    }

}

/**
 * Changed fields are dimmed and given a yellow background. Unchanged fields are cleared of both, as a
 * recycled holder may have shown a changed item.
 */
private fun BackPaymentDetailsBinding.highlightFields(diff: PaymentDiff) {
    val context = root.context
    // The yellow colour is resolved once and shared by both fields. For example, a diff with only
    // the amount changed gives the amount view setBlackout(true) and a yellow background, while
    // the details body gets setBlackout(false) and a transparent one.
    val highlightColor = context.getColorCompat(R.color.yellow)

    if (diff.isAmountChanged) {
        amountView.setBlackout(true)
        amountView.setBackgroundColor(highlightColor)
    } else {
        amountView.setBlackout(false)
        amountView.setBackgroundColor(Color.TRANSPARENT)
    }

    if (diff.isDetailsChanged) {
        detailsBodyView.setBlackout(true)
        detailsBodyView.setBackgroundColor(highlightColor)
    } else {
        detailsBodyView.setBlackout(false)
        detailsBodyView.setBackgroundColor(Color.TRANSPARENT)
    }
}

package com.zenberel.delivery.ui.orders.detail.delegates

import android.content.Context
import android.os.Build
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import com.delivery.korea.R
import com.zenberel.delivery.ui.ViewDimUtils
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.utils.ActivityLauncher
import app.ui.binding.BackPaymentDetailsBinding
import app.orderdetails.items.BackPaymentViewItem
import app.orderdetails.items.PaymentDiff
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.getColorCompat
import vb.c_2
import wb.a_2
import wb.b_2

/**
 * Делегат итема оплаты возврата
 */
fun backPaymentAdapterDelegate(): c_2<List<AdapterItem>> =
    b_2<BackPaymentViewItem, AdapterItem, BackPaymentDetailsBinding>(
        { inflater, parent ->
            BackPaymentDetailsBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is BackPaymentViewItem },
        {
            // The click listener gets the delegate scope rather than any values, so it reads
            // through that scope only when the button is tapped.
            b().takePhotoButton.setOnClickListener(OrderDetailsClickListener(this))
            // On API 23 the details are copied by a long click instead of being selectable
            if (Build.VERSION.SDK_INT != 23) {
                b().detailsBodyView.setTextIsSelectable(true)
            } else {
                b().detailsBodyView.setOnLongClickListener(CopyLongClickListener(this))
            }
            a {
                b().container.setExpanded(d().isExpanded)
                b().header.setCheckState(d().state)
                b().amountView.text = d().transferText
                // With no details, both the title and the body are hidden, so no empty section is
                // left showing.
                if (d().details == null) {
                    b().detailsTitleView.visibility = View.GONE
                    b().detailsBodyView.visibility = View.GONE
                } else {
                    b().detailsBodyView.text = d().details
                    b().detailsTitleView.visibility = View.VISIBLE
                    b().detailsBodyView.visibility = View.VISIBLE
                }
                // The button is set to GONE on every pass, then shown again only for incomplete
                // items.
                b().takePhotoButton.visibility = View.GONE
                if (!d().isCompleted) {
                    b().takePhotoButton.visibility = View.VISIBLE
                }
                b().highlightFields(d().diff)
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )

private class OrderDetailsClickListener(private val adapterDelegate: a_2<BackPaymentViewItem, BackPaymentDetailsBinding>) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityLauncher.runWithActivity(adapterDelegate.c(), OrderDetailsActivity::class.java, ExecutionViewRunnable(adapterDelegate))

    }

    // The cast requires c() to implement OrderDetailsView; otherwise run() throws
    // ClassCastException.
    private class ExecutionViewRunnable(private val adapterDelegate: a_2<BackPaymentViewItem, BackPaymentDetailsBinding>) : Runnable {
        override fun run() {
            (adapterDelegate.c() as OrderDetailsView).onCheckInCompleted()
        }

    }
}

private class CopyLongClickListener(private val adapterDelegate: a_2<BackPaymentViewItem, BackPaymentDetailsBinding>) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // This cast succeeds because the clipboard service returns
        // android.content.ClipboardManager, which extends this class.
        val clipboard = adapterDelegate.c().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = adapterDelegate.b().detailsBodyView.text
        SnackbarPlus.createForView(
            adapterDelegate.b().root,
            SnackbarPlus.Style.SUCCESS,
            adapterDelegate.c().getString(R.string.copied_to_clipboard)
        ).show()
        // Returning true consumes the long click, so no further long-click handling runs.
        return true
    }

}

/**
 * Changed fields are dimmed and given a yellow background. Unchanged fields are left as they are.
 */
private fun BackPaymentDetailsBinding.highlightFields(diff: PaymentDiff) {
    val context = root.context
    val highlightColor = context.getColorCompat(R.color.yellow)

    if (diff.isAmountChanged) {
        ViewDimUtils.setBlackout(amountView, true)
        amountView.setBackgroundColor(highlightColor)
    }

    if (diff.isDetailsChanged) {
        ViewDimUtils.setBlackout(detailsBodyView, true)
        detailsBodyView.setBackgroundColor(highlightColor)
    }
}

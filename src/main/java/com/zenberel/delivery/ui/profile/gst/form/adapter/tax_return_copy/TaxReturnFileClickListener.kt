/*
 * Forwards a row click to the callback with the view holder's item read at click time, so one
 * instance serves every item the holder is later bound to.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.TaxReturnFileBinding

/**
 * [View.OnClickListener] for [TaxReturnFileItem].
 */
internal class TaxReturnFileClickListener(
    private val onItemClick: (TaxReturnFileItem) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<TaxReturnFileItem, TaxReturnFileBinding>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onItemClick(scope.item)
    }
}

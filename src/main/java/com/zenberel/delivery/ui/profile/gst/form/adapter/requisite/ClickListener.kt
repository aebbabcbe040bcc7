/*
 * Forwards a click on a file requisite row to a callback. It reads the holder's item at click
 * time, so a recycled holder reports its current item.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import android.view.View
import app.ui.binding.GoodsAndServicesTaxFormItemRequisitePhotoBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ClickListener(
    private val onClick: (FileRequisiteItem) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<FileRequisiteItem, GoodsAndServicesTaxFormItemRequisitePhotoBinding>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClick(scope.item)
    }
}

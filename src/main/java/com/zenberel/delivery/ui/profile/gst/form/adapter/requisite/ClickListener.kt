package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import android.view.View
import app.ui.binding.GoodsAndServicesTaxFormItemRequisitePhotoBinding
import viewbindingdelegates.AdapterDelegateScope

internal class ClickListener(
    private val onClick: (FileRequisiteItem) -> Unit,
    private val scope: AdapterDelegateScope<FileRequisiteItem, GoodsAndServicesTaxFormItemRequisitePhotoBinding>
) : View.OnClickListener {
    /**
     * Passes the item bound at click time, so reuse after recycling reports the right row.
     */
    override fun onClick(view: View?) {
        onClick(scope.item)
    }
}

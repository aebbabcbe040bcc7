/*
 * Forwards toggles of a row's check control to a callback, along with the RegisteredItem that the
 * holder is bound to at that moment. One instance is made per view holder.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import android.widget.CompoundButton
import app.ui.binding.GoodsAndServicesTaxFormItemRegisteredBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CheckedChangeListener(
    private val onCheckedChange: (RegisteredItem, Boolean) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<RegisteredItem, GoodsAndServicesTaxFormItemRegisteredBinding>
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        onCheckedChange(scope.item, isChecked)
    }
}

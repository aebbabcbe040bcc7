/*
 * Forwards toggle changes to the callback with the view holder's item, read at the moment of the
 * change, so the one instance per view holder stays valid across rebinding.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.ThresholdBinding

/**
 * [CompoundButton.OnCheckedChangeListener] for [ThresholdItem].
 */
internal class ThresholdCheckedChangeListener(
    private val onItemCheckedChange: (item: ThresholdItem, isChecked: Boolean) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<ThresholdItem, ThresholdBinding>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onItemCheckedChange(scope.item, isChecked)
    }
}

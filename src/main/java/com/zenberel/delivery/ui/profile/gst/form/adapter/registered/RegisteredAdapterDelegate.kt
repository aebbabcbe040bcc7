/*
 * Builds the list delegate for RegisteredItem rows. Each holder gets one CheckedChangeListener.
 * Every bind sets the period label and the check state while that listener is detached, then
 * reattaches it, so that only user toggles reach onCheckedChange.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import app.ui.binding.GoodsAndServicesTaxFormItemRegisteredBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun registeredAdapterDelegate(
    onCheckedChange: (RegisteredItem, Boolean) -> Unit
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<RegisteredItem, AdapterItem, GoodsAndServicesTaxFormItemRegisteredBinding>(
        { inflater, parent -> GoodsAndServicesTaxFormItemRegisteredBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is RegisteredItem },
        block = {
            val checkedChangeListener = CheckedChangeListener(onCheckedChange, this)
            bind {
                binding.compat.text = item.period
                // Detach the listener so that restoring the state does not report a change
                binding.compat.setOnCheckedChangeListener(null)
                // A null registered value shows as unchecked, the same as false; only true checks
                // the control.
                binding.compat.isChecked = item.registered == true
                // Reattaching only after isChecked is set keeps the bind-time change silent, while
                // later taps still report.
                binding.compat.setOnCheckedChangeListener(checkedChangeListener)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

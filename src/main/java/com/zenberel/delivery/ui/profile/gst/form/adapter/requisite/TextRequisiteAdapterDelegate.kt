package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemTextRequisiteBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangedWatcher
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: view binding factory, view type check, bind block, layout inflater factory
fun createTextRequisiteAdapterDelegate(
    onTextChanged: (item: RequisiteValueItem, text: String) -> Unit
): AdapterDelegate<List<AdapterItem>> = DslViewBindingListAdapterDelegate<RequisiteValueItem, AdapterItem, ItemTextRequisiteBinding>(
    { inflater, root ->
        ItemTextRequisiteBinding.inflate(
            inflater,
            root,
            false
        )
    },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is RequisiteValueItem },
    {
        // Created once and reused across binds, so the same instance can be removed before it is
        // added again.
        val watcher = TextChangedWatcher { value ->
            onTextChanged(d(), value.toString())
        }
        // Kept outside the per-bind block so the next bind can remove the mask watcher the
        // previous bind added.
        var maskWatcher: MaskTextWatcher? = null
        a {
            b().hint.hint = d().hint

            // Detach both watchers before setText, so the programmatic update is neither reported
            // through onTextChanged nor formatted by an old mask.
            b().editText.removeTextChangedListener(watcher)
            maskWatcher?.let {
                b().editText.removeTextChangedListener(it)
            }
            maskWatcher = null

            // Skip setText when the text already matches, so the cursor stays put while typing.
            val textChanged = (b().editText.text?.toString() ?: "") != d().value
            if (textChanged) {
                b().editText.setText(d().value)
                // setSelection past the text length throws; e.g. cursor 8 with value "abc" becomes
                // 3.
                val cursor = b().editText.selectionStart
                b().editText.setSelection(
                    if (cursor > d().value.length) d().value.length else cursor
                )
            }
            val mask = d().requisite.mask
            if (!mask.isNullOrBlank()) {
                val newMaskWatcher = MaskTextWatcher(mask)
                b().editText.addTextChangedListener(newMaskWatcher)
                maskWatcher = newMaskWatcher
            }
            b().editText.addTextChangedListener(watcher)
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)

/*
 * Builds an adapter delegate that shows each RequisiteValueItem as an editable text row and
 * reports edits through onTextChanged. The change watcher is created once per view holder and
 * reads item when it fires, so after a rebind it reports against the newly bound item. On each
 * bind, both watchers are detached, the text is synced, and then the mask watcher (if any) and the
 * change watcher are attached again.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemTextRequisiteBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangedWatcher
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: view binding factory, view type check, bind block, layout inflater factory
fun createTextRequisiteAdapterDelegate(
    onTextChanged: (item: RequisiteValueItem, text: String) -> Unit
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<RequisiteValueItem, AdapterItem, ItemTextRequisiteBinding>(
    { inflater, root ->
        ItemTextRequisiteBinding.inflate(
            inflater,
            root,
            false
        )
    },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is RequisiteValueItem },
    block = {
        val watcher = TextChangedWatcher { value ->
            onTextChanged(item, value.toString())
        }
        var maskWatcher: MaskTextWatcher? = null
        bind {
            binding.hint.hint = item.hint

            // Detached before setText so that filling in the bound value is not reported back as a
            // user edit.
            binding.editText.removeTextChangedListener(watcher)
            maskWatcher?.let {
                binding.editText.removeTextChangedListener(it)
            }
            maskWatcher = null

            // Text is rewritten only when it differs, so an echo of the user's own typing leaves
            // the field and cursor alone.
            val textChanged = (binding.editText.text?.toString() ?: "") != item.value
            if (textChanged) {
                binding.editText.setText(item.value)
                // Clamps the cursor to the new length; for example, a cursor at 8 with the value
                // "abc" gives selection 3.
                val cursor = binding.editText.selectionStart
                binding.editText.setSelection(
                    if (cursor > item.value.length) item.value.length else cursor
                )
            }
            // A null or blank mask adds no mask watcher, so maskWatcher stays null and the next
            // bind has nothing to remove.
            val mask = item.requisite.mask
            if (!mask.isNullOrBlank()) {
                val newMaskWatcher = MaskTextWatcher(mask)
                binding.editText.addTextChangedListener(newMaskWatcher)
                maskWatcher = newMaskWatcher
            }
            // Added after the mask watcher, so on each edit the mask watcher runs before the
            // callback watcher.
            binding.editText.addTextChangedListener(watcher)
        }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)

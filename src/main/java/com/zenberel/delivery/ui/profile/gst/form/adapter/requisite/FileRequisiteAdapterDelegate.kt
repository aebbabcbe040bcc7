/*
 * Builds the list delegate for FileRequisiteItem rows. A ClickListener is set on the row root once
 * per holder. Each bind shows the item's text, picks an icon from its status and ties the progress
 * view's visibility to the Uploading state.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem.FileRequisiteState
import app.ui.binding.GoodsAndServicesTaxFormItemRequisitePhotoBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisibleOrInvisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun fileRequisiteAdapterDelegate(
    onClick: (FileRequisiteItem) -> Unit
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<FileRequisiteItem, AdapterItem, GoodsAndServicesTaxFormItemRequisitePhotoBinding>(
        { inflater, parent -> GoodsAndServicesTaxFormItemRequisitePhotoBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is FileRequisiteItem },
        block = {
            binding.root.setOnClickListener(ClickListener(onClick, this))
            bind {
                binding.period.text = item.text
                // The when covers each of the four status cases. Cleared, Camera and Verified map
                // to drawables, while Uploading passes resource id 0 instead of a drawable,
                // leaving the progress view as the status cue.
                binding.icon.setImageResource(when (item.status) {
                    FileRequisiteState.Cleared -> R.drawable.ic_clear
                    FileRequisiteState.Camera -> R.drawable.ic_camera_outlined
                    FileRequisiteState.Verified -> R.drawable.ic_check
                    FileRequisiteState.Uploading -> 0
                })
                // This is recomputed on every bind, so a recycled holder does not keep the
                // previous item's progress visibility.
                binding.progress.setVisibleOrInvisible(item.status is FileRequisiteState.Uploading)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

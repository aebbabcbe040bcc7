/*
 * List delegates for the timeslot details screen, one per row item type: description, an icon row
 * with a hint, an icon row, a key point label and a tag group. The adapter chooses the delegate by
 * item class. Each delegate inflates its binding once per holder and writes all shown fields in
 * bind, so recycled holders do not keep data from an earlier item.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import app.ui.binding.TimeslotDetailsDescriptionBinding
import app.ui.binding.TimeslotTagsBinding
import app.ui.binding.TimeslotsLabelDoubleBinding
import app.ui.binding.TimeslotsLabelSingleBinding
import app.ui.binding.TitledLabelBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import rows.CommentItem
import rows.IconRowItem
import rows.InfoRowItem
import rows.KeyPointItem
import rows.TagsItem

fun descriptionHolder(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CommentItem, AdapterItem, TimeslotDetailsDescriptionBinding>(
        { inflater, parent -> TimeslotDetailsDescriptionBinding.inflate(inflater, parent, false) }
    ) {
        // Shows only the comment text; the row has no icon.
        bind { binding.mainView.text = item.text }
    }

fun doubleLabelHolder(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<InfoRowItem, AdapterItem, TimeslotsLabelDoubleBinding>(
        { inflater, parent -> TimeslotsLabelDoubleBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.iconView.setImageResource(item.icon)
            // The text and hint share one view, separated by a newline, so they appear as two
            // lines of a single label.
            binding.mainView.text = "${item.text}\n${item.hint}"
        }
    }

fun singleLabelHolder(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<IconRowItem, AdapterItem, TimeslotsLabelSingleBinding>(
        { inflater, parent -> TimeslotsLabelSingleBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // Same icon row as the double label, but without a hint line.
            binding.iconView.setImageResource(item.icon)
            binding.mainView.text = item.text
        }
    }

fun titledLabelHolder(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<KeyPointItem, AdapterItem, TitledLabelBinding>(
        { inflater, parent -> TitledLabelBinding.inflate(inflater, parent, false) }
    ) {
        // Label and name are joined with a newline into one view, for example "Start" above the
        // point's name.
        bind { binding.label.text = "${item.label}\n${item.name}" }
    }

fun tagsViewHolder(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TagsItem, AdapterItem, TimeslotTagsBinding>(
        { inflater, parent -> TimeslotTagsBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.title.text = item.title
            // A recycled holder still holds the previous item's tag views, so they are removed
            // first. Without this, tags from several items would pile up.
            binding.tags.removeAllViews()
            for (tag in item.tags) {
                // A new plain TextView is built for each tag on every bind, using the holder's
                // context.
                val view = TextView(context)
                view.text = tag.name
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so tag.color must be a form such as "#RRGGBB" or "#AARRGGBB".
                view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
                binding.tags.addView(view)
            }
        }
    }

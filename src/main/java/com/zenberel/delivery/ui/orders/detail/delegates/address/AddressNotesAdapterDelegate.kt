/*
 * Builds the adapter delegate that shows NoteListItem entries with the AddressNotesBinding layout;
 * the matcher lambda selects it for that item type only. It has no listeners, so all of its work
 * happens in bind, which runs on every binding. bind pushes the item's note and its invisible-mile
 * instructions into their views, together with each view's tag.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AddressNotesBinding
import listitem.NoteListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setNoteMaybe
import ru.mibetec.base.utils.setTextMaybe
import ru.mibetec.base.utils.setupLinksMaybe
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun addressNotesAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
  { inflater: LayoutInflater, parent: ViewGroup -> AddressNotesBinding.inflate(inflater, parent, false) },
  { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is NoteListItem },
  block = fun AdapterDelegateViewBindingViewHolder<NoteListItem, AddressNotesBinding>.() {
    bind {
      // Заметка
      binding.clientNoteLayout.isActivated = item.activated
      binding.clientNoteView.setNoteMaybe(item.note)
      binding.clientNoteView.tag = item.tag

      binding.invisibleMileInstructions.setTextMaybe(item.invisibleMileInstructionsText)
      // This call comes after setTextMaybe, so it works on the text just bound rather than the
      // previous item's.
      binding.invisibleMileInstructions.setupLinksMaybe()
      binding.invisibleMileInstructions.tag = item.invisibleMileInstructionsTag
    }
  },
  layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) })

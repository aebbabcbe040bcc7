/*
 * Shows a dialog with a vertical list of addresses and a cancel button, and returns that dialog.
 * Each AddressSelectionItem is wrapped in a view item for the adapter. Tapping a row calls
 * onAddressSelected with that item's data and then closes the dialog.
 */
package com.zenberel.delivery.ui.orders.address_selection

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.address_selection.items.address.AddressSelectionViewItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog

object AddressSelectionDialog {

    fun <T> show(context: Context,
                 title: String,
                 addresses: List<AddressSelectionItem<T>>,
                 onAddressSelected: (T) -> Unit
    ): DAlertDialog {

        val addressesRecyclerView = RecyclerView(context)
        addressesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val dialogBuilder = AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        dialogBuilder.setPrimaryButtonRes(R.string.cancel, null)
        
        val alert = DAlertDialog(context, dialogBuilder.create(), addressesRecyclerView)

        // The click lambda captures alert, so the dialog must be created before the adapter. The
        // callback runs before dismiss, so it is called while the dialog is still open.
        val adapter = AddressSelectionAdapter<T> { item ->
            onAddressSelected(item)
            alert.dismiss()
        }
        // Index and title are copied out for display. The whole source item is kept as data so its
        // T value can be read on click.
        val items = addresses.map {
            AddressSelectionViewItem<T>(
                index = it.index,
                title = it.title,
                data = it
            )
        }
        adapter.setItems(items)
        addressesRecyclerView.adapter = adapter

        alert.show()
        
        return alert
    }
}

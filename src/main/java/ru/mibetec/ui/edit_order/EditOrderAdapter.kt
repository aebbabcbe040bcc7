/*
 * RecyclerView adapter for the order-editing list, which can contain footer, address and
 * add-address rows. The constructor callbacks and the phone formatter are passed into the view
 * holders for the rows that use them. Rows are laid out by view type and bound from the current
 * item list. That list changes only through setItems, which swaps it in and dispatches the
 * DiffUtil result computed by OrderItemsDiffCallback.
 */
package ru.mibetec.ui.edit_order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import editorder.AddAddressViewHolder
import editorder.AddressViewHolder
import editorder.FooterViewHolder
import ru.mibetec.ui.edit_order.AddressItem
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class EditOrderAdapter(
    onChangeAddressClicked: (AddressItem) -> Unit,
    onChangeTimeClicked: (AddressItem) -> Unit,
    onContactPhoneChanged: (AddressItem, String) -> Unit,
    onAddAddressClicked: () -> Unit,
    onDeleteAddressClicked: (AddressItem) -> Unit,
    private val phoneFormatUtils: PhoneFormatter
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private val changeAddressListener = onChangeAddressClicked
    private val changeTimeListener = onChangeTimeClicked
    private val contactPhoneChangedListener = onContactPhoneChanged
    private val addAddressListener = onAddAddressClicked
    private val deleteAddressListener = onDeleteAddressClicked

    /**
     * Starts empty, so the item count is zero until setItems runs; getItemViewType and
     * onBindViewHolder index into it by adapter position.
     */
    private var items: List<AdapterItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        LayoutInflater.from(parent.context)

        // Each holder is typed for its own item, so the result is cast to the common type. A view
        // type other than the three ids throws IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        return when(viewType) {
            EditOrderIds.TYPE_FOOTER -> FooterViewHolder(parent)
            EditOrderIds.TYPE_ADDRESS -> AddressViewHolder(
                parent,
                changeAddressListener,
                changeTimeListener,
                contactPhoneChangedListener,
                deleteAddressListener,
                phoneFormatUtils
            )
            EditOrderIds.TYPE_ADD_ADDRESS -> AddAddressViewHolder(parent, addAddressListener)
            else -> throw IllegalStateException("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(
        viewHolder: AdapterViewHolder<AdapterItem>,
        position: Int
    ) {
        viewHolder.bind(items.get(position))
    }

    /**
     * The field is replaced before dispatching so that binds triggered by dispatchUpdatesTo read
     * the new list. The diff is calculated synchronously on the calling thread.
     */
    fun setItems(value: List<AdapterItem>) {
        val oldItems = items
        items = value

        val diffCallback = OrderItemsDiffCallback(oldItems, value)
        DiffUtil.calculateDiff(diffCallback)
            .dispatchUpdatesTo(this)
    }

    class OrderItemsDiffCallback(
        private val oldList: List<AdapterItem>,
        private val newList: List<AdapterItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Address items count as the same only when equal to the new item. Any other old item
         * counts as the same as whatever sits at the new position, so an old footer paired with a
         * new address item gives true.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            return if (oldItem is AddressItem) {
                oldItem == newList[newItemPosition]
            } else {
                true
            }
        }

        /**
         * Contents match only when both items have the same class and, for address items, the same
         * id(). Other items of one class always match, so the diff never rebinds them.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem::class != newItem::class) {
                return false
            }

            if (oldItem is AddressItem && newItem is AddressItem) {
                return oldItem.id() == newItem.id()
            }

            return true
        }
    }
}

/*
 * Shows balance transactions grouped under date headers in a RecyclerView, choosing a view holder
 * from each item's viewType. New lists arrive through updateItems, which swaps the stored list and
 * lets DiffUtil dispatch only the inserts, removals, moves and changes between old and new.
 * Tapping a transaction row passes its Long id to the onTransactionClicked lambda supplied by the
 * owner.
 */
package com.zenberel.delivery.ui.transactions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import items.BalanceTransactionItem
import items.DateHeaderItem
import transactions.TransactionBalanceViewHolder
import transactions.TransactionDateViewHolder
import util.function.OneArgFunction

internal class TransactionsAdapter(
    private val onTransactionClicked: (Long) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    /**
     * Replaced as a whole by updateItems and never changed in place; it starts empty, so
     * getItemCount is 0 before the first update.
     */
    private var items = listOf<AdapterItem>()

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        return when (viewType) {
            // The lambda is wrapped in a OneArgFunction because this holder takes that interface;
            // the id it receives goes straight to onTransactionClicked.
            R.id.transactionsBalanceTransactionViewItem -> TransactionBalanceViewHolder(parent, object : OneArgFunction<Long, Unit> { override fun invoke(arg1: Long) = onTransactionClicked(arg1) })
            R.id.transactionsSectionHeaderViewItem -> TransactionDateViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount(): Int = items.size

    /**
     * Items must report one of the two ids handled in onCreateViewHolder, or creating their holder
     * throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    internal fun updateItems(value: List<AdapterItem>) {
        val oldItems = items
        // The new list must be stored before dispatching, because the notify calls make the
        // RecyclerView rebind positions from items right away.
        this.items = value

        val diffResult = DiffUtil
            .calculateDiff(TransactionsDiffCallback(oldItems, value))
        diffResult.dispatchUpdatesTo(this)
    }

    class TransactionsDiffCallback(
        private val oldItems: List<AdapterItem>,
        private val newItems: List<AdapterItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Items of different classes are never the same entry, and this check also makes the
            // cast below hold.
            if (oldItem.javaClass != newItem.javaClass) return false
            return when (oldItem) {
                is BalanceTransactionItem -> {
                    // Transactions match by id, so an edited transaction keeps its row and is only
                    // rebound when areContentsTheSame finds it unequal.
                    oldItem.id == (newItem as BalanceTransactionItem).id
                }
                is DateHeaderItem -> {
                    oldItem == newItem
                }
                else -> true
            }
        }
    }
}

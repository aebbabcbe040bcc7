/*
 * Feeds a RecyclerView from a list held by an AsyncListDiffer. setItems hands a new list to the
 * differ, which compares it off the main thread, then publishes it and dispatches the item changes
 * to this adapter. Every count, view type and bind reads the differ's current list, and the
 * AdapterDelegatesManager picks the delegate for each position.
 */
package ru.mibetec.base.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Delegation adapter whose new lists are diffed in the background against the shown one by
 * [diffCallback]; by default items match and stay unchanged only when they are equal.
 */
open class DelegatingAdapter<T : Any>(vararg delegates: AdapterDelegate<List<T>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager = AdapterDelegatesManager(*delegates)

    open val diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        // Because equality also decides identity, an item whose fields changed is treated as
        // removed and reinserted rather than updated in place.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

    // Created on first use, after a subclass has set its own diffCallback.
    private val differ by lazy { AsyncListDiffer(this, diffCallback) }

    /**
     * Changes only when the differ publishes a result, so reading it right after setItems may
     * still give the previous list.
     */
    val items: List<T>
        get() = differ.currentList

    fun setItems(items: List<T>) {
        differ.submitList(items)
    }

    fun submitItems(items: List<T>) = setItems(items)

    /**
     * Every position comes from the same list the differ has notified about, which keeps counts
     * and binds in step.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegatesManager.onBindViewHolder(items, position, holder, payloads)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegatesManager.onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        delegatesManager.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewDetachedFromWindow(holder)
}

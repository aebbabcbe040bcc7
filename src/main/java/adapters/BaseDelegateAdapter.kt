/*
 * Holds one list and passes every RecyclerView callback to an AdapterDelegatesManager built from
 * the given delegates, which picks the delegate for each position and view type. The list starts
 * as null. The item count reads null as zero. The view type and bind calls assert the list with
 * !!, so a list has to be set before RecyclerView asks for any position.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Delegation adapter over a list [T]. [setItems] redraws the whole list; subclasses that dispatch
 * their own updates swap the list with [replaceItems].
 */
open class BaseDelegateAdapter<T : List<*>>(vararg delegates: AdapterDelegate<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager = AdapterDelegatesManager(*delegates)

    private var items: T? = null

    open fun setItems(items: T) {
        replaceItems(items)
        notifyDataSetChanged()
    }

    fun currentItems(): T? = items

    /** Swaps the list without notifying the adapter. */
    fun replaceItems(items: T) {
        this.items = items
    }

    /**
     * A null list counts as empty, so no positions are requested before the first setItems or
     * replaceItems.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The !! holds because RecyclerView asks only for positions below getItemCount, and that count
     * is zero while the list is null.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items!!, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items!!, position, holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegatesManager.onBindViewHolder(items!!, position, holder, payloads)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegatesManager.onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        delegatesManager.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewDetachedFromWindow(holder)
}

package ru.mibetec.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * Row of a list of [AdapterItem]s; [bind] shows one item. [containerView] is the row's root view.
 */
abstract class AdapterViewHolder<T : AdapterItem>(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

    constructor(parent: ViewGroup, @LayoutRes layout: Int) :
        this(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override val containerView: View
        get() = itemView

    val context: Context
        get() = itemView.context

    abstract fun bind(data: T)
}

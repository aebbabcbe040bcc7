/*
 * Pull-to-refresh layout whose scrolling view is a RecyclerView built from the context alone; the
 * attributes style only the outer layout.
 */
package com.zenberel.utils.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PullToRefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PullToRefreshBase<RecyclerView>(context, attrs) {

    override fun createRefreshableView(context: Context, attrs: AttributeSet?) = RecyclerView(context)
}

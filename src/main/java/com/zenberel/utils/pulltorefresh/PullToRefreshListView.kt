package com.zenberel.utils.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class PullToRefreshListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PullToRefreshBase<ListView>(context, attrs) {

    /** The pull-to-refresh header is the list's first row, so items start at position 1 (the topic lists read position - 1). */
    override fun createRefreshableView(context: Context, attrs: AttributeSet?) =
        ListView(context).apply { addHeaderView(View(context), null, false) }
}

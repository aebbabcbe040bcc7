package com.zenberel.utils.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class PullToRefreshListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PullToRefreshBase<ListView>(context, attrs) {

    /** The list starts with the pull-down header row, as the library's does, so item positions are one past the adapter's. */
    override fun createRefreshableView(context: Context, attrs: AttributeSet?) =
        ListView(context).apply { addHeaderView(View(context), null, false) }
}

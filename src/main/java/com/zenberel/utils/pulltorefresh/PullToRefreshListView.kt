package com.zenberel.utils.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class PullToRefreshListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PullToRefreshBase<ListView>(context, attrs) {

    override fun createRefreshableView(context: Context, attrs: AttributeSet?) = ListView(context)
}

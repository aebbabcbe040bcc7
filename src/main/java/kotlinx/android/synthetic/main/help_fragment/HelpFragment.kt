/*
 * Lookups for the help layout's bar, error text, list and refresh layout; each read searches the
 * fragment's view again and throws when it or the id is missing.
 */
package kotlinx.android.synthetic.main.help_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activityBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activityBar)!!

val Fragment.errorTextView: TextView
    get() = view?.findViewById<TextView>(R.id.errorTextView)!!

val Fragment.helpRecyclerView: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.helpRecyclerView)!!

/**
 * A SwipeRefreshLayout, unlike the PullToRefreshRecyclerView used by the order list layouts.
 */
val Fragment.helpRefreshLayout: SwipeRefreshLayout
    get() = view?.findViewById<SwipeRefreshLayout>(R.id.helpRefreshLayout)!!

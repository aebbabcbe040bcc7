/*
 * View lookups for the available orders list layout, written as Fragment properties. Each getter
 * searches the fragment's current view by id on every read and keeps nothing. It throws a
 * NullPointerException when the view is absent, as before it is created or after it is destroyed,
 * or when the id is not in it.
 */
package kotlinx.android.synthetic.main.available_orders_list_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView

/**
 * Each read walks the view tree again, so keep the result in a local when using it several times.
 */
val Fragment.emptyStateButton: TextView
    get() = view?.findViewById<TextView>(R.id.emptyStateButton)!!

val Fragment.errorContainer: View
    get() = view?.findViewById<View>(R.id.errorContainer)!!

val Fragment.loadingIndicator: View
    get() = view?.findViewById<View>(R.id.loadingIndicator)!!

val Fragment.messageHeaderView: TextView
    get() = view?.findViewById<TextView>(R.id.messageHeaderView)!!

val Fragment.messageIcon: View
    get() = view?.findViewById<View>(R.id.messageIcon)!!

val Fragment.messageView: TextView
    get() = view?.findViewById<TextView>(R.id.messageView)!!

val Fragment.pullToRefreshRecyclerView: PullToRefreshRecyclerView
    get() = view?.findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView)!!

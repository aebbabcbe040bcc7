/*
 * Lookups for the completed orders list layout; each read searches the fragment's view again and
 * throws when there is no view or no match.
 */
package kotlinx.android.synthetic.main.completed_orders_list_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView

val Fragment.emptyList: TextView
    get() = view?.findViewById<TextView>(R.id.emptyList)!!

val Fragment.pullToRefreshRecyclerView: PullToRefreshRecyclerView
    get() = view?.findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView)!!

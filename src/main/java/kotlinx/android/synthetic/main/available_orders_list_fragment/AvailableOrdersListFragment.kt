package kotlinx.android.synthetic.main.available_orders_list_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView

val Fragment.emptyStateButton: TextView
    get() = requireView().findViewById(R.id.emptyStateButton)

val Fragment.errorContainer: View
    get() = requireView().findViewById(R.id.errorContainer)

val Fragment.loadingIndicator: View
    get() = requireView().findViewById(R.id.loadingIndicator)

val Fragment.messageHeaderView: TextView
    get() = requireView().findViewById(R.id.messageHeaderView)

val Fragment.messageIcon: View
    get() = requireView().findViewById(R.id.messageIcon)

val Fragment.messageView: TextView
    get() = requireView().findViewById(R.id.messageView)

val Fragment.pullToRefreshRecyclerView: PullToRefreshRecyclerView
    get() = requireView().findViewById(R.id.pullToRefreshRecyclerView)

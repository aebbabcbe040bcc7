/*
 * Shows the list of completed orders in a pull-to-refresh RecyclerView as the view half of an MVP
 * pair. User actions (order taps, load-more taps, contract details, pull to refresh, scrolling
 * near the end) go to the presenter. The presenter answers through the show* and open* methods,
 * which switch between the list, an empty message, an error alert and refresh labels. Lifecycle
 * hooks also report to it: onResume tracks the screen, and onPause calls onReady. onStart ends any
 * refresh still running.
 */
package com.zenberel.delivery.ui.orders.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsActivity
import com.zenberel.utils.KeyboardUtils
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import io.intercom.android.sdk.views.EndlessRecyclerScrollListener
import io.intercom.android.sdk.views.EndlessScrollListener
import kotlinx.android.synthetic.main.completed_orders_list_fragment.*
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.model.analytics.screens.OrdersScreens
import ru.mibetec.model.analytics.screens.Screen

class CompletedOrdersListFragment : BaseMvpScreenFragment<CompletedOrdersListView, CompletedOrdersListPresenter>(),
    CompletedOrdersListView, OrderPageProvider {

    companion object {
        fun create(): CompletedOrdersListFragment = CompletedOrdersListFragment()
    }

    /**
     * The adapter is built with the fragment, but its lambdas reach `presenter` only when a
     * callback fires. Contract details hands the presenter the wrapped `value`, not the item.
     */
    private val adapter = OrdersAdapter(
        onOrderClicked = { presenter.onOrderSelected(it) },
        onLoadMoreClicked = { presenter.onLoadMoreClicked() },
        onContractDetailsClicked = { presenter.onOrderClicked(it.value) }
    )

    /**
     * The refreshable view is looked up again on every access, so it is valid only while the
     * fragment's view exists. The cast throws if that view is not a RecyclerView.
     */
    private val recyclerView get() = pullToRefreshRecyclerView.refreshableView as RecyclerView

    override fun getOrderPage(): OrderPage = OrderPage.COMPLETED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.completed_orders_list_fragment, container, false)

    override fun onResume() {
        super.onResume()

        presenter.trackScreenShown()
    }

    override fun onPause() {
        super.onPause()

        // The presenter is told onReady on every pause, including each time the fragment leaves
        // the foreground.
        presenter.onReady()
    }

    override fun onStart() {
        super.onStart()

        // Clears a refresh indicator left running, for example from a refresh started before the
        // fragment was stopped.
        pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring the saved scroll position
        // until the adapter has items. This stops the position being lost when the list is still
        // empty after recreation.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        pullToRefreshRecyclerView.setOnRefreshListener {
            presenter.onManualUpdate()
        }

        // Reaching the end by scrolling only asks the presenter to load the first page if nothing
        // is loaded. Later pages come through the adapter's load-more callback. The overscroll
        // colour hook is left empty.
        recyclerView.addOnScrollListener(EndlessRecyclerScrollListener(layoutManager, object : EndlessScrollListener {
            override fun onLoadMore() {
                presenter.loadFirstPageIfEmpty()
            }

            override fun setOverScrollColour() {}
        }))
    }

    override fun showLastUpdateText(lastUpdateDate: String) {
        pullToRefreshRecyclerView.setLastUpdatedLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }

    override fun showItems(items: List<AdapterItem>) {
        // This is the mirror of showEmptyMessage: the empty label is hidden before the items are
        // set and the list is shown.
        emptyList.isVisible = false
        adapter.setItems(items)
        pullToRefreshRecyclerView.setVisibleOrInvisible(true)
    }

    override fun openOrder(orderId: String) {
        OrderDetailsActivity.createListIntent(requireContext(), orderId)
            .also { intent ->
                requireContext().startActivity(intent)
            }
    }

    override fun openOrderDetails(id: Long) {
        requireContext().let { context ->
            TimeslotDetailsActivity.start(context, id)
        }
    }

    override fun showEmptyMessage(emptyMessage: CharSequence) {
        emptyList.isVisible = true
        emptyList.text = emptyMessage
        // The adapter is cleared along with hiding the list, so stale orders don't reappear when
        // the list is shown again.
        adapter.setItems(emptyList())
        pullToRefreshRecyclerView.setVisibleOrInvisible(false)
    }

    override fun showNoInternet() {
        // With no connection, only the keyboard is hidden and the refresh spinner stopped; no
        // message is shown here.
        KeyboardUtils.hideKeyboard(requireActivity())
        pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun showError(errorMessage: String) {
        // The refresh is stopped before the alert so the spinner doesn't keep running behind it.
        pullToRefreshRecyclerView.onRefreshComplete()

        showFragmentAlertWithDefaults(
            icon = AlertIcon.Error,
            title = getString(R.string.error),
            message = errorMessage
        )
    }

    override fun showMessage(completeMessage: String) {
        // The completion text goes into the pull-to-refresh header, not into an alert.
        pullToRefreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        pullToRefreshRecyclerView.showRefreshComplete(true)
    }

    override fun getScreen(): Screen = OrdersScreens.COMPLETED
}

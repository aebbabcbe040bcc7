/*
 * Shows the active orders in a pull-to-refresh list: the presenter pushes items, messages and
 * status through the view callbacks, and the fragment sends taps, pulls and lifecycle events back
 * to it. Each callback looks its widgets up through requireView, so none may run before
 * onCreateView or after the view is destroyed. Updates run from onResume until onPause, and a
 * screen wake lock is taken and dropped on the presenter's calls.
 */
package com.zenberel.delivery.ui.orders.active

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.delivery.korea.R
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.utils.KeyboardUtils
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class ActiveOrdersListFragment : BaseMvpScreenFragment<ActiveOrdersListView, ActiveOrdersListPresenter>(), ActiveOrdersListView, OrderPageProvider {

    /**
     * Taps on a single order or on a batch go to the presenter; the presenter is only read when a
     * tap happens.
     */
    private val adapter = OrdersAdapter(
            onOrderClicked = { presenter.openOrder(it) },
            onOrderBatchClicked = { presenter.showTimestampMillis(it) })

    /**
     * Built lazily because requireContext needs an attached fragment. With reference counting off,
     * one release undoes any number of acquires, and the isHeld checks stop a second acquire or a
     * release of a lock not held.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        (requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "activeOrders:screen").also {
            it.setReferenceCounted(false)
        }
    }

    /**
     * Looked up on each access, so it always refers to the current view's inner RecyclerView.
     */
    private val recyclerView
        get() = requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).refreshableView

    companion object {
        fun createFragment() = ActiveOrdersListFragment()
    }

    /**
     * Hides the empty message before filling the list; setSubtitle does the reverse, so only one
     * of the two shows at a time.
     */
    override fun showOrders(items: List<AdapterItem>) {
        requireView().findViewById<TextView>(R.id.emptyMessageView).visibility = View.GONE
        adapter.setItems(items)
    }

    override fun showMessage(orderId: String) {
        requireContext().startActivity(OrderDetailsActivity.createListIntent(requireContext(), orderId))
    }

    /**
     * Clears the adapter so old orders do not stay under the empty message.
     */
    override fun setSubtitle(emptyMessage: CharSequence) {
        requireView().findViewById<TextView>(R.id.emptyMessageView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyMessageView).text = emptyMessage
        adapter.setItems(emptyList())
    }

    override fun getOrderPage() = OrderPage.ACTIVE

    override fun getScreen(): Screen = AnalyticsScreens.activeOrders

    override fun showCounter(id: Long) {
        OrderBatchDetailsActivity.start(requireContext(), id, null)
    }

    /**
     * Ends the refresh animation and hides the keyboard; the list content is left as it is.
     */
    override fun showEmptyState() {
        KeyboardUtils.hideKeyboard(requireActivity())
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).onRefreshComplete()
    }

    /**
     * Stops the refresh indicator first so it does not keep spinning behind the error dialog.
     */
    override fun showTitle(errorMessage: String) {
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).onRefreshComplete()

        DAlertDialog(
                requireContext(), AlertDialogBuilder().apply {
            setTitleRes(R.string.error)
            setMessage(errorMessage)
        }.create()
        ).show()
    }

    /**
     * The label is set before the completed state is shown so the new text appears with it.
     */
    override fun showError(completeMessage: String) {
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).setRefreshCompleteLabel(completeMessage)
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).showRefreshComplete(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.active_orders_list_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        presenter.stopDataUpdates()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
    }

    /**
     * Clears any refresh state left from before the fragment was stopped.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(adapter.createItemDecoration(view.context))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // A pull asks the presenter for a manual update; the indicator is ended later by
        // showEmptyState, showTitle or onStart.
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).setOnRefreshListener { this.presenter.onManualUpdateTriggered() }
    }

    override fun showProgress() {
        // Releasing lets the screen turn off normally again.
        if (screenWakeLock.isHeld) screenWakeLock.release()
    }

    override fun hideProgress() {
        // Keeps the screen on for at most 30 minutes
        if (!screenWakeLock.isHeld) screenWakeLock.acquire(1800000L)
    }

    override fun showToast(lastUpdateDate: String) {
        // The label is set only for the pull-down header.
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.pullToRefreshRecyclerView).setLastUpdatedLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }
}

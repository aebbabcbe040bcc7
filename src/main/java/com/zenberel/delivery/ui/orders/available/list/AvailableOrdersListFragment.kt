/*
 * Android fragment that shows the available orders or batches and serves as the view for
 * AvailableOrdersListPresenter. The presenter drives the screen through the view callbacks: item
 * lists go to the OrdersAdapter, empty states fill the error container, and other callbacks open
 * screens, show dialogs or take and release a screen wake lock. User input goes back to the
 * presenter: adapter clicks and selection checks, pull-to-refresh, empty-state buttons, and a
 * location retry when permission appears while the fragment was only paused. The list mode comes
 * from the arguments written by newInstance and picks both the analytics screen and the order
 * page.
 */
package com.zenberel.delivery.ui.orders.available.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.delivery.korea.R

import com.zenberel.delivery.location.LocationPermissionManager
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.utils.KeyboardUtils
import com.zenberel.utils.pulltorefresh.PullToRefreshBase

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.available_orders_list_fragment.*

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.bindText
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.screens.AvailableBatchesScreen
import ru.mibetec.model.analytics.screens.AvailableOrdersScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.local.RefreshId

class AvailableOrdersListFragment :
    BaseMvpScreenFragment<AvailableOrdersListView, AvailableOrdersListPresenter>(),
    AvailableOrdersListView,
    OrderPageProvider {

    /**
     * Read lazily from the arguments stored by newInstance; requireArguments throws if the
     * fragment was created without them, and the cast expects the value under MODE to be an
     * OrderListItemsMode.
     */
    val mode: OrderListItemsMode by lazy {
        requireArguments().getSerializable(MODE) as OrderListItemsMode
    }

    /**
     * Every adapter callback forwards to the presenter, so both click handling and the selected
     * state of orders and batches live in the presenter.
     */
    private val adapter =
        OrdersAdapter(
            { item -> presenter.onOrderClicked(item) },
            { item -> presenter.isOrderSelected(item) },
            { item -> presenter.onBatchClicked(item) },
            { item -> presenter.isBatchSelected(item) },
        )

    /**
     * Set at construction and again in onStart; onResume compares it with the current permission
     * to detect a grant that happened while the fragment was only paused.
     */
    private var wasLocationEnabled: Boolean = LocationPermissionManager.hasCoarseLocationPermission()

    /**
     * This and getOrderPage each cover every OrderListItemsMode value as exhaustive when
     * expressions, so a new mode must be added to both.
     */
    override fun getScreen(): Screen {
        return when (mode) {
            OrderListItemsMode.MIXED -> AvailableOrdersScreen
            OrderListItemsMode.ONLY_BATCHES -> AvailableBatchesScreen
        }
    }

    override fun getOrderPage(): OrderPage {
        return when (mode) {
            OrderListItemsMode.MIXED -> OrderPage.AVAILABLE_ORDERS
            OrderListItemsMode.ONLY_BATCHES -> OrderPage.AVAILABLE_BATCHES
        }
    }

    /**
     * Created on first use, which needs an attached context. Reference counting is off, so the
     * single release in onRefresh frees it however many times it was acquired.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "availableOrders:screen")
            .apply { setReferenceCounted(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.available_orders_list_fragment, container, false)
    }

    /**
     * The presenter's onStop and onStart follow pause and resume rather than stop and start, so
     * the presenter is stopped whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A pause and resume without a stop skips onStart, so the flag still holds the old value;
        // if permission was granted meanwhile, the flag is set and the presenter retries once,
        // before its onStart runs.
        if (LocationPermissionManager.hasCoarseLocationPermission() && !wasLocationEnabled) {
            wasLocationEnabled = true
            presenter.onLocationRetryClicked()
        }
        presenter.onStart()
    }

    override fun onStart() {
        super.onStart()
        // Resets the permission baseline each time the fragment becomes visible and ends any
        // refresh animation left from before.
        wasLocationEnabled = LocationPermissionManager.hasCoarseLocationPermission()
        pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // a list the presenter fills later still returns to where the user was.
        recyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(adapter.createItemDecoration(view.context))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        pullToRefreshRecyclerView.setOnRefreshListener { onRefreshRequested() }
    }

    private fun onRefreshRequested() {
        presenter.onRefreshClicked()
    }

    /**
     * The pull-to-refresh widget wraps the list; the cast expects its refreshable view to be a
     * RecyclerView.
     */
    private val recyclerView: RecyclerView
        get() = pullToRefreshRecyclerView.refreshableView as RecyclerView

    override fun clearItems() {
        // Held for at most 30 minutes
        if (!screenWakeLock.isHeld) {
            screenWakeLock.acquire(TimeUnit.MINUTES.toMillis(30))
        }
    }

    /**
     * Hides the empty-state container, replaces the adapter items and turns pull-to-refresh back
     * on, which showItemPath may have turned off.
     */
    override fun showItems(items: List<AdapterItem>) {
        errorContainer.visibility = View.GONE
        adapter.setItems(items)
        pullToRefreshRecyclerView.setPullToRefreshEnabled(true)
    }

    /**
     * Shows the empty-state container over an empty adapter; pull-to-refresh is allowed only when
     * canRetry is true, so with canRetry false the optional button is the only action left.
     */
    override fun showItemPath(emptyState: AvailableOrdersEmptyState) {
        errorContainer.visibility = View.VISIBLE
        adapter.setItems(emptyList())
        pullToRefreshRecyclerView.setPullToRefreshEnabled(emptyState.canRetry)
        messageHeaderView.bindText(emptyState.title)
        messageView.bindText(emptyState.additionalMessage)
        messageIcon.setVisible(emptyState.isNotWorkingIconVisible)
        loadingIndicator.setVisible(emptyState.inProgress)
        // With no button the view is hidden, so a button from an earlier state does not stay on
        // screen.
        emptyState.button?.let { button ->
            emptyStateButton.visibility = View.VISIBLE
            emptyStateButton.text = button.getTitle()
            emptyStateButton.setOnClickListener { onEmptyStateButtonClicked(emptyState, it) }
        } ?: run { emptyStateButton.visibility = View.GONE }
    }

    private fun onEmptyStateButtonClicked(
        emptyState: AvailableOrdersEmptyState,
        it: View,
    ) {
        // The listener is only attached when button is non-null, so the !! holds here; the button
        // type decides which action the presenter takes.
        presenter.onButtonClicked(emptyState.button!!.getType())
    }

    /**
     * Opens order details for orderId through the list intent, with the refresh id attached.
     */
    override fun showRefreshError(orderId: String, refreshId: RefreshId?) {
        requireContext().startActivity(
            OrderDetailsActivity.createListIntentWithRefreshId(requireContext(), orderId, refreshId),
        )
    }

    override fun showRefreshResult(batchId: Long, refreshId: RefreshId?) {
        OrderBatchDetailsActivity.start(requireContext(), batchId, refreshId)
    }

    /**
     * Reports the message as the pull-to-refresh completion label instead of a dialog.
     */
    override fun showError(completeMessage: String) {
        pullToRefreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        pullToRefreshRecyclerView.showRefreshComplete(true)
    }

    /**
     * Same error dialog as showMessage, but the refresh animation is left running.
     */
    override fun showAlert(errorMessage: String) {
        val alert = AlertDialogBuilder().apply {
            setTitle(R.string.error)
            setMessage(errorMessage)
        }.create()
        DAlertDialog(requireContext(), alert).show()
    }

    /**
     * The text becomes the last-updated label shown in pull-down mode.
     */
    override fun showTitle(lastUpdateDate: String) {
        pullToRefreshRecyclerView.setLastUpdatedLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }

    override fun showProgress() {
        KeyboardUtils.hideKeyboard(requireActivity())
        pullToRefreshRecyclerView.onRefreshComplete()
    }

    /**
     * Hands the host activity to LocationPermissionManager for the location permission check; a
     * grant that arrives while the fragment is paused is picked up in onResume.
     */
    override fun hideProgress() {
        LocationPermissionManager.checkLocationPermissions(requireActivity())
    }

    /**
     * Opens the url in WebViewActivity together with the instruction and unknown-error string
     * resources.
     */
    override fun showSnackbar(url: String) {
        WebViewActivity.start(requireContext(), url, getString(R.string.instruction), getString(R.string.error_unknown))
    }

    /**
     * Releases the screen wake lock taken in clearItems, only while it is still held.
     */
    override fun onRefresh() {
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun showEmptyState() {
        NotificationSettingsActivity.start(requireContext())
    }

    override fun hideEmptyState() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun showRetry() {
        OrderFiltersSelectionFragment.newInstance(childFragmentManager, true)
    }

    /**
     * Ends the refresh animation first, then shows the same error dialog as showAlert.
     */
    override fun showMessage(errorMessage: String) {
        pullToRefreshRecyclerView.onRefreshComplete()
        val alert = AlertDialogBuilder().apply {
            setTitle(R.string.error)
            setMessage(errorMessage)
        }.create()
        DAlertDialog(requireContext(), alert).show()
    }

    companion object {
        private const val MODE = "mode"
        /**
         * Stores the mode in the arguments bundle, where the fragment keeps it across recreation
         * and the lazy mode property reads it.
         */
        fun newInstance(mode: OrderListItemsMode) = AvailableOrdersListFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(MODE, mode)
            arguments = bundle
        }
    }
}

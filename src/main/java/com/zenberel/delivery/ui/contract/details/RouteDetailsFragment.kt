/*
 * Renders a contract route's details as one RecyclerView list and sends user input to
 * RouteDetailsPresenter, which answers through the RouteDetailsView methods. Items from the
 * presenter go to a delegation adapter whose delegates pick a layout per item kind and call back
 * into the presenter, or into onRouteDetailsAction for route point rows. A bottom panel holds a
 * flipper with a status page and a start-point page. Status messages flip to the status page and
 * post a delayed collapse on a main-thread handler; onStop cancels that delay and collapses at
 * once. Pull-to-refresh asks the presenter to reload, and showItems, showEmptyState and
 * showMessage stop the spinner.
 */
package com.zenberel.delivery.ui.contract.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate as createPriceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.slotRulesAdapterDelegate
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointActivity
import com.zenberel.delivery.ui.contract.details.view_holder.cancellationAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.compositePayAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.finishingTimeAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.goOnlineAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.manualAssignOrdersAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeAddPointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeEmptyMessageAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointTitleAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.rulesAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.separatorAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignActivity
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import com.zenberel.delivery.ui.web_view.WebViewActivity
import kotlinx.android.synthetic.main.route_details_fragment.*
import contracts.ContractId
import onboarding.Onboarding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class RouteDetailsFragment : BaseMvpScreenFragment<RouteDetailsView, RouteDetailsPresenter>(), RouteDetailsView, OrderPageProvider {

    lateinit var presenterFactory: RouteDetailsItemMapper

    /**
     * Built on first use in onViewCreated; the delegate lambdas read presenter only when an item
     * is clicked, not when the adapter is built.
     */
    private val adapter by lazy { getDetailsAdapter() }

    /**
     * Main-looper handler that runs the delayed panel collapse posted by showStatusMessage.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getOrderPage() = OrderPage.ROUTE

    override fun showTitle(message: String) {
        // Failure image with presenter-supplied text; showStatusMessage makes the panel collapse
        // itself 2.5 s later.
        showStatusMessage(R.drawable.route_details_arrival_at_start_point_failure_img, message)
    }

    override fun hideOrderList() {
        // Success variant with the same status page and auto-collapse, but with a fixed string and
        // the success image instead of presenter text.
        val message = getString(R.string.route_details_arrival_at_start_success_msg)
        showStatusMessage(R.drawable.route_details_arrival_at_start_point_success_img, message)
    }

    override fun showNavigationRoute() {
        // Opens AddContractPointActivity with no extras.
        startActivity(Intent(requireContext(), AddContractPointActivity::class.java))
    }

    override fun showEmptyState() {
        // Ends the pull-to-refresh spinner before reporting the failed update, so the list is not
        // left in a refreshing state.
        swipe_refresh.isRefreshing = false
        SnackbarPlus.createForActivity(requireActivity(), SnackbarPlus.Style.ERROR, getString(R.string.route_update_failed)).show()
    }

    override fun showFullTariffDetails(details: TariffDetails) {
        FullTariffDetailsDialogFragment.show(childFragmentManager, details)
    }

    override fun showError(url: String) {
        // Opens the given URL in WebViewActivity under the contracts help title.
        WebViewActivity.start(requireContext(), url, getString(R.string.help_contracts_title), getString(R.string.error))
    }

    override fun showMessage(title: String, body: String) {
        swipe_refresh.isRefreshing = false
        // The alert is raised from the parent fragment; requireParentFragment throws
        // IllegalStateException if this fragment is not nested in one.
        requireParentFragment().showFragmentAlertWithDefaults(title = title, message = body)
    }

    override fun showOnboarding(onboarding: Onboarding) {
        OnboardingDialogFragment.newInstance(onboarding).show(childFragmentManager, null)
    }

    override fun setHeaderExpanded(expanded: Boolean) {
        // Reuses the refresh spinner as the loading indicator: true shows it and false hides it.
        swipe_refresh.isRefreshing = expanded
    }

    override fun showCancelRouteDialog(body: String, contractId: Long) {
        // Only the Yes option carries an action, sending contractId back so the presenter cancels
        // that contract.
        showFragmentAlertWithDefaults(
                icon = AlertIcon.AlertIconType.WARNING,
                title = getString(R.string.route_cancel_dialog_title),
                message = body,
                positive = AlertMessageOption(resources.getString(R.string.yes), AlertMessageOption.Style.DANGER) { presenter.onContractCancellationAcceptClicked(contractId) },
                negative = AlertMessageOption(resources.getString(R.string.no), AlertMessageOption.Style.FLAT))
    }

    override fun getScreen() = AnalyticsScreens.ROUTE_DETAILS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.route_details_fragment, container, false)
    }

    override fun onStop() {
        // Drops any pending delayed collapse first, then collapses right away, so the panel is not
        // left open while stopped and the handler does not fire after onStop.
        handler.removeCallbacks(hideBottomPanelTask)
        hideBottomPanelTask.run()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_refresh.setOnRefreshListener { presenter.onRefresh() }
        background.setOnClickListener(this::onBackgroundClicked)
        // The dimming background shows for any position other than COLLAPSED; reaching COLLAPSED,
        // for example by a background tap, also cancels the pending auto-collapse so it does not
        // fire later.
        bottom_panel.onPositionChangedCallback = { position ->
            background.setVisible(position != BottomPanel.Position.COLLAPSED)
            if (position == BottomPanel.Position.COLLAPSED) {
                handler.removeCallbacks(hideBottomPanelTask)
            }
        }

        // Starts the panel collapsed each time the view is created.
        bottom_panel.collapse(false)
        bottom_button.setOnClickListener(this::onBottomButtonClicked)
        route_details_list.layoutManager = LinearLayoutManager(context)
        route_details_list.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back saved scroll state until showItems fills the adapter, so
        // restoring does not happen against an empty list.
        route_details_list.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Runs showBottomPanel, which collapses the panel; one shared instance lets removeCallbacks
     * cancel it in onStop and on collapse.
     */
    private val hideBottomPanelTask = Runnable { showBottomPanel() }

    private fun showBottomPanel() {
        bottom_panel.collapse(true)
    }

    private fun showStatusMessage(@DrawableRes icon: Int, message: String) {
        statusImage.setImageResource(icon)
        statusText.text = message
        // Selects the status page by looking up its child index, so the order of the flipper's
        // children does not matter.
        flipper.displayedChild = flipper.indexOfChild(bottom_status_panel)
        // Schedules the collapse 2500 ms later; removeCallbacks drops every pending post of this
        // runnable, so posts from repeated messages are cancelled together.
        handler.postDelayed(hideBottomPanelTask, 2500L)
    }

    private fun onBackgroundClicked(view: View) {
        bottom_panel.collapse(true)
    }

    private fun onBottomButtonClicked(view: View) {
        // The bottom button only reports arrival confirmation; the presenter decides what to show
        // next.
        presenter.onConfirmArrivalPressed()
    }

    override fun showItems(items: List<AdapterItem>) {
        swipe_refresh.isRefreshing = false
        // Hands the presenter's items to the adapter once loading is done.
        adapter.setItems(items)
    }

    private fun getDetailsAdapter(): ListDelegationAdapter<AdapterItem> {
        // Each delegate renders one item kind; clicks go to the presenter, except that route
        // points go to onRouteDetailsAction and the manual-assign row opens ManualAssignActivity
        // directly.
        return ListDelegationAdapter(
                createPriceHeaderAdapterDelegate(
                        onExpandedChanged = { presenter.setDetailsExpanded(it) },
                        onFullDetailsPressed = { presenter.onFullTariffDetailsClicked(it) }
                ),
                rulesAdapterDelegate(),
                slotRulesAdapterDelegate { presenter.onUrlClicked(it) },
                goOnlineAdapterDelegate(),
                routePointTitleAdapterDelegate(),
                routeEmptyMessageAdapterDelegate(),
                routePointAdapterDelegate { onRouteDetailsAction(it) },
                finishingTimeAdapterDelegate(),
                cancellationAdapterDelegate { presenter.onTimeSlotPressed(it) },
                compositePayAdapterDelegate(),
                manualAssignOrdersAdapterDelegate { ManualAssignActivity.start(requireContext()) },
                separatorAdapterDelegate(),
                messageAdapterDelegate(),
                onboardingAdapterDelegate {
                    presenter.onOnboardingClicked()
                },
                routeAddPointAdapterDelegate { presenter.onScreenShown() })
    }

    private fun onRouteDetailsAction(it: RouteDetailsAction) {
        // OpenOrderAction opens the order screen for its id; StartPointInfo fills the start page,
        // switches to it and expands the panel.
        when (it) {
            is RouteDetailsAction.OpenOrderAction -> startActivity(OrderDetailsActivity.createRouteIntent(context, it.id))
            is RouteDetailsAction.StartPointInfo -> {
                date.text = it.dateTimeString
                address.text = it.address
                // Stops automatic flipping so the start page stays shown; unlike status messages,
                // no delayed collapse is posted, so the panel stays open until a background tap or
                // onStop collapses it.
                flipper.stopFlipping()
                flipper.displayedChild = flipper.indexOfChild(bottom_start_panel)
                bottom_panel.expand(true)
            }
        }
    }
}

/*
 * Shows the screen a banned courier waits on: a RecyclerView of items built by BannedPresenter, a
 * continue button and a log-out button. The fragment holds no screen logic of its own. Clicks go
 * to the presenter, and the presenter answers through BannedView methods. Those methods either
 * update the list and button or open another screen, a dialog or the chat. One adapter lives as
 * long as the fragment and is attached to the RecyclerView in onViewCreated.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chat.ChatService
import com.delivery.korea.R
import app.ui.binding.BannedFragmentBinding
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.delivery.ui.waiting_page.banned.adapter.BannedAdapter
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.pushFragmentWithDefaults
import ru.mibetec.base.ui.base.router
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding

class BannedFragment : BaseMoxyFragment<BannedPresenter>(), BannedView {

    private val bindingDelegate = viewBinding(BannedFragmentBinding::inflate)
    private val binding by bindingDelegate
    /**
     * Must be assigned before openChat runs, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chat: ChatService
    private val adapter = BannedAdapter()

    /**
     * The presenter is obtained from presenterProvider through moxyPresenter, so Moxy keeps one
     * instance across view recreation instead of building one per view.
     */
    private val presenterDelegate = moxyPresenter { presenterProvider.get() }
    override val presenter by presenterDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun openWebView(url: String) {
        WebViewActivity.start(
            requireContext(),
            url,
            getString(R.string.instruction),
            getString(R.string.error_unknown)
        )
    }

    override fun setContinueButtonVisible(visible: Boolean) {
        binding.continueToAppButton.setVisible(visible)
    }

    override fun openTopUp() {
        TopUpBalanceActivity.start(requireContext())
    }

    override fun showLogOutConfirmation(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        // Only the positive option, styled as DANGER, carries an action, and that action is
        // presenter.logOut. The negative option has no action of its own.
        showFragmentAlert(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.AlertIconType.SETTINGS,
            title = title,
            message = message,
            positive = AlertMessageOption(
                text = positiveButtonText,
                style = AlertMessageOption.Style.DANGER,
                action = { presenter.logOut() }
            ),
            negative = AlertMessageOption(
                text = negativeButtonText,
                style = AlertMessageOption.Style.FLAT
            ),
        )
    }

    override fun openCompletedOrders() {
        router().pushFragmentWithDefaults(CompletedOrdersFragment())
    }

    override fun showItems(items: List<AdapterItem>) {
        adapter.setItems(items)
    }

    override fun openChat() {
        chat.open(requireContext())
    }

    /**
     * The presenter decides the result: false while the courier is banned, otherwise it opens the
     * orders screen and returns true.
     */
    override fun onBackPressed(): Boolean {
        return presenter.handleBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound here, once the view exists. Continue goes straight to the orders screen, while log
        // out first asks for confirmation through showLogoutDialog.
        with(binding) {
            continueToAppButton.setOnClickListener { presenter.exitToOrders() }
            logOutButton.setOnClickListener { presenter.showLogoutDialog() }
            recyclerView.adapter = adapter
        }
    }

    override fun openUnauthorized() {
        UnauthorizedActivity.start(requireActivity())
    }

    override fun openStatistics() {
        ProfileActivity.start(context = requireContext(), path = ProfilePath.Statistics, openedByWaitingPage = true)
    }

    /**
     * Finishing the host activity after starting OrdersActivity stops back from returning to this
     * screen.
     */
    override fun navigateToOrders() {
        OrdersActivity.start(requireContext())
        requireActivity().finish()
    }

    companion object {

        fun newInstance(): Fragment = BannedFragment()
    }
}

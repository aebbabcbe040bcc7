/*
 * Holds the registration status screen and shows one child fragment per WaitingPageState inside
 * fragmentContainer. WaitingPagePresenter decides the state and calls showState, hideRefreshing or
 * openOrders through WaitingPageView. The fragment sends only the pull-to-refresh gesture back to
 * the presenter. The current state is never stored here: it is read back from the type of the
 * child fragment, so a repeated state does not rebuild the child. Back presses go to the child
 * when it can handle them.
 */
package com.zenberel.delivery.ui.waiting_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WaitingPageFragmentBinding
import com.delivery.korea.R
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.APPROVED
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.BANNED
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.FAILED
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.RESUBMIT
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.WAITING
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment
import ru.mibetec.base.ui.base.BackPressHandler
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

/**
 * Контейнер для отображения различных вариантов экрана "статус регистрации курьера".
 *
 * При переходе со статуса "Бан" на статус "Одобрено" производится редирект в "Заказы"
 */
class WaitingPageFragment : BaseMvpScreenFragment<WaitingPageView, WaitingPagePresenter>(), WaitingPageView {

    /**
     * Analytics screen identifier reported for this container.
     */
    override fun getScreen(): Screen =
        AnalyticsScreens.WAITING_PAGE

    /**
     * The delegate inflates the binding, and onCreateView returns its root as the fragment view.
     */
    private val binding: WaitingPageFragmentBinding by viewBinding(WaitingPageFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // The back button is hidden, and the only toolbar action added is help, which opens
        // HelpActivity tagged with the waiting-page source.
        activityBar.hideBackButton()
        activityBar.setTitle(R.string.waiting_page_title)
        activityBar.addToolbarButton(R.drawable.ic_help, R.color.gray_primary) { onHelpClicked(it) }
        // The spinner keeps turning until the presenter calls hideRefreshing, which happens when
        // the courier update succeeds or fails.
        swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    override fun hideRefreshing() = with(binding) {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The host activity is finished after Orders starts, so pressing back in Orders does not
     * return to this screen.
     */
    override fun openOrders() {
        OrdersActivity.start(requireContext())
        requireActivity().finish()
    }

    override fun showState(state: WaitingPageState) {
        // Repeating a state skips the transaction, so the child and its view state survive. For
        // example, WAITING arriving twice commits only once. The first call always commits,
        // because getCurrentState is null while the container is empty.
        if (getCurrentState() != state) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, createStateFragment(state))
                .commit()
        }
        // Title and bar visibility are refreshed on every call, even when the child fragment was
        // kept.
        val titleRes = when (state) {
            BANNED -> R.string.waiting_page_banned_title
            else -> R.string.waiting_page_title
        }
        binding.activityBar.setTitle(titleRes)
        // For BANNED the whole activity bar, help button included, is hidden. Every other state
        // shows it.
        binding.activityBar.setVisible(state != BANNED)
    }

    /**
     * Returns true only when the child is a BackPressHandler and consumed the press. With no
     * child, or a child that cannot handle it, the result is false and the caller falls back to
     * its default handling.
     */
    override fun onBackPressed(): Boolean {
        val fragment = getContainerFragment()
        return if (fragment != null && fragment is BackPressHandler) {
            fragment.onBackPressed()
        } else {
            false
        }
    }

    // region Private methods

    private fun onHelpClicked(view: View) {
        HelpActivity.start(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }

    private fun onRefreshRequested() {
        presenter.refresh()
    }

    /**
     * The safe cast yields null when the container is empty or holds something other than a
     * WaitingPageStateFragment.
     */
    private fun getContainerFragment() =
        childFragmentManager.findFragmentById(R.id.fragmentContainer) as? WaitingPageStateFragment<*, *>

    /**
     * Reverses createStateFragment by matching the child's concrete class. Both mappings must
     * change together, or showState will replace the child on every call.
     */
    private fun getCurrentState() =
        when (getContainerFragment()) {
            is WaitingForApprovalFragment -> WAITING
            is ResubmitRequisitesFragment -> RESUBMIT
            is RegistrationApprovedFragment -> APPROVED
            is RegistrationFailedFragment -> FAILED
            is BannedFragment -> BANNED
            else -> null
        }

    /**
     * The exhaustive when over the enum makes a fresh fragment for each state. A new enum value
     * will not compile until it gets a fragment here.
     */
    private fun createStateFragment(state: WaitingPageState): Fragment {
        return when (state) {
            WAITING -> WaitingForApprovalFragment.newInstance()
            RESUBMIT -> ResubmitRequisitesFragment.newInstance()
            APPROVED -> RegistrationApprovedFragment.newInstance()
            FAILED -> RegistrationFailedFragment.newInstance()
            BANNED -> BannedFragment.newInstance()
        }
    }

    // endregion -----------------

    companion object {

        // region Public methods and variables

        fun newInstance() = WaitingPageFragment()

        // endregion -------------

    }
}

/*
 * Shows the failed-registration state of the waiting page, whose only action is logging out. A
 * logout click goes to the presenter, which asks this view for a confirmation dialog. Confirming
 * logs an analytics event and returns to the presenter. The presenter logs the user out and then
 * tells the view to open the orders screen.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.delivery.korea.R
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageStateFragment
import app.ui.binding.RegistrationFailedFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LogoutEvent

class RegistrationFailedFragment :
    WaitingPageStateFragment<RegistrationFailedView, RegistrationFailedPresenter>(WaitingPageState.FAILED),
    RegistrationFailedView {

    /**
     * The presenter comes from presenterProvider through Moxy, so it lives longer than the view
     * and replays commands to each new view instance.
     */
    override val presenter: RegistrationFailedPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationFailedFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.logoutButton) as Button).setOnClickListener {
            presenter.onLogoutClicked()
        }
    }

    override fun navigateToOrders() {
        val hostActivity = requireActivity()
        hostActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        OrdersActivity.start(activity)
        // finishAffinity closes this activity and every activity below it in the task, so Back
        // from the orders screen cannot return to the waiting page.
        hostActivity.finishAffinity()
    }

    override fun showLogoutConfirmation() {
        val alert = AlertDialogBuilder()
            .setMessageRes(R.string.logout_dialog_message)
            .setTitleRes(R.string.logout_dialog_title)
            .setCancelable(true)
            .setPrimaryButtonRes(R.string.logout_button) { _, _ ->
                Analytics.logEvent(LogoutEvent)
                presenter.onLogoutConfirmed()
            }
            .setFlatButtonRes(R.string.cancel, null)
            .build()

        // requireContext throws if the fragment is no longer attached when the command arrives.
        DAlertDialog(requireContext(), alert).show()
    }

    companion object {
        fun newInstance(): RegistrationFailedFragment = RegistrationFailedFragment()
    }
}

/*
 * Shows a help menu screen as a passive view: the presenter decides what to show and calls back
 * into it to fill the list, toggle the refresh spinner, show errors or open other screens. User
 * actions (row taps, expand toggles, pull-to-refresh, logout confirmation) are sent to the
 * presenter. The HelpType set by newInstance is stored in the fragment arguments and read back
 * through helpType.
 */
package com.zenberel.delivery.ui.help.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.delivery.korea.R
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import app.help.HelpListAdapter
import kotlinx.android.synthetic.main.help_fragment.*
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LogoutEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class HelpMenuFragment : BaseMvpScreenFragment<HelpMenuView, HelpMenuPresenter>(), HelpMenuView {

    companion object Factory {

        /**
         * The "args.type" key must match the one helpType reads, or that getter will fail.
         */
        fun newInstance(type: HelpType): HelpMenuFragment {
            return HelpMenuFragment()
                .putSerializableArgument("args.type", type)
        }
    }


    /**
     * Built when the fragment is constructed, but each lambda reads presenter only when a row is
     * clicked, so the presenter does not need to exist yet at this point.
     */
    private val adapter = HelpListAdapter(
        { id -> presenter.toggleExpanded(id) },
        { id -> presenter.onDocumentClicked(id) },
        { presenter.onHelpItemClicked(it) })


    override fun getScreen(): Screen =
        AnalyticsScreens.helpMenu

    val helpType: HelpType
        get() {
            // Throws if the fragment was created without arguments or without a HelpType under
            // this key, so instances should come from newInstance.
            return requireArguments().getSerializable("args.type") as HelpType
        }

    override fun openNotifications() {
        NotificationSettingsActivity.start(requireContext())
    }

    override fun hideProgress() {
        helpRefreshLayout.isRefreshing = false
    }

    override fun openAppReports() {
        val intent = Intent(requireContext(), NewMessageActivity::class.java)
        intent.putExtra("is_report", true)
        startActivity(intent)
    }

    override fun openTestUtils() {
        TestUtilsActivity.start(requireContext())
    }

    override fun confirmLogout() {
        showFragmentAlertWithDefaults(
            icon = AlertIcon.Logout,
            title = getString(R.string.logout_dialog_title),
            message = getString(R.string.logout_dialog_message),
            positive = AlertMessageOption(
                text = getString(R.string.logout_button),
                style = AlertMessageOption.Style.DANGER
            ) {
                // Runs only on the positive button, so the logout event is logged before the
                // presenter acts, and cancelling sends nothing.
                Analytics.logEvent(LogoutEvent)
                presenter.onLogoutClicked()
            },
            negative = AlertMessageOption(
                text = getString(R.string.cancel),
                style = AlertMessageOption.Style.FLAT
            )
        )

    }

    override fun setTitle(title: String) {
        activityBar.setTitle(title)
    }

    override fun showError(errorMessage: String) {
        // Inline error text, kept visible until clearItems hides it again.
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = errorMessage
    }

    override fun clearItems() {
        // Only hides the error text; the list contents change only through setItems.
        errorTextView.visibility = View.GONE
    }

    override fun showProgress() {
        helpRefreshLayout.isRefreshing = true
    }

    override fun openAbout() {
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    override fun openPdf(url: String) {
        FileHelper.openUrl(requireContext(), url)
    }

    override fun showRefreshError(errorMessage: String) {
        // Refresh failures appear as an alert dialog instead of the inline error text used by
        // showError.
        showFragmentAlertWithDefaults(message = errorMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.help_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpRecyclerView.run {
            // Inside run, this is the RecyclerView, so the fragment's own context and adapter need
            // the qualified this@HelpMenuFragment; a bare adapter would mean RecyclerView.adapter.
            layoutManager = LinearLayoutManager(this@HelpMenuFragment.context)
            val dividerItemDecoration =
                DividerItemDecoration(helpRecyclerView.context, DividerItemDecoration.VERTICAL)
            helpRecyclerView.addItemDecoration(dividerItemDecoration)
            adapter = this@HelpMenuFragment.adapter
        }

        // Pull-to-refresh asks the presenter to reload, and the presenter then ends the spinner
        // through hideProgress.
        helpRefreshLayout.setOnRefreshListener { presenter.onRefreshTriggered() }
    }

    override fun onLoggedOut() {
        val activity = requireActivity()
        // Applies a slide-left transition to the switch from this screen to the orders screen.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        OrdersActivity.start(requireContext())
        // Finishes this activity and those below it in the task that share its affinity, so after
        // logout the newly started OrdersActivity is left as the visible screen.
        activity.finishAffinity()
    }


    override fun setItems(viewItems: List<AdapterItem>) {
        adapter.setItems(viewItems)
    }

    override fun openDocument(name: String, url: String) {
        // Pushes the article screen through the base class's router, passing the document name and
        // URL.
        router.navigateTo(HelpInstructionFragment.newInstance(name, url))
    }
}

/*
 * Hosts the root navigation flow: it keeps the starting order page and a working-hint flag in its
 * arguments, gets its presenter through Moxy, and carries out the presenter's commands. These
 * commands show the GST warning and invite-friends alerts, open the promo-code profile screen, or
 * replace the task with the waiting page.
 */
package com.zenberel.delivery.ui.root

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment

class RootFlowFragment : BaseMoxyFlowFragment<RootFlowPresenter>(), RootFlowView {

    companion object {
        @JvmStatic
        fun newInstance(page: OrderPage?, showWorkingHint: Boolean): Fragment {
            return RootFlowFragment().apply {
                arguments = Bundle().apply {
                    page?.let {
                        putSerializable("args.page", it)
                    }
                    putBoolean("args.show.working.hint", showWorkingHint)
                }
            }
        }
    }

    val showWorkingHint: Boolean
        get() = arguments?.getBoolean("args.show.working.hint") ?: false

    /**
     * The safe cast yields null both when no page was stored and when the stored value is not an
     * OrderPage.
     */
    val orderPage: OrderPage?
        get() = arguments?.getSerializable("args.page") as? OrderPage

    override val presenter: RootFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        RootFlowPresenter::class.java.name + ".presenter"
    ) {
        // This runs only when Moxy holds no presenter under the tag above, so a retained presenter
        // is reused instead of being rebuilt.
        presenterProvider.get()
    }

    override fun showGstWarningDialog(
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String
    ) {
        showFragmentAlert(
            title = title,
            message = message,
            positive = AlertMessageOption(positiveButton, AlertMessageOption.Style.PRIMARY) { presenter.onGstWarningAccepted() },
            negative = AlertMessageOption(negativeButton, AlertMessageOption.Style.FLAT) { presenter.onGstWarningDismissed() }
        )
    }

    override fun openWaitingPage() {
        startActivity(WaitingPageActivity.createIntent(requireContext()))
        // Finishing the affinity after starting the waiting page closes the task's existing
        // activities, so Back cannot return to the root flow.
        requireActivity().finishAffinity()
    }

    override fun showInviteFriendsDialog() {
        showFragmentAlert(
            message = getString(R.string.invite_friend_suggestion),
            positive = AlertMessageOption(getString(R.string.ok), AlertMessageOption.Style.PRIMARY) {
                // CLEAR_TOP with SINGLE_TOP reuses a ProfileActivity already in the task and drops
                // the activities above it, instead of stacking a new copy.
                startActivity(
                    ProfileActivity.createIntent(requireContext(), ProfilePath.PromoCodes)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            },
            negative = AlertMessageOption(getString(R.string.cancel), AlertMessageOption.Style.FLAT)
        )
        // The suggestion is marked shown as soon as the alert appears, whichever button is tapped
        // later.
        presenter.onInviteFriendsShown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_flow, container, false)
    }

    override val containerId: Int = R.id.container
}

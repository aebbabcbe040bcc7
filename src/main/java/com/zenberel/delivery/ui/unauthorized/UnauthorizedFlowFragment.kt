/*
 * Fragment side of the unauthorized flow: it hosts child screens in its root view and carries out
 * the navigation commands its presenter issues. The other-device flag travels from the activity
 * into this fragment's arguments and is read by the presenter module when the presenter is built.
 * Leaving for orders or profile starts that activity and then closes the current task's
 * activities, so the unauthorized screens cannot be reached with Back.
 */
package com.zenberel.delivery.ui.unauthorized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.profile.ProfileActivity
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.Retainable
import ru.mibetec.base.utils.Coordinates

internal class UnauthorizedFlowFragment : BaseMoxyFlowFragment<UnauthorizedFlowPresenter>(),
    UnauthorizedFlowView,
    Retainable<(String, Coordinates) -> Unit> {

    override val containerId = R.id.rootView

    /**
     * Moxy keeps the presenter under this tag, so presenterProvider is asked for one only when
     * none is stored for it.
     */
    override val presenter: UnauthorizedFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UnauthorizedFlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    companion object {

        fun newInstance(isLoggedOutByAnotherDevice: Boolean): UnauthorizedFlowFragment = UnauthorizedFlowFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isLoggedOutByAnotherDevice", isLoggedOutByAnotherDevice)
            }
        }
    }

    val isLoggedOutByAnotherDevice: Boolean
        get() = arguments?.getBoolean("isLoggedOutByAnotherDevice") ?: false

    override fun openOrders() {
        OrdersActivity.start(requireContext())
        requireActivity().finishAffinity()
    }

    override fun restartActivity() {
        val activity = requireActivity()

        // Finishing and relaunching with the same intent keeps its extras, including the
        // other-device flag, and the empty animations hide the swap.
        activity.finish()
        activity.overridePendingTransition(R.anim.none, R.anim.none)
        activity.startActivity(activity.intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.trivial_flow_fragment, container, false)
        return view
    }

    override fun openProfile() {
        ProfileActivity.start(requireContext())
        requireActivity().finishAffinity()
    }

    override fun showAlert(title: CharSequence, message: CharSequence) {
        showFragmentAlertWithDefaults(icon = AlertIcon.Warning, title = title, message = message)
    }
}

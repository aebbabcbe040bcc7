/*
 * Hosts the authorization flow: it inflates the flow layout, gives its rootView id as the
 * container id, and gets its Moxy presenter from presenterProvider. The presenter's two view calls
 * only toggle the progress bar: showCodeScreen shows it and showNumberScreen hides it. The
 * analytics screen reported is AUTHORIZATION_FLOW.
 */
package com.zenberel.delivery.ui.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.authorization_flow_fragment.*
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class AuthorizationFlowFragment : BaseMoxyFlowFragment<AuthorizationFlowPresenter>(),
    AuthorizationFlowView {

    companion object {
        fun create() = AuthorizationFlowFragment()
    }

    override val screen: Screen
        get() = AnalyticsScreens.AUTHORIZATION_FLOW

    override val containerId: Int = R.id.rootView

    override val presenter: AuthorizationFlowPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.authorization_flow_fragment, container, false)
    }

    /**
     * Used by the presenter as the show-progress step while the A/B config and registration form
     * load.
     */
    override fun showCodeScreen() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Used as the hide-progress step once that load ends.
     */
    override fun showNumberScreen() {
        progressBar.visibility = View.GONE
    }
}

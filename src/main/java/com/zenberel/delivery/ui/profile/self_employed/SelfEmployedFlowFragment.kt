/*
 * Container fragment for the self-employed flow. It inflates a layout whose rootView holds the
 * child screens and reports the selfEmployed analytics screen. Its presenter comes from
 * presenterProvider through moxyPresenter, which keeps one presenter across recreations. That
 * presenter chooses the screen that fills the container.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class SelfEmployedFlowFragment() : BaseMoxyFlowFragment<SelfEmployedFlowPresenter>(), SelfEmployedFlowView {

    override val screen: Screen
        get() = AnalyticsScreens.selfEmployed

    override val presenter: SelfEmployedFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trivial_flow_fragment, container, false)
    }

    /**
     * Must match the id of the container view inside trivial_flow_fragment.
     */
    override val containerId: Int = R.id.rootView

    companion object {
        fun newInstance(): SelfEmployedFlowFragment {
            return SelfEmployedFlowFragment()
        }
    }
}

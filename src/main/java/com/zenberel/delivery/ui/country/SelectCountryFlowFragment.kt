/*
 * Hosts the country-selection flow: an empty container layout into which the flow presenter places
 * child screens. Moxy creates the presenter by taking it from presenterProvider and casting it,
 * and keys it by the presenter class name. Analytics reports the screen as selectCountry.
 */
package com.zenberel.delivery.ui.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class SelectCountryFlowFragment : BaseMoxyFlowFragment<SelectCountryFlowPresenter>(), MvpView {

    override val presenter: SelectCountryFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SelectCountryFlowPresenter::class.java.name + ".presenter"
    ) {
        // The cast throws ClassCastException if the provider returns another presenter type.
        presenterProvider.get() as SelectCountryFlowPresenter
    }

    private val rootViewId = R.id.rootView

    override val screen: Screen
        get() = AnalyticsScreens.selectCountry

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.trivial_flow_fragment, container, false)
    }

    /**
     * Child screens of the flow are placed in the view with this id, taken from R.id.rootView.
     */
    override val containerId: Int = rootViewId

    companion object {
        fun create(): SelectCountryFlowFragment = SelectCountryFlowFragment()
    }
}

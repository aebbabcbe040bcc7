/*
 * Hosts the self-employed registration flow: it inflates the flow layout, and its presenter, built
 * by presenterProvider, places step screens into the container view.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment

class SelfEmployedRegistrationFlowFragment : BaseMoxyFlowFragment<SelfEmployedRegistrationFlowPresenter>(), MvpView {

    /**
     * moxyPresenter keeps the presenter across configuration changes; the cast fails unless the
     * provider yields this presenter type.
     */
    override val presenter: SelfEmployedRegistrationFlowPresenter by moxyPresenter { presenterProvider.get() as SelfEmployedRegistrationFlowPresenter }

    /**
     * Must name a view inside self_employed_registration_fragment.
     */
    override val containerId: Int = R.id.rootView

    companion object {
        fun create() = SelfEmployedRegistrationFlowFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.self_employed_registration_fragment, container, false)
    }

}

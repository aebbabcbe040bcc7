/*
 * Serves as the container fragment for the add-contract-point flow, and its presenter switches the
 * nested screens. Moxy keeps one presenter, obtained from presenterProvider, across configuration
 * changes, and that presenter calls hideKeyboard through the view interface. The fragment's own
 * view is just the trivial flow layout, and containerId names R.id.rootView as the place where
 * child screens go.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.hideKeyboard

class AddContractPointFlowFragment: BaseMoxyFlowFragment<AddContractPointFlowPresenter>(), AddContractPointFlowView {

    override val containerId: Int = R.id.rootView

    override val presenter by moxyPresenter { presenterProvider.get() }

    override fun hideKeyboard() {
        // Does nothing when the view has not been created yet or is already destroyed.
        view?.let { it.hideKeyboard() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.trivial_flow_fragment, container, false)
        return view
    }

    companion object {
        fun create(): AddContractPointFlowFragment {
            return AddContractPointFlowFragment()
        }
    }
}

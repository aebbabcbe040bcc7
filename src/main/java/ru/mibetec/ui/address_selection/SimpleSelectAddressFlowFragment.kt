/*
 * Hosts the simple address-selection flow: it stores the screen parameters in its arguments, keeps
 * the selection callback through Retainable and gets its presenter from presenterProvider.
 * newInstance is expected to create it so that the arguments and callback are set before the
 * presenter provider reads them.
 */
package ru.mibetec.ui.address_selection

import com.delivery.korea.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.Retainable
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressFlowFragment :
    BaseMoxyFlowFragment<SimpleSelectAddressFlowPresenter>(),
    MvpView, Retainable<(String, Coordinates?) -> Unit> {

    /**
     * The lazy read happens on first access, and it throws if the arguments or the "parameters"
     * entry written by newInstance are missing.
     */
    val parameters by lazy { requireArguments().getParcelable<SelectAddressFragment.Parameters>("parameters")!! }

    /**
     * This layout id is handed to BaseMoxyFlowFragment as the flow's container.
     */
    override val containerId = R.id.container

    /**
     * moxyPresenter builds the presenter through the provider when it is first needed, and Moxy
     * keeps it across configuration changes.
     */
    override val presenter: SimpleSelectAddressFlowPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.simple_select_address_flow_fragment, container, false)
    }

    companion object Factory {
        fun newInstance(
            title: String,
            emptyQueryHint: String,
            initialSelectionMode: AddressSelectionMode,
            initialAddress: String,
            onAddressSelected: (String, Coordinates?) -> Unit
        ): SimpleSelectAddressFlowFragment {
            return SimpleSelectAddressFlowFragment().also {
                // Only the four parcelable values go into the Bundle under the "parameters" key,
                // since the lambda cannot be parcelled.
                it.arguments = Bundle().apply {
                    putParcelable(
                        "parameters",
                        SelectAddressFragment.Parameters(
                            title,
                            emptyQueryHint,
                            initialSelectionMode,
                            initialAddress
                        )
                    )
                }
                // The callback is handed over separately through Retainable's setCallback.
                it.setCallback(onAddressSelected)
            }
        }
    }
}

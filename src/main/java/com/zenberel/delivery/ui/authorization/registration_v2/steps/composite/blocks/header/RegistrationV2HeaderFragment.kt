/*
 * Renders one header block of a composite registration step: a title, an optional divider and
 * optional extra top padding, each applied only when the Moxy presenter from the injected provider
 * calls the matching view method.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import app.ui.binding.RegistrationV2HeaderFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.viewBinding

class RegistrationV2HeaderFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2HeaderPresenter>(),
    RegistrationV2HeaderView {

    override val presenter: RegistrationV2HeaderPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: RegistrationV2HeaderFragmentBinding by viewBinding(RegistrationV2HeaderFragmentBinding::inflate)

    override fun showDivider() {
        binding.divider.visibility = View.VISIBLE
    }

    override fun setTopPadding(topPadding: Int) {
        // The 8 is added before conversion, so the presenter's 16 becomes 24 before
        // fragmentDpToPxInt; only the top padding changes and the other three sides keep their
        // values.
        val padding = fragmentDpToPxInt(topPadding + 8)
        binding.root.setPadding(binding.root.paddingLeft, padding, binding.root.paddingRight, binding.root.paddingBottom)
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Returns the view-binding root, which is the view every setter above writes to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root
}

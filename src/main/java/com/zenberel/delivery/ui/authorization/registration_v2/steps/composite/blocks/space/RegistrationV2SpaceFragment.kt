/*
 * Shows an empty vertical gap inside a composite registration step. The fragment inflates a layout
 * that holds spaceView, and it resizes that view when its presenter sends setHeight.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationSpaceBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.viewBinding

class RegistrationV2SpaceFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2SpacePresenter>(),
    RegistrationV2SpaceView {

    // region Presenter
    override val presenter: RegistrationV2SpacePresenter by moxyPresenter {
        // moxyPresenter creates the presenter through presenterProvider on first access and keeps
        // it in Moxy's store, so a recreated fragment receives the same instance.
        presenterProvider.get()
    }
    // endregion

    // region Binding
    private val binding by viewBinding(RegistrationSpaceBinding::inflate)
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun setHeight(height: Int) {
        // The presenter sends decor.sizeDip, which fragmentDpToPxInt converts first. Changing
        // layoutParams in place does not start a layout pass by itself, so requestLayout follows.
        binding.spaceView.layoutParams.height = fragmentDpToPxInt(height)
        binding.spaceView.requestLayout()
    }
}

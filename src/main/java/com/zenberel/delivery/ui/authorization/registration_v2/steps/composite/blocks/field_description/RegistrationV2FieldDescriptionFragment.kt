/*
 * Fragment that shows one description block of a composite registration step as a single text
 * view. The presenter comes from the inherited presenterProvider and pushes the text through
 * showDescription.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.RegistrationV2FieldDescriptionFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.viewBinding

class RegistrationV2FieldDescriptionFragment : RegistrationV2CompositeBlockFragment<RegistrationV2FieldDescriptionPresenter>(), RegistrationV2FieldDescriptionView {

    override val presenter: RegistrationV2FieldDescriptionPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2FieldDescriptionFragmentBinding::inflate)

    /**
     * The layout comes from the viewBinding delegate, so inflater and container are not used here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    /**
     * Replaces the whole text; Moxy replays the last call after the view is recreated.
     */
    override fun showDescription(text: String) {
        binding.textView.text = text
    }
}

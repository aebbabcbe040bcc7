/*
 * Fragment for the GST compliance acknowledgement block, made of a checkbox, its title and a
 * required marker. User toggles, on the box or on its title, go to the presenter's
 * setAcknowledged. The presenter in turn drives the title, the marker's visibility and the checked
 * state through the view methods.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.RegistrationV2GstComplianceFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationV2GstComplianceFieldFragment : RegistrationV2CompositeBlockFragment<RegistrationV2GstComplianceFieldPresenter>(), RegistrationV2GstComplianceFieldView {

    override val presenter: RegistrationV2GstComplianceFieldPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2GstComplianceFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            // Android also calls this listener when setChecked changes the state in code, so a
            // restored value is written back to the field unchanged.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                presenter.setAcknowledged(isChecked)
            }
            // Tapping the title toggles the box, which then reports the change through the
            // listener above.
            title.setOnClickListener { binding.checkbox.toggle() }
        }
    }

    override fun showTitle(text: String) {
        with(binding) {
            TextViewUtils.setText(title, text)
        }
    }

    override fun setRequiredVisible(visible: Boolean) {
        with(binding) {
            required.setVisibleOrInvisible(visible)
        }
    }

    override fun setChecked(checked: Boolean) {
        with(binding) {
            checkbox.isChecked = checked
            // Skips the check animation so the restored state shows at once.
            checkbox.jumpDrawablesToCurrentState()
        }
    }
}

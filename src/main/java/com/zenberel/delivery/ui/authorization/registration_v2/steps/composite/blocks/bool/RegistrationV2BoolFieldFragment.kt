/*
 * Shows a boolean registration field as a switch with a title. The user's toggles go to the
 * presenter through onCheckedChange. The presenter writes the value into the form field and echoes
 * it back through setChecked, so a recreated view shows the stored value.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.RegistrationV2BoolFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.bindText
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationV2BoolFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2BoolFieldPresenter>(),
    BoolFieldView {

    /**
     * moxyPresenter keeps the presenter across view recreation, so presenterProvider is only asked
     * again when the presenter is actually gone.
     */
    override val presenter: RegistrationV2BoolFieldPresenter
            by moxyPresenter {
                presenterProvider.get()
            }

    private val binding: RegistrationV2BoolFieldFragmentBinding by viewBinding(RegistrationV2BoolFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is attached only once the view exists. When setChecked sets the value the
        // switch already shows, no callback fires, because CompoundButton notifies only on a real
        // change.
        binding.switcher.setOnCheckedChangeListener(this::onCheckedChanged)
        binding.titleView.setOnClickListener(this::onTitleClicked)
    }

    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        presenter.onCheckedChange(isChecked)
    }

    private fun onTitleClicked(v: View) {
        // Tapping the title toggles the switch, so the change reaches the presenter through the
        // same checked-change listener as a direct tap.
        binding.switcher.toggle()
    }

    override fun setTitle(text: String) {
        binding.titleView.bindText(text)
    }

    override fun setRequiredVisible(visible: Boolean) {
        binding.requiredView.setVisibleOrInvisible(visible)
    }

    override fun setChecked(checked: Boolean) {
        binding.switcher.isChecked = checked
        // This skips the toggle animation, so a restored state appears at once instead of
        // animating in.
        binding.switcher.jumpDrawablesToCurrentState()
    }
}

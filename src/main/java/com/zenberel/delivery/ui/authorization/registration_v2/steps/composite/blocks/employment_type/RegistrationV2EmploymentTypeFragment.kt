/*
 * Shows the employment-type choice as a RadioGroup of generated radio buttons. Each button is
 * followed by a divider. A checked button's position is turned into an item index and sent to the
 * presenter. The presenter updates the field and calls showItems, which updates the buttons in
 * place or rebuilds them.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.delivery.korea.R
import app.ui.binding.RegistrationV2EmploymentTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.fragmentDpToPxInt as dpToPxInt
import ru.mibetec.base.utils.viewBinding

class RegistrationV2EmploymentTypeFragment : RegistrationV2CompositeBlockFragment<RegistrationV2EmploymentTypePresenter>(),
    RegistrationV2EmploymentTypeView {

    override val presenter: RegistrationV2EmploymentTypePresenter  by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: RegistrationV2EmploymentTypeFragmentBinding
            by viewBinding(RegistrationV2EmploymentTypeFragmentBinding::inflate)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RadioGroup =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.group.setOnCheckedChangeListener(optionChangeListener)
    }

    /**
     * The listener is kept in a field so that showItems can detach and reattach the same instance.
     */
    private val optionChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        onOptionChecked(group, checkedId)
    }

    private fun createOptionButton(registrationItem: RegistrationV2EmploymentTypeItem): RadioButton =
        AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2EmploymentTypeFragment.context, R.style.Text_Body1_Regular)
            // Each button gets a unique generated id. RadioGroup tracks the checked button by id,
            // and onOptionChecked looks the button up with findViewById.
            id = ViewCompat.generateViewId()
            isChecked = registrationItem.checked
            text = registrationItem.title
            // The tag holds the type name taken from the item.
            tag = registrationItem.tag
            setPadding(dpToPxInt(12), dpToPxInt(6), 0, dpToPxInt(6))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dpToPxInt(16)
                marginEnd = dpToPxInt(16)
            }
                minHeight = dpToPxInt(55)
        }

    /**
     * A 1 dp divider inset from the start edge. It is added after every button, which keeps the
     * index/2 mapping in onOptionChecked valid.
     */
    private fun createDivider(): View =
        View(context).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPxInt(1)
            ).apply {
                marginStart = dpToPxInt(16)
            }
        }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        // every option button is followed by a divider
        val id = group.indexOfChild(group.findViewById(checkedId)) / 2
        if (id >= 0) {
            presenter.selectItem(id)
        }
    }

    override fun showItems(items: List<RegistrationV2EmploymentTypeItem>) {
        // The listener is detached while buttons are changed by code, so setting isChecked does
        // not call presenter.selectItem and trigger another showItems.
        binding.group.setOnCheckedChangeListener(null)
        val buttons = binding.group.children.filterIsInstance(RadioButton::class.java).toList()
        // When the button count matches, the existing buttons are updated in place. Otherwise the
        // group is rebuilt as button and divider pairs in the order of items.
        if (buttons.size == items.size) {
            items.forEachIndexed { i, item ->
                val button = buttons[i]
                button.isChecked = item.checked
                button.text = item.title
                button.tag = item.tag
            }
        } else {
            binding.group.removeAllViews()
            items.forEach {
                binding.group.addView(createOptionButton(it))
                binding.group.addView(createDivider())
            }
        }
        binding.group.setOnCheckedChangeListener(optionChangeListener)
    }

    override fun showError(tag: String) {
        // This only sets the group's tag to the given name; no error text is shown here.
        binding.group.tag = tag
    }
}

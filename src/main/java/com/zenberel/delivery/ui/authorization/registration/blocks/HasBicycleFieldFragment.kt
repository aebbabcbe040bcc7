/*
 * Presents field.hasBicycle as a yes/no single choice. While the fragment is started it listens to
 * the field and redraws the options whenever the field reports a change.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BicycleField

class HasBicycleFieldFragment : SingleChoiceFieldFragment<BicycleField>(), BicycleField.BicycleListener {

    override fun getParam() = RegistrationParam.HAS_BICYCLE

    override fun getOptionCount() = 2

    /**
     * Index 0 is "yes" and index 1 is "no". Their checked flags are opposite, so exactly one
     * option is checked, e.g. hasBicycle = false checks index 1.
     */
    override fun getOption(index: Int): ChoiceOption {
        return when (index) {
            0 -> ChoiceOption(resources.getString(R.string.yes), field.hasBicycle)
            1 -> ChoiceOption(resources.getString(R.string.no),  !field.hasBicycle)
            else -> throw IllegalArgumentException("only two items exist")
        }
    }

    override fun onOptionSelected(index: Int) {
        if (index == 0) {
            field.hasBicycle = true
        } else {
            field.hasBicycle = false
        }
    }

    /**
     * This listener callback only arrives between onStart and onStop, while the view that
     * refreshOptions needs exists.
     */
    override fun invoke() {
        refreshOptions()
    }

    override fun onStart() {
        super.onStart()

        field.addListener(this)
    }

    override fun onStop() {
        // The listener is removed before super.onStop, so the field does not call into this
        // fragment once it has stopped.
        field.removeListener(this)

        super.onStop()
    }

    companion object {
    }
}

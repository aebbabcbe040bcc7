package com.zenberel.delivery.model.registration.form.structure

import registration.form.step.RegistrationFormStep
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The details of the registration form configuration.
 *
 * @param steps The full set of the screen configs which make up the registration form.
 * @param currentStep The next screen to show to the user.
 * @property title The title to be shown on the current step.
 * @property subtitle The subtitle to be shown on the current step.
 * @property verificationSpec A specification of how the courier should be verified.
 */
class RegistrationForm private constructor(
    val steps: List<RegistrationFormStep>,
    currentStep: RegistrationFormStep,
) {
    var title: String? = null
    var subtitle: String? = null
    var verificationSpec: VerificationSpec? = null
    /**
     * Both factories start the form at the first step.
     */
    var currentStep = currentStep

    /**
     * Returns the first field of exactly the queried class across all steps, including invisible elements.
     *
     * @return The field, or `null` if no field is present.
     */
    fun <T: RegistrationField> findField(fieldClass: Class<T>): T? {
        // The match is by exact runtime class, so subclasses of fieldClass are not found; hidden
        // items are searched too.
        val interestingItems = steps.flatMap { it.blocks }.filter { it.javaClass == fieldClass }
        val item = interestingItems.firstOrNull { it.javaClass == fieldClass }
        // Returns null when no item matched.
        return item as? T
    }

    /**
     * Sets the visibility of all form items whose label equals the given control group.
     */
    fun setGroupVisible(controlGroup: String, visible: Boolean) {
        // Blocks from every step are scanned, so one label can group items across several steps.
        val formGroupItems = steps.flatMap { it.blocks }
        val selectedItems = formGroupItems.filter { it.label == controlGroup }
        for (item in selectedItems) {
            item.isVisible = visible
        }
    }

    enum class Version {
        V1,
        V2,
    }

    companion object {
        fun createFromBlocks(vararg allBlocks: List<FormItem>): RegistrationForm {
            val steps = ArrayList<RegistrationFormStep>(allBlocks.size)
            // Each vararg list becomes one step, numbered by its position from 0, with 0 as the
            // second argument.
            for ((stepNo, blocks) in allBlocks.withIndex())
                steps.add(RegistrationFormStep(stepNo, 0, blocks))
            // Links the steps into a chain in argument order; the first step keeps no previous and
            // the last no next.
            for ((index, step) in steps.withIndex()) {
                if (index > 0)
                    step.previous = steps[index - 1]
                if (index < steps.size - 1)
                    step.next = steps[index + 1]
            }
            // Needs at least one block list; with no arguments steps[0] throws
            // IndexOutOfBoundsException.
            return RegistrationForm(steps, steps[0])
        }

        fun createFromSpecs(vararg specs: Pair<Int, List<FormItem>>): RegistrationForm {
            val steps = ArrayList<RegistrationFormStep>(specs.size)
            for ((stepNo, stepSpec) in specs.withIndex()) {
                // The step number is the position index; the pair's first value is passed
                // separately as the second argument.
                steps.add(RegistrationFormStep(stepNo, stepSpec.first, stepSpec.second))
            }
            for ((index, step) in steps.withIndex()) {
                if (index > 0)
                    step.previous = steps[index - 1]
                if (index < steps.size - 1)
                    step.next = steps[index + 1]
            }
            return RegistrationForm(steps, steps[0])
        }
    }
}

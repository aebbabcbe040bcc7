/*
 * Feeds one RegistrationFormStep to the composite step view and relays navigation to the
 * coordinator. On the first view attach it sets the toolbar texts and the button label, then sends
 * the step's blocks. It then subscribes to each block's visibility changes, so showing or hiding a
 * form item toggles its fragment. Continue and back clicks pass only the step index, and the
 * coordinator decides what happens next.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.FormItem
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepActions
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpenedEvent
import registrationflow.RegistrationStepListener as Coordinator

class RegistrationV2CompositeStepPresenter(
    private val registrationForm: RegistrationForm,
    val registrationStep: RegistrationFormStep,
    private val coordinator: Coordinator,
    private val strings: StringResources,
) : BaseMoxyPresenter<RegistrationV2CompositeStepView>(), RegistrationV2StepActions {

    /**
     * Turns an item into its position in registrationStep.blocks, the same list in the same order
     * that was given to showBlocks, so the index matches the block fragment's blockIndex.
     */
    private val blockListener = object : FormItem.FormItemListener {
        override fun onVisibilityChanged(item: FormItem, isVisible: Boolean) {
            val index = registrationStep.blocks.indexOf(item)
            if (isVisible) {
                viewState.showBlock(index)
            } else {
                viewState.hideBlock(index)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setSubtitle(strings.getString(registrationStep.title))
        // Example: a step with index 2 in a form of 5 steps formats current_step as "3" and
        // total_steps as "5".
        viewState.setTitle(
            strings.getFormattedString(
                R.string.registration_step_title,
                "current_step" to (registrationStep.index + 1).toString(),
                "total_steps" to registrationForm.steps.size.toString()
            )
        )

        if (registrationStep.isLast) {
            viewState.setButtonText(strings.getString(R.string.registration_register))
        } else {
            viewState.setButtonText(strings.getString(R.string.registration_continue))
        }

        // Blocks are sent before the listeners are attached, so visibility commands are queued
        // after showBlocks and reach the view only once the block fragments exist.
        viewState.showBlocks(registrationStep.blocks)

        registrationStep.blocks.forEach { it.addListener(blockListener) }

        Analytics.logEvent(RegistrationFormOpenedEvent(registrationStep.index))
    }

    /**
     * Undoes the addListener calls from onFirstViewAttach, so the step's items stop calling into
     * this presenter.
     */
    override fun onPresenterDestroyed() {
        registrationStep.blocks.forEach { it.removeListener(blockListener) }
    }

    fun goForward() {
        coordinator.onContinueClick(registrationStep.index)
    }

    fun goBack() {
        coordinator.onBackClick(registrationStep.index)
    }

    /**
     * Loading requests from RegistrationV2StepActions go through viewState, so a view that
     * attaches later still ends up in the most recent loading state.
     */
    override fun showLoading() {
        viewState.showLoading2()
    }

    override fun hideLoading() {
        viewState.hideLoading2()
    }
}

/*
 * Holds the logic for a registration step whose first block is a single or dual image field. It
 * fills that field from picked bitmaps and asks the coordinator to move forward or back by step
 * index. After each pick it recomputes the action button: a filled field gets continue, or
 * register on the last step, plus retake controls, and an unfilled field gets upload.
 * onFirstViewAttach sets the static texts once, and Moxy replays them to any later view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.graphics.Bitmap
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.DualImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TitledField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepActions
import registrationflow.RegistrationStepListener as Coordinator
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpenedEvent

class RegistrationV2PhotoStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val coordinator: Coordinator,
    private val strings: StringResources
) : BaseMoxyPresenter<RegistrationV2PhotoStepView>(), RegistrationV2StepActions {

    // Set while the first of two photos of a dual image field is being picked
    private var awaitingReplacement = false

    /**
     * Only the first block of the step is used. The cast throws if that block is not a
     * TitledField, and for any other TitledField subtype, picking and selection do nothing.
     */
    private val imageField: TitledField = registrationStep.blocks.first() as TitledField

    private fun updateActionButton() {
        if (imageField.isFilled()) {
            viewState.showRetakeControls()
            if (registrationStep.isLast) {
                viewState.setButtonTitle(strings.getString(R.string.registration_register))
            } else {
                viewState.setButtonTitle(strings.getString(R.string.registration_continue))
            }
        } else {
            viewState.hideRetakeControls()
            viewState.setButtonTitle(strings.getString(R.string.registration_upload_photo))
        }
    }

    /**
     * A dual field always starts from its first photo, even on retake, so both photos are replaced
     * in order.
     */
    private fun requestPhotoPick() {
        if (imageField is RegistrationSingleImageField) {
            viewState.pickImage(imageField.photo)
        } else if (imageField is DualImageField) {
            awaitingReplacement = true
            viewState.pickImage(imageField.firstPhoto)
        }
    }

    /**
     * The same button either continues or uploads: with the field filled it advances, otherwise it
     * starts a pick.
     */
    fun onNextClicked() {
        if (imageField.isFilled()) {
            coordinator.onContinueClick(registrationStep.index)
        } else {
            requestPhotoPick()
        }
    }

    fun onBackClicked() {
        coordinator.onBackClick(registrationStep.index)
    }

    /**
     * Dual trace: a pick sets the flag and asks for the first photo, its result stores firstValue
     * and immediately requests the second photo, and that result stores secondValue. If the second
     * pick is cancelled, the flag is already clear, so the next photo lands in secondValue. On the
     * last step a filled field does not auto-advance, and the user presses register instead.
     */
    fun onPhotoSelected(photo: Bitmap) {
        if (imageField is RegistrationSingleImageField) {
            imageField.value = photo
            if (!registrationStep.isLast) {
                coordinator.onContinueClick(registrationStep.index)
            }
        } else if (imageField is DualImageField) {
            if (awaitingReplacement) {
                awaitingReplacement = false
                imageField.firstValue = photo
                viewState.pickImage(imageField.secondPhoto)
            } else {
                imageField.secondValue = photo
                if (!registrationStep.isLast) {
                    coordinator.onContinueClick(registrationStep.index)
                }
            }
        }
        // This runs after every selection, including the first of two dual photos, and the button
        // follows whatever isFilled reports at that point.
        updateActionButton()
    }

    fun onRetakeRequested() {
        requestPhotoPick()
    }

    override fun hideLoading() {
        viewState.hideLoading()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSubtitle(strings.getString(registrationStep.title))
        // Step numbers are shown one-based: index 0 of a five-step form gives current_step 1 and
        // total_steps 5.
        viewState.setToolbarTitle(
            strings.getFormattedString(
                R.string.registration_step_title,
                "current_step" to (registrationStep.index + 1).toString(),
                "total_steps" to registrationForm.steps.size.toString()
            )
        )
        // A zero hint or explanation layout means none is set, and then the view call is skipped.
        if (imageField.hint != 0) {
            viewState.setDescription(strings.getString(imageField.hint))
        }
        viewState.setRetakeTitle(strings.getString(R.string.registration_retake_photo_button))
        viewState.setRetakeDescription(strings.getString(R.string.registration_retake_photo_description))


        if (imageField.explanationLayout != 0) {
            viewState.setPhotoLayout(imageField.explanationLayout)
        }
        updateActionButton()
        // This is logged only on the first attach, so a recreated view does not log the opening
        // again.
        Analytics.logEvent(RegistrationFormOpenedEvent(registrationStep.index))
    }

    /**
     * Required by RegistrationV2StepActions; it only forwards to the view.
     */
    override fun showLoading() {
        viewState.showLoading()
    }
}

/*
 * Maps a registration step index to one of three step screen types, plus a phone re-verification
 * screen. The index is never adjusted. For example, getNextStepScreen(2) yields
 * PhotoStepScreen(2), not step 3.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration_v2.StepScreenFactory
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepScreen
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.PhotoStepScreen
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepScreen
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationV2ScreenFactory: StepScreenFactory {
    /**
     * Each of the three step methods builds a different screen class from the same unmodified
     * index.
     */
    override fun getStepScreen(stepIndex: Int): RegistrationV2RegionStepScreen {
        return RegistrationV2RegionStepScreen(stepIndex)
    }

    override fun getNextStepScreen(stepIndex: Int): PhotoStepScreen {
        return PhotoStepScreen(stepIndex)
    }

    override fun getPreviousStepScreen(stepIndex: Int): RegistrationV2CompositeStepScreen {
        return RegistrationV2CompositeStepScreen(stepIndex)
    }

    override fun createFormScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        spec: VerificationSpec,
        callback: () -> Unit
    ): RetryVerifyPhoneFlowScreen {
        // The arguments are forwarded in order and unchanged, the same way
        // VerifyScreenFactory.createRegistrationScreen does it.
        return RetryVerifyPhoneFlowScreen(formVersion, phoneNumber, spec, callback)
    }
}

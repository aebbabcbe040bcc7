package com.zenberel.delivery.ui.authorization.registration_v2

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.AppScreen
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Creates the step screens of the registration flow and the screens of registration forms.
 */
interface StepScreenFactory {
    /**
     * Never null, unlike the neighbouring-step lookups below.
     */
    fun getStepScreen(index: Int): AppScreen

    /**
     * Nullable, so callers must handle having no step in that direction.
     */
    fun getNextStepScreen(index: Int): AppScreen

    fun getPreviousStepScreen(index: Int): AppScreen

    fun createFormScreen(
        version: RegistrationForm.Version,
        name: String,
        verificationSpec: VerificationSpec,
        formSentCallback: () -> Unit,
    ): AppScreen
}

/*
 * Builds the presenter for the promo code block of a composite registration step. It looks up the
 * V2 form, takes the step at fragment.stepIndex and the block at fragment.blockIndex, and passes
 * them with the promo and string providers to RegistrationV2PromoCodePresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2PromoCodePresenterFactory : FragmentParamsModule<RegistrationV2PromoCodeFragment>() {
    fun createPresenter(
        fragment: RegistrationV2PromoCodeFragment,
        registrationFormProvider: RegistrationFormContract,
        promoCodeProvider: PromoProvider,
        strings: StringResources,
    ): RegistrationV2PromoCodePresenter {
        // The !! throws NullPointerException when getForm has no V2 form, so this factory may run
        // only after that form is available.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[fragment.stepIndex]
        val blockForm = registrationStep.blocks[fragment.blockIndex]

        // Only a PromoCodeField block fits this presenter; any other block type fails the cast
        // below with ClassCastException.
        return RegistrationV2PromoCodePresenter(
            registrationForm = registrationForm,
            registrationStep = registrationStep,
            registrationField = blockForm as PromoCodeField,
            promoCodeProvider = promoCodeProvider,
            strings = strings
        )
    }
}

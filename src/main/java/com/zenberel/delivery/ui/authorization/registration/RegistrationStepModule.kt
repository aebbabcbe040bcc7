/*
 * Dependency module supplying what a RegistrationStepFragment needs: the registration form, the
 * parent form presenter, the step for this fragment's index, and the step presenter built from
 * them. The form always comes from the V1 version of RegistrationFormContract, and the step is
 * looked up by position in that form's steps list.
 */
package com.zenberel.delivery.ui.authorization.registration

import abtest.AbTestingProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import registration.form.step.RegistrationFormStep
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import dagger.Lazy
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository

/**
 * Модуль для предоставления зависимостей при создании экрана для
 * шага регистрации.
 */
class RegistrationStepModule : FragmentParamsModule<RegistrationStepFragment>() {

    fun provideRegistrationForm(registrationFormProvider: RegistrationFormContract): RegistrationForm {
        // The !! makes a missing V1 form fail with a NullPointerException as soon as this
        // dependency is resolved.
        return registrationFormProvider.getForm(RegistrationForm.Version.V1)!!
    }

    fun provideParentPresenter(registrationStepFragment: RegistrationStepFragment): RegistrationFormPresenter {
        // Assumes the step fragment sits directly inside a RegistrationFormFragment; a missing or
        // different parent makes the cast throw.
        val registrationFormFragment = registrationStepFragment.parentFragment as RegistrationFormFragment
        return registrationFormFragment.presenter
    }

    /**
     * stepIndex must lie within steps, otherwise the list access throws IndexOutOfBoundsException.
     */
    fun provideRegistrationStep(
        registrationStepFragment: RegistrationStepFragment,
        registrationForm: RegistrationForm
    ): RegistrationFormStep = registrationForm.steps[registrationStepFragment.stepIndex]

    fun provideStepPresenter(
        registrationForm: RegistrationForm,
        registrationStep: RegistrationFormStep,
        registrationFormPresenterLazy: Lazy<RegistrationFormPresenter>,
        abTestingProvider: AbTestingProvider,
        appConfigProvider: AppConfigRepository,
        strings: StringResources
    ): RegistrationStepPresenter {
        // The form presenter stays wrapped in Lazy and is resolved later, inside the step
        // presenter.
        return RegistrationStepPresenter(
                registrationForm,
                registrationStep,
                registrationFormPresenterLazy,
                abTestingProvider,
                appConfigProvider,
                strings
        )
    }
}

/*
 * Drives one step of the registration form. It sets the submit button label, shows the button only
 * while the step is valid, and toggles named field groups in the shared RegistrationForm.
 * Listeners attached in onFirstViewAttach to the rules, citizenship, Turkish working type and
 * birth date fields rerun these updates on every change, and they are detached in
 * onPresenterDestroyed. Submitting is delegated to the parent RegistrationFormPresenter. That
 * presenter is taken from its Lazy only on first view attach, so submitRegistration must not run
 * before then.
 */
package com.zenberel.delivery.ui.authorization.registration

import abtest.AbTestingProvider
import com.delivery.korea.R
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackage
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingType
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import dagger.Lazy
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpenedEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import org.joda.time.LocalDate

class RegistrationStepPresenter(
        private val registrationForm: RegistrationForm,
        private val registrationStep: RegistrationFormStep,
        private val registrationFormPresenterLazy: Lazy<RegistrationFormPresenter>,
        private val abTestingProvider: AbTestingProvider,
        private val appConfigProvider: AppConfigRepository,
        private val strings: StringResources
) : BaseMoxyPresenter<RegistrationStepView>() {
    /**
     * Assigned from the Lazy in onFirstViewAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var registrationFormPresenter: RegistrationFormPresenter
    /**
     * Looked up in this step only; stays null when the step has no such field.
     */
    private val rulesField = registrationStep.findField(RulesAcceptedField::class.java)
    private val citizenshipField = registrationStep.findField(CitizenshipField::class.java)
    private val turkishWorkingTypeField = registrationStep.findField(TurkishWorkingTypeField::class.java)
    /**
     * Searched across the whole form, not just this step, and only when this step has a
     * citizenship field; otherwise it stays null.
     */
    private var birthdayField: BirthDateField? = null

    /**
     * Kept in fields so that the same lambda instances that were added can be handed to the remove
     * calls in onPresenterDestroyed.
     */
    private val onRulesFieldChanged: (Boolean) -> Unit = { updateSubmitButton() }
    private val onCitizenshipChanged: (Citizenship?) -> Unit = { updateCitizenshipOptions(); updateSubmitButton() }
    private val onTurkishWorkingTypeChanged: (TurkishWorkingType?) -> Unit = { updateTurkishTaxPlate(); updateSubmitButton() }
    /**
     * A birth date change can flip the underage rule, so citizenship groups are recomputed before
     * validity.
     */
    private val onBirthdayChanged: (LocalDate?) -> Unit = { updateCitizenshipOptions(); updateSubmitButton() }

    private fun updateSubmitButton() {
        if (isFormValid()) {
            viewState.showNextButton()
        } else {
            viewState.hideNextButton()
        }
    }

    private fun updateCitizenshipOptions() {
        // Domestic-only case: the citizenship choice is hidden and the general group is shown,
        // whatever value the field holds.
        if (isDomesticOnly()) {
            registrationForm.setGroupVisible("citizenship", false)
            registrationForm.setGroupVisible("citizenship_everyone", true)
            registrationForm.setGroupVisible("citizenship_domestic", false)
        } else {
            registrationForm.setGroupVisible("citizenship", true)

            // Example: with selection allowed and DOMESTIC picked, both dependent groups show;
            // FOREIGN shows only the general group; no choice, or no field, hides both.
            when (citizenshipField?.citizenship) {
                Citizenship.DOMESTIC -> {
                    registrationForm.setGroupVisible("citizenship_everyone", true)
                    registrationForm.setGroupVisible("citizenship_domestic", true)
                }

                Citizenship.FOREIGN -> {
                    registrationForm.setGroupVisible("citizenship_everyone", true)
                    registrationForm.setGroupVisible("citizenship_domestic", false)
                }
                null -> {
                    registrationForm.setGroupVisible("citizenship_everyone", false)
                    registrationForm.setGroupVisible("citizenship_domestic", false)
                }
            }
        }
    }

    private fun updateTurkishTaxPlate() {
        // Only SELF_EMPLOYED shows the tax plate group; any other type, a null type or a missing
        // field hides it.
        if(turkishWorkingTypeField?.type == TurkishWorkingType.SELF_EMPLOYED) {
            registrationForm.setGroupVisible("turkish_tax_plate_record", true)
        } else {
            registrationForm.setGroupVisible("turkish_tax_plate_record", false)
        }
    }

    /**
     * Проверим, что правила приняты и гражданство указано корректно.
     */
    private fun isFormValid(): Boolean {
        // A step without a rules field counts as accepted.
        val isRulesAccepted = rulesField?.isAccepted ?: true
        // Citizenship blocks the button only when selection is possible, the field exists and
        // reports invalid, and the A/B package is not PACKAGE_SKIP; if any of these fails, the
        // step passes.
        val isCitizenshipInvalid =
                !isDomesticOnly() &&
                citizenshipField != null &&
                !citizenshipField.isValid &&
                abTestingProvider.getCourierRegistrationPackage() != CourierRegistrationPackage.PACKAGE_SKIP

        val isValid = isRulesAccepted && !isCitizenshipInvalid
        return isValid
    }

    private fun isDomesticOnly(): Boolean {
        // An unknown age does not count as underage; age 17 does, age 18 does not.
        val age = birthdayField?.age
        val isUnderage = age != null && age < 18
        // Disabling citizenship selection in the server config forces the domestic-only case
        // regardless of age.
        val isRestricted = !appConfigProvider.serverConfig.isCitizenshipSelectionEnabled

        return isRestricted || isUnderage
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // submitRegistration relies on this assignment having run.
        registrationFormPresenter = registrationFormPresenterLazy.get()
        if (registrationStep.isLast) {
            viewState.setButtonText(strings.getString(R.string.auth_register))
        } else {
            viewState.setButtonText(strings.getString(R.string.next))
        }
        // Sets the initial button state; birthdayField is still null here, so age is not yet taken
        // into account.
        updateSubmitButton()
        rulesField?.addAcceptedListener(onRulesFieldChanged)
        citizenshipField?.addCitizenshipListener(onCitizenshipChanged)
        turkishWorkingTypeField?.addListener(onTurkishWorkingTypeChanged)
        if(citizenshipField != null) {
            // The birth date is only looked up for steps with citizenship, since only the
            // citizenship rules use the age.
            birthdayField = registrationForm.findField(BirthDateField::class.java)
            birthdayField?.addBirthDateListener(onBirthdayChanged)
            updateCitizenshipOptions()
            // Recomputed now that the birth date field is known, because the underage rule can
            // change both group visibility and validity.
            updateSubmitButton()
        }

        if(turkishWorkingTypeField != null) {
            // Applies the initial tax plate visibility without waiting for a change.
            updateTurkishTaxPlate()
        }

        // Logged once per presenter, since Moxy calls onFirstViewAttach only on the first attach.
        Analytics.logEvent(RegistrationFormOpenedEvent(registrationStep.index))
    }

    /**
     * Detaches every listener added in onFirstViewAttach; the safe calls cover fields this step
     * does not have.
     */
    override fun onPresenterDestroyed() {
        rulesField?.removeAcceptedListener(onRulesFieldChanged)
        citizenshipField?.removeCitizenshipListener(onCitizenshipChanged)
        turkishWorkingTypeField?.removeListener(onTurkishWorkingTypeChanged)
        birthdayField?.removeBirthDateListener(onBirthdayChanged)
    }

    fun getRegistrationStep() = registrationStep

    fun submitRegistration() {
        // Delegates to the parent form presenter; this method does no checks of its own.
        registrationFormPresenter.onNextClicked()
    }

    fun showNotice() {
        // Sends the EULA address from the server config to the view, which receives it once
        // through OneExecution.
        viewState.showMessage(appConfigProvider.serverConfig.eulaUrl)
    }
}

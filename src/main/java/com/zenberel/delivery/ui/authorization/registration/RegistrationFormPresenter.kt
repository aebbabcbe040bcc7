/*
 * Drives a multi-step registration form. It validates the visible fields of the current step as
 * the user moves forward and back, and saves the shared form object through formProvider after
 * each step change. On the last step it submits every visible field, plus the form's title and
 * subtitle, through authorizationManager. The form is obtained once at construction and its
 * currentStep is changed in place, so onNextClicked, onBackClicked and the registration callbacks
 * all act on that single state. A failed submission is mapped to the step holding the offending
 * field, which becomes current. A successful one logs analytics, reloads the stored form and hands
 * the preferred employment type to the coordinator.
 */
package com.zenberel.delivery.ui.authorization.registration

import app.log.Logger
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountNumberField
import com.zenberel.delivery.model.registration.form.items.fields.BicField
import com.zenberel.delivery.model.registration.form.items.fields.BrRegistrationPlateField
import com.zenberel.delivery.model.registration.form.items.fields.CifFileField
import com.zenberel.delivery.model.registration.form.items.fields.CurpNumberField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.EmailField
import com.zenberel.delivery.model.registration.form.items.fields.IbanNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IfscNumberField
import com.zenberel.delivery.model.registration.form.items.fields.MotherNameField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RussiaBankAccountField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdLegalBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdNumberField
import com.zenberel.delivery.model.registration.form.items.fields.VehiclePlateField
import com.zenberel.delivery.model.registration.form.items.fields.VietnamAddressField
import com.zenberel.delivery.model.registration.form.items.fields.VoterIdFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.ClabeNumberField
import com.zenberel.delivery.model.registration.form.items.fields.readPreferredEmploymentType
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import kotlin.reflect.KClass
import navigation.AppRouter
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.InDocBankAccountCompletedEvent
import ru.mibetec.model.analytics.events.InDocBankIfscCompletedEvent
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayedEvent
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationFormPresenter
constructor(
    private val regionProvider: RegionProviderContract,
    private val formProvider: RegistrationFormContract,
    private val strings: StringResources,
    private val phoneFormatter: PhoneFormatter,
    private val router: AppRouter,
    private val spec: VerificationSpec,
    private val screenFactory: RegistrationFormScreenFactory,
    private val authorizationManager: AuthorizationManager,
    private val coordinator: PreferredEmploymentListener
) : BaseMoxyPresenter<RegistrationFormView>() {

    // Set while a registerQuick call is in flight so repeated submits are ignored; it is cleared
    // in both callbacks.
    private var submitting = false
    // Becomes true only after a successful registration, and then stops onPresenterDestroyed from
    // saving the form again.
    private var registered = false

    // Uses the cached form if getForm returns one; otherwise it blocks the constructing thread on
    // observeForm until a form is emitted.
    val form: RegistrationForm = formProvider.getForm(RegistrationForm.Version.V1)
        ?: formProvider.observeForm(RegistrationForm.Version.V1).blockingGet()

    // Returns the first validation error among the visible RegistrationField blocks of the step,
    // in block order. Hidden fields and non-field blocks are skipped, and null means the step is
    // valid.
    private fun findFieldError(step: RegistrationFormStep): RegistrationField.ValidationError? {
        for (block in step.blocks) {
            if (block is RegistrationField && block.isVisible) {
                val error = block.validate()
                if (error != null) return error
            }
        }
        return null
    }

    // Walks the steps in form order, so the reported error belongs to the earliest invalid step.
    private fun findFirstError(): Pair<RegistrationFormStep, RegistrationField.ValidationError>? {
        for (step in form.steps) {
            val error = findFieldError(step)
            if (error != null) return step to error
        }
        return null
    }

    // Argument order takes priority over step order. For (IdCardNumberField, CurpNumberField), a
    // step with IdCardNumberField wins even if a step with CurpNumberField comes earlier. Matching
    // is by exact class, so subclasses don't match.
    private fun findStepWithFields(vararg fieldClasses: KClass<out RegistrationField>): RegistrationFormStep {
        for (fieldClass in fieldClasses) {
            for (step in form.steps) {
                if (step.blocks.any { it::class == fieldClass }) {
                    return step
                }
            }
        }

        // Thrown when no step holds any of the classes, so every field class mapped from a server
        // error below must exist in the loaded form.
        throw IllegalStateException(
            "Registration form doesn't contain fields of classes ${fieldClasses.map { it.simpleName }.joinToString()}"
        )
    }

    // Makes the matched step current, shows it and saves the change.
    private fun showStepWithFields(vararg fieldClasses: KClass<out RegistrationField>) {
        val step = findStepWithFields(*fieldClasses)
        form.currentStep = step
        viewState.setStepVisible(step, isVisible = true)
        saveRegistrationForm()
    }

    // Precondition: the current step is not the last one, which onNextClicked ensures; otherwise
    // next!! throws. Completion is logged for the step being left, before currentStep moves.
    private fun goToNextStep() {
        logStepCompleted(form.currentStep)

        form.currentStep = form.currentStep.next!!

        saveRegistrationForm()

        viewState.setStepVisible(form.currentStep, isVisible = true)
        viewState.onSuccess()
    }

    // Reloads the stored form without waiting for it; the result and any error are discarded.
    private fun loadRegistrationForm() {
        formProvider.loadForm(RegistrationForm.Version.V1)
            .subscribe()
            .ignore()
    }

    // Saves asynchronously and only logs failures, so the in-memory form keeps the user's progress
    // even if saving fails.
    private fun saveRegistrationForm() {
        formProvider.saveForm(form)
            .subscribe(
                { logFormSaved() },
                { Logger.errorWithStackTrace("Failed to save registration form", it) }
            )
            .ignore()
    }

    private fun logFormSaved() {
        Logger.debug("Registration form saved")
    }

    // Shows the restored step on first attach, passing isVisible = false, whereas the navigation
    // paths pass true.
    private fun showCurrentStep() {
        viewState.setStepVisible(form.currentStep, isVisible = false)
    }

    private fun logStepCompleted(step: RegistrationFormStep) {
        // The event gets the zero-based step index plus two; for example, index 0 is logged as 2.
        Analytics.logEvent(RegistrationStepCompleted(step.index + 2))
    }

    private fun submitRegistration() {
        if (submitting) return

        // On any error, submission stops: the step holding the first invalid field is shown, the
        // error is displayed and logged, and nothing is sent.
        findFirstError()?.also { (step, error) ->
            viewState.setStepVisible(step, isVisible = true)
            viewState.showValidationError(error)

            Analytics.logEvent(
                RegistrationErrorDisplayedEvent(error.name.toLowerCaseUs())
            )

            return
        }

        // Every visible field from every step adds its own params. PHONE and CODE are added
        // afterwards, from the form's title (formatted by phoneFormatter) and from its subtitle.
        val request = RegistrationRequestBuilder().apply {
            for (step in form.steps) {
                step.blocks
                    .filterIsInstance<RegistrationField>()
                    .filter { it.isVisible }
                    .forEach { it.addToRequest(this) }
            }

            addParam(RegistrationParam.PHONE, phoneFormatter.format(form.title))
            addParam(RegistrationParam.CODE, form.subtitle)
        }

        // These view calls run before the request is sent and before submitting is set.
        viewState.onSuccess()
        viewState.showFieldsReset()

        // Set right before the call. Both callbacks reset it, so another submit can only start
        // after a response.
        submitting = true
        authorizationManager.registerQuick(request, object : AuthorizationManager.RegistrationCallback {
            override fun onSuccess(newCourier: CourierWithRelations) {
                registered = true
                submitting = false

                Analytics.logEvent(RegisteredEvent(spec, authorizationManager.authorizationId))

                // The analytics below read values back from the built request, and each event
                // fires only when its value is non-blank.
                val promo = request.getParams()[RegistrationParam.PROMO_CODE] as String?
                if (!promo.isNullOrBlank()) {
                    Analytics.logEvent(PromoCodeActivationEvent(promo))
                }

                val account = request.getParams()[RegistrationParam.IN_BANK_ACCOUNT_NUMBER] as String?
                if (!account.isNullOrBlank()) {
                    Analytics.logEvent(InDocBankAccountCompletedEvent)
                }

                val ifsc = request.getParams()[RegistrationParam.IN_IFSC_NUMBER] as String?
                if (!ifsc.isNullOrBlank()) {
                    Analytics.logEvent(InDocBankIfscCompletedEvent)
                }

                // Reloads the stored form, then passes the employment type read from the same
                // request to the coordinator.
                loadRegistrationForm()

                viewState.hideProgress()

                // Determine preferred employment type from request params
                val preferredEmploymentType = request.readPreferredEmploymentType()
                coordinator.onPreferredEmploymentSelected(preferredEmploymentType)
            }

            override fun onFailure(error: Consts.Errors, message: String) {
                submitting = false
                viewState.hideProgress()

                // The first pass decides what to show. REQUIRED_CAPTCHA and INVALID_CODE leave the
                // method here. COURIER_REGISTRATION_IS_FORBIDDEN skips the generic error because
                // its message is shown in the second pass. Every other error is shown and logged.
                when (error) {
                    Consts.Errors.REQUIRED_CAPTCHA -> return
                    Consts.Errors.INVALID_CODE -> {
                        // Replaces this screen with a new registration screen for the same title
                        // and spec, whose callback calls submitRegistration again.
                        val screen = screenFactory.createRegistrationScreen(
                            RegistrationForm.Version.V1,
                            form.title!!,
                            spec
                        ) { submitRegistration() }
                        router.replaceWith(screen)
                        return
                    }
                    Consts.Errors.COURIER_REGISTRATION_IS_FORBIDDEN -> Unit
                    else -> {
                        viewState.showError(error)
                        Analytics.logEvent(
                            RegistrationErrorDisplayedEvent(error.name.toLowerCaseUs())
                        )
                    }
                }

                // The second pass moves the user to the step holding the field the error refers
                // to. Errors without a case here leave the current step as it is.
                when (error) {
                    Consts.Errors.INVALID_EMAIL,
                    Consts.Errors.EMAIL_DUPLICATE -> showStepWithFields(EmailField::class)
                    Consts.Errors.INVALID_ID_CARD -> showStepWithFields(
                        IdCardNumberField::class,
                        IdCardFrontPhotoField::class
                    )
                    Consts.Errors.PASSPORT_INVALID,
                    Consts.Errors.PASSPORT_ALREADY_EXISTS -> {
                        showStepWithFields(
                            IdCardNumberField::class,
                            CurpNumberField::class
                        )
                    }
                    Consts.Errors.INCORRECT_DRIVING_LICENSE_NUMBER -> showStepWithFields(
                        DrivingLicenseFrontPhotoField::class
                    )
                    Consts.Errors.INVALID_ID_CARD_FRONT_PHOTO -> showStepWithFields(
                        IdCardFrontPhotoField::class
                    )
                    Consts.Errors.INVALID_TIN -> showStepWithFields(TaxIdNumberField::class)
                    Consts.Errors.MX_INCORRECT_CURP -> showStepWithFields(CurpNumberField::class)
                    Consts.Errors.MX_INCORRECT_VOTER_PHOTO_FACE -> showStepWithFields(
                        VoterIdFrontPhotoField::class
                    )
                    Consts.Errors.INVALID_CIF_PDF -> showStepWithFields(CifFileField::class)
                    Consts.Errors.INVALID_MOTHER_LAST_NAME -> showStepWithFields(MotherNameField::class)
                    Consts.Errors.INVALID_PROMO_CODE -> showStepWithFields(PromoCodeField::class)
                    Consts.Errors.INVALID_CNPJ_NUMBER -> showStepWithFields(TaxIdLegalBrazilField::class)
                    Consts.Errors.INVALID_CPF_NUMBER -> showStepWithFields(TaxIdBrazilField::class)
                    Consts.Errors.INCORRECT_CLABE_NUMBER -> showStepWithFields(
                        ClabeNumberField::class
                    )
                    Consts.Errors.INVALID_IBAN_NUMBER -> showStepWithFields(IbanNumberField::class)
                    Consts.Errors.INVALID_PAYSYS_ID -> showStepWithFields(BicField::class)
                    Consts.Errors.INVALID_BANK_ACCOUNT_NUMBER -> {
                        // Only RU and IN have a bank account field to show; for any other country
                        // the method returns without changing the step.
                        val fieldClass = when (formProvider.country) {
                            Country.RU -> RussiaBankAccountField::class
                            Country.IN -> BankAccountNumberField::class
                            else -> return
                        }
                        showStepWithFields(fieldClass)
                    }
                    Consts.Errors.INVALID_IFSC_NUMBER -> showStepWithFields(IfscNumberField::class)
                    Consts.Errors.COURIER_REGISTRATION_IS_FORBIDDEN -> {
                        // Prefers the server's message and falls back to the localized string when
                        // that message is blank.
                        val message = message.takeIf { it.isNotBlank() }
                            ?: strings.getString(R.string.registration_failed_courier_registration_forbidden)
                        viewState.showErrorMessage(message)
                    }
                    Consts.Errors.INVALID_RESIDENTIAL_ADDRESS,
                    Consts.Errors.RESIDENTIAL_ADDRESS_LENGTH_TOO_SHORT -> {
                        showStepWithFields(VietnamAddressField::class)
                    }
                    Consts.Errors.INVALID_VEHICLE_REGISTRATION_PLATE -> {
                        // Brazil uses its own plate field, and every other country uses
                        // VehiclePlateField.
                        val fieldClass = when (formProvider.country) {
                            Country.BR -> BrRegistrationPlateField::class
                            else -> VehiclePlateField::class
                        }
                        showStepWithFields(fieldClass)
                    }
                    Consts.Errors.VEHICLE_REGISTRATION_PLATE_DOESNT_MATCH_VEHICLES -> {
                        showStepWithFields(VehiclePlateField::class)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    // Saves progress when the presenter is destroyed, unless registration has already succeeded.
    override fun onPresenterDestroyed() {
        if (!registered) saveRegistrationForm()
    }

    // Validates only the current step. The last step then submits, which validates all steps; any
    // other step advances.
    fun onNextClicked() {
        val error = findFieldError(form.currentStep)

        if (error != null) {
            viewState.showValidationError(error)
            return
        }

        when {
            form.currentStep.isLast -> submitRegistration()
            else -> goToNextStep()
        }
    }

    // Moves to the previous step and saves it, or leaves the flow through router.exit when already
    // on the first step.
    fun onBackClicked() {
        if (form.currentStep.previous != null) {
            form.currentStep = form.currentStep.previous!!
            saveRegistrationForm()
            viewState.setStepVisible(form.currentStep, isVisible = true)
            viewState.onSuccess()
        } else {
            router.exit()
        }
    }

    // Refreshes region data, then shows the step restored with the form.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        regionProvider.refresh()

        showCurrentStep()
    }
}

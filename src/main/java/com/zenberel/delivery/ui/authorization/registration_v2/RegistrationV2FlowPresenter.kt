/*
 * Runs a multi-step courier registration form: it receives the form as a stream, shows one screen
 * per step on an inner router, validates fields, and submits a request built from every visible
 * field. Form state lives in registrationForm, and its currentStep drives navigation: each move
 * sets currentStep, then updateSteps aligns the inner router's stack and saveRegistrationForm
 * persists the form. The view drives the flow through onContinueClick and onBackClick. Continue on
 * the last step runs startRegistration, whose callback either finishes the flow or sends the user
 * back to the step holding the field the server rejected. A form must arrive through
 * onFirstViewAttach before any click handler runs, since they all read the lateinit form.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.BicField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountNumberField
import com.zenberel.delivery.model.registration.form.items.fields.BrRegistrationPlateField
import com.zenberel.delivery.model.registration.form.items.fields.BrazilIdCardField
import com.zenberel.delivery.model.registration.form.items.fields.CifFileField
import com.zenberel.delivery.model.registration.form.items.fields.ClabeNumberField
import com.zenberel.delivery.model.registration.form.items.fields.CurpNumberField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.EmailField
import com.zenberel.delivery.model.registration.form.items.fields.IbanNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IfscNumberField
import com.zenberel.delivery.model.registration.form.items.fields.MotherNameField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.RussiaBankAccountField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdLegalBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdNumberField
import com.zenberel.delivery.model.registration.form.items.fields.VehiclePlateField
import com.zenberel.delivery.model.registration.form.items.fields.VietnamAddressField
import com.zenberel.delivery.model.registration.form.items.fields.VoterIdFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.readPreferredEmploymentType
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField.ValidationError
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TitledField
import registration.form.step.RegistrationFormStep
import kotlin.reflect.KClass
import app.log.Logger as AppLogger
import navigation.AppRouter
import navigation.AppScreen
import registrationflow.RegistrationStepListener
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.resolveErrorMessage
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.InDocBankAccountCompletedEvent
import ru.mibetec.model.analytics.events.InDocBankIfscCompletedEvent
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayedEvent
import ru.mibetec.model.analytics.events.RegistrationStart
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.shared.registration.VerificationSpec
import app.base.Schedulers

/**
 * innerRouter, handed to the base presenter, carries one screen per form step, while router is
 * used only to leave the flow (exit) or replace it (replaceWith). coordinator receives the
 * preferred employment type once registration succeeds.
 */
class RegistrationV2FlowPresenter(
    innerRouter: AppRouter,
    private val registrationFormProvider: RegistrationFormContract,
    private val manager: AuthorizationManager,
    private val phoneFormatUtils: PhoneFormatter,
    private val router: AppRouter,
    private val spec: VerificationSpec,
    private val screenFactoryContract: StepScreenFactory,
    private val strings: StringResources,
    private val coordinator: EmploymentTypeListener
) : BaseMoxyFlowPresenter<RegistrationV2View>(innerRouter), RegistrationStepListener {

    /**
     * Set just before the registration call and cleared in both callbacks; while true,
     * startRegistration returns at once, so repeated taps on the last step send only one request.
     */
    private var requestInProgress = false
    /**
     * Set only in onSuccess so that onPresenterDestroyed skips saving a form that has already been
     * submitted.
     */
    private var registrationCompleted = false

    /**
     * Assigned from the observeForm subscription, so it is uninitialized until the first emission;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var registrationForm: RegistrationForm

    /**
     * The step last passed to updateSteps, used to choose between building a root chain, pushing
     * forward or going back; null until the first sync.
     */
    private var previousStep: RegistrationFormStep? = null

    /**
     * Precondition: every step has at least one block, since first() throws on an empty list.
     * Branches are tried in order, so a block that matched both checks would get the RegionField
     * screen.
     */
    private fun createStepViewModel(step: RegistrationFormStep): AppScreen {
        // The screen type is chosen by the first block of the step
        return when (step.blocks.first()) {
            is RegionField -> screenFactoryContract.getStepScreen(step.index)
            is TitledField -> screenFactoryContract.getNextStepScreen(step.index)
            else -> screenFactoryContract.getPreviousStepScreen(step.index)
        }
    }

    /**
     * Checks the step's fields in block order and returns the first error, so the user sees one
     * message at a time. Blocks that are not RegistrationField, and hidden fields, never block the
     * step.
     */
    private fun findStepError(registrationStep: RegistrationFormStep): ValidationError? {
        for (item in registrationStep.blocks) {
            if (item is RegistrationField) {
                if (!item.isVisible) {
                    continue
                }
                val fieldError = item.validate()
                if (fieldError != null) {
                    return fieldError
                }
            }
        }
        return null
    }

    /**
     * Walks steps in form order, so the earliest step with an error wins even if the current step
     * is later.
     */
    private fun findFirstError(): Pair<RegistrationFormStep, ValidationError>? {
        for (step in registrationForm.steps) {
            val stepError = findStepError(step)
            if (stepError != null) {
                return Pair(step, stepError)
            }
        }
        return null
    }

    /**
     * The outer loop runs over the classes, so argument order sets priority: with
     * (IdCardNumberField, IdCardFrontPhotoField) the step holding IdCardNumberField is chosen
     * whenever that field exists, even if the photo field sits on an earlier step. Matching
     * compares exact runtime classes, so subclasses do not match.
     */
    private fun findStepWithFields(vararg classes: KClass<out RegistrationField>): RegistrationFormStep {
        for (stepClass in classes) {
            for (step in registrationForm.steps) {
                for (block in step.blocks) {
                    if (block::class == stepClass) {
                        return step
                    }
                }
            }
        }
        // Reached when no class is present in any step; moveToStepWithFields does not catch this,
        // so it propagates out of the registration callback.
        throw IllegalStateException("Registration form doesn't contain fields of classes ${classes.map { it.simpleName }.joinToString()}")
    }

    /**
     * Moves straight to the matched step, which may be earlier or later than the current one, and
     * persists the new position.
     */
    private fun moveToStepWithFields(vararg fields: KClass<out RegistrationField>) {
        val step = findStepWithFields(*fields)
        registrationForm.currentStep = step
        updateSteps(step)
        saveRegistrationForm()
    }

    /**
     * Keeps the inner router's stack in step with the form. On the first call it builds screens
     * for steps 0 through the target index, so back navigation has a chain. Moving forward, it
     * pushes a screen for each step in between, in order: from index 1 to 3 it forwards step 2 and
     * then step 3, so earlier steps stay on the stack. Moving backward, it goes back to the target
     * step's screen. The same index changes nothing.
     */
    private fun updateSteps(step: RegistrationFormStep) {
        val previousStep = this.previousStep
        if (previousStep == null) {
            val screensChain = (0..step.index).map { createStepViewModel(registrationForm.steps[it]) }
            innerRouter.newRootChain(*screensChain.toTypedArray())
        } else if (previousStep.index != step.index) {
            if (previousStep.index < step.index) {
                for (i in previousStep.index + 1..step.index) {
                    innerRouter.forward(createStepViewModel(registrationForm.steps[i]))
                }
            } else if (previousStep.index > step.index) {
                innerRouter.backTo(createStepViewModel(step))
            }
        }
        this.previousStep = step
    }

    /**
     * The when covers every ValidationError constant as an expression, so adding a constant will
     * not compile until it gets a message here.
     */
    private fun getErrorMessage(fieldError: ValidationError): String {
        val resId = when (fieldError) {
            ValidationError.REQUIRED_FIELD_EMPTY -> R.string.fields_marked_with_asterisk_area_mandatory
            ValidationError.INVALID_EMAIL -> R.string.error_email
            ValidationError.INVALID_PHONE_NUMBER -> R.string.error_phone
            ValidationError.TOO_YOUNG -> R.string.error_passport_birth_too_young
            ValidationError.INVALID_PROMO_CODE -> R.string.input_promo_code_error_invalid
            ValidationError.MUST_BE_LEGAL_ENTITY -> R.string.is_legal_entity_error_required
            ValidationError.CURP_NUMBER_TOO_SHORT -> R.string.registration_failed_invalid_curp
        }
        return strings.getString(resId)
    }

    /**
     * Fire-and-forget: the loaded value and any error are dropped, and the disposable is not tied
     * to the presenter's lifecycle.
     */
    private fun loadRegistrationForm() {
        registrationFormProvider
            .loadForm(RegistrationForm.Version.V2)
            .subscribe()
            .ignore()
    }

    /**
     * Also fire-and-forget; a failed save is only logged, and navigation goes ahead regardless.
     */
    private fun saveRegistrationForm() {
        registrationFormProvider
            .saveForm(registrationForm)
            .subscribe({ AppLogger.debug("Registration form saved") }, { AppLogger.errorWithStackTrace("Failed to save registration form", it) })
            .ignore()
    }

    /**
     * Logs a completion event numbered index + 2 for the step being left: leaving the step at
     * index 0 logs 2, and leaving index 1 logs 3.
     */
    private fun trackStepShown(step: RegistrationFormStep) {
        Analytics.logEvent(RegistrationStepCompleted(step.index + 2))
    }

    /**
     * Precondition: the current step is not the last, since next!! throws on null; onContinueClick
     * only calls this when isLast is false. Tracking comes before the step changes so the event
     * carries the index of the step just completed.
     */
    private fun goToNextStep() {
        trackStepShown(registrationForm.currentStep)
        registrationForm.currentStep = registrationForm.currentStep.next!!
        saveRegistrationForm()
        updateSteps(registrationForm.currentStep)
        viewState.hideKeyboard()
    }



    private fun startRegistration() {
        // Guards against a second submission while a request is pending.
        if (requestInProgress) {
            return
        }
        // Revalidates the whole form, not only the last step, because earlier steps may have
        // changed since they were passed; on error it jumps back to the first failing step and
        // logs the error name in lower case.
        val firstError = findFirstError()
        if (firstError != null) {
            val (step, error) = firstError
            registrationForm.currentStep = step
            updateSteps(step)
            saveRegistrationForm()
            viewState.showErrorDialog(strings.getString(R.string.error), getErrorMessage(error))
            Analytics.logEvent(RegistrationErrorDisplayedEvent(error.name.toLowerCaseUs()))
            return
        }
        val request: RegistrationRequestBuilder = RegistrationRequestBuilder()
        // Only visible fields add their values, so data in fields hidden by other answers is never
        // sent.
        for (step in registrationForm.steps) {
            val fields = step.blocks.filterIsInstance<RegistrationField>().filter { it.isVisible }
            for (field in fields) {
                field.addToRequest(request)
            }
        }
        // The phone comes from the form title, formatted by formatForEdit, and the code from the
        // subtitle; both are added after the field values.
        request.addParam(RegistrationParam.PHONE, phoneFormatUtils.formatForEdit(registrationForm.title))
        request.addParam(RegistrationParam.CODE, registrationForm.subtitle)
        viewState.hideKeyboard()
        // The step UI is cleared before the call; both callbacks later call restartCurrentStep to
        // bring it back.
        viewState.clearCurrentStep()
        requestInProgress = true
        manager.registerQuick(
            request,
            object : AuthorizationManager.RegistrationCallback {
                // Maps a server error to the step holding the offending field, usually by moving
                // there through moveToStepWithFields. Errors with no branch leave the user on the
                // current screen, and an unknown country for a bank account error returns without
                // moving.
                private fun showFieldError(error: Consts.Errors, message: String) {
                    when (error) {
                        Consts.Errors.INVALID_EMAIL, Consts.Errors.EMAIL_DUPLICATE                                 -> moveToStepWithFields(EmailField::class)
                        Consts.Errors.INVALID_ID_CARD                                                              -> moveToStepWithFields(
                            IdCardNumberField::class,
                            IdCardFrontPhotoField::class
                        )
                        Consts.Errors.PASSPORT_INVALID, Consts.Errors.PASSPORT_ALREADY_EXISTS                      -> moveToStepWithFields(
                            IdCardNumberField::class,
                            CurpNumberField::class
                        )
                        Consts.Errors.INCORRECT_DRIVING_LICENSE_NUMBER                                             -> moveToStepWithFields(DrivingLicenseFrontPhotoField::class)
                        Consts.Errors.INVALID_ID_CARD_FRONT_PHOTO                                                  -> moveToStepWithFields(IdCardFrontPhotoField::class, BrazilIdCardField::class)
                        Consts.Errors.INVALID_TIN                                                                   -> moveToStepWithFields(TaxIdNumberField::class)
                        Consts.Errors.MX_INCORRECT_CURP                                                             -> moveToStepWithFields(CurpNumberField::class)
                        Consts.Errors.MX_INCORRECT_VOTER_PHOTO_FACE                                                 -> moveToStepWithFields(VoterIdFrontPhotoField::class)
                        Consts.Errors.INVALID_CIF_PDF                                                               -> moveToStepWithFields(CifFileField::class)
                        Consts.Errors.INVALID_MOTHER_LAST_NAME                                                      -> moveToStepWithFields(MotherNameField::class)
                        Consts.Errors.INVALID_PROMO_CODE                                                            -> moveToStepWithFields(PromoCodeField::class)
                        Consts.Errors.INVALID_CNPJ_NUMBER                                                           -> moveToStepWithFields(TaxIdLegalBrazilField::class)
                        Consts.Errors.INVALID_CPF_NUMBER                                                            -> moveToStepWithFields(TaxIdBrazilField::class)
                        Consts.Errors.INCORRECT_CLABE_NUMBER                                                        -> moveToStepWithFields(ClabeNumberField::class)
                        Consts.Errors.INVALID_IBAN_NUMBER                                                           -> moveToStepWithFields(IbanNumberField::class)
                        Consts.Errors.INVALID_PAYSYS_ID                                                             -> moveToStepWithFields(BicField::class)
                        Consts.Errors.INVALID_BANK_ACCOUNT_NUMBER                                                   -> {
                            // Only RU and IN have a bank account field class here; other countries
                            // return from showFieldError without moving.
                            val accountNumberFieldClass = when (registrationFormProvider.country) {
                                Country.RU -> RussiaBankAccountField::class
                                Country.IN -> BankAccountNumberField::class
                                else -> return
                            }
                            moveToStepWithFields(accountNumberFieldClass)
                        }
                        Consts.Errors.INVALID_IFSC_NUMBER                                                           -> moveToStepWithFields(IfscNumberField::class)
                        Consts.Errors.COURIER_REGISTRATION_IS_FORBIDDEN                                             -> {
                            // A blank server message falls back to the bundled string, and this
                            // dialog is the only one shown for this error, since onFailure skips
                            // its generic dialog for it.
                            val message = if (message.isBlank()) {
                                strings.getString(R.string.registration_failed_courier_registration_forbidden)
                            } else {
                                message
                            }
                            viewState.showErrorDialog(strings.getString(R.string.error), message)
                        }
                        Consts.Errors.INVALID_RESIDENTIAL_ADDRESS, Consts.Errors.RESIDENTIAL_ADDRESS_LENGTH_TOO_SHORT -> moveToStepWithFields(VietnamAddressField::class)
                        Consts.Errors.INVALID_VEHICLE_REGISTRATION_PLATE                                            -> {
                            // Brazil uses its own plate field class; every other country uses
                            // VehiclePlateField.
                            val plateFieldClass = when (registrationFormProvider.country) {
                                Country.BR -> BrRegistrationPlateField::class
                                else -> VehiclePlateField::class
                            }
                            moveToStepWithFields(plateFieldClass)
                        }
                        // Either plate field class may hold the vehicle plate, so both are listed,
                        // with VehiclePlateField searched first.
                        Consts.Errors.VEHICLE_REGISTRATION_PLATE_DOESNT_MATCH_VEHICLES                              -> moveToStepWithFields(VehiclePlateField::class, BrRegistrationPlateField::class)
                        else -> {
                        }
                    }
                }

                // The flag is reset first so the user can retry whichever branch is taken below.
                override fun onFailure(error: Consts.Errors, message: String) {
                    requestInProgress = false
                    viewState.restartCurrentStep()
                    // A captcha request returns silently, with no dialog and no step change.
                    if (error == Consts.Errors.REQUIRED_CAPTCHA) {
                        return
                    }
                    // An invalid code replaces the whole flow on the outer router with a form
                    // screen for the same title, whose callback calls startRegistration again;
                    // title!! throws if the form has no title.
                    if (error == Consts.Errors.INVALID_CODE) {
                        router.replaceWith(screenFactoryContract.createFormScreen(
                            RegistrationForm.Version.V2,
                            registrationForm.title!!,
                            spec
                        ) { startRegistration() })
                        return
                    }
                    // Every other error gets a generic dialog with a resolved message, or
                    // error_unknown as fallback, and is logged before showFieldError moves to the
                    // field.
                    if (error != Consts.Errors.COURIER_REGISTRATION_IS_FORBIDDEN) {
                        viewState.showErrorDialog(strings.getString(R.string.error), strings.getString(error.resolveErrorMessage(R.string.error_unknown)))
                        Analytics.logEvent(RegistrationErrorDisplayedEvent(error.name.toLowerCaseUs()))
                    }

                    showFieldError(error, message)
                }

                // Sets registrationCompleted before anything else so a later onPresenterDestroyed
                // does not save the submitted form again.
                override fun onSuccess(courierWithRelations: CourierWithRelations) {
                    registrationCompleted = true
                    requestInProgress = false
                    Analytics.logEvent(RegisteredEvent(spec, manager.authorizationId))
                    // The request's params are read back as String?; a non-string value under
                    // these keys would make the cast throw. Null and blank values log no event.
                    val promoCode = request.getParams()[RegistrationParam.PROMO_CODE] as String?
                    if (promoCode != null && !promoCode.isBlank()) {
                        Analytics.logEvent(PromoCodeActivationEvent(promoCode.toString()))
                    }
                    val bankAccount = request.getParams()[RegistrationParam.IN_BANK_ACCOUNT_NUMBER] as String?
                    if (bankAccount != null && !bankAccount.isBlank()) {
                        Analytics.logEvent(InDocBankAccountCompletedEvent)
                    }
                    val bankIfsc = request.getParams()[RegistrationParam.IN_IFSC_NUMBER] as String?
                    if (bankIfsc != null && !bankIfsc.isBlank()) {
                        Analytics.logEvent(InDocBankIfscCompletedEvent)
                    }
                    loadRegistrationForm()
                    viewState.restartCurrentStep()
                    // The employment type is read from the same request that was sent, and handing
                    // it to coordinator is the last step of the flow.
                    coordinator.onEmploymentTypeSelected(request.readPreferredEmploymentType())
                }
            })
    }

    /**
     * The isInitialized check covers a presenter destroyed before the form's first emission, when
     * the lateinit field is still unset.
     */
    override fun onPresenterDestroyed() {
        if (!registrationCompleted && ::registrationForm.isInitialized) {
            saveRegistrationForm()
        }
    }

    //region Protocol

    override fun onBackClick(step: Int) {
        // The step argument is not read; the target step comes from the form's linked previous
        // step. On the first step there is no previous step, so back leaves the whole flow through
        // the outer router.
        val previousStep = registrationForm.currentStep.previous
        if (previousStep != null) {
            registrationForm.currentStep = previousStep
            saveRegistrationForm()
            updateSteps(registrationForm.currentStep)
            viewState.hideKeyboard()
        } else {
            router.exit()
        }
    }


    /**
     * Validates only the current step here; full-form validation happens in startRegistration when
     * this is the last step.
     */
    override fun onContinueClick(step: Int) {
        val error = findStepError(registrationForm.currentStep)
        if (error != null) {
            viewState.showErrorDialog(strings.getString(R.string.error), getErrorMessage(error))
            return
        }
        if (registrationForm.currentStep.isLast) {
            startRegistration()
        } else {
            goToNextStep()
        }
    }

    //endregion

    //region MvpPresenter

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.logEvent(RegistrationStart(spec, manager.authorizationId))
        // Each emission replaces the form and syncs the router. The first one builds the root
        // chain, because previousStep is still null, and later ones move forward or back from the
        // last step shown. Progress callbacks wrap the stream, errors are rethrown as
        // IllegalStateException, and addToLifecycle ties the subscription to the presenter.
        registrationFormProvider.observeForm(RegistrationForm.Version.V2)
            .observeOn(Schedulers.mainScheduler)
            .compose(DelayedProgressSingleTransformer({ viewState.showProgress() }, { viewState.hideProgress() }))
            .subscribe(
                { form ->
                    registrationForm = form
                    updateSteps(registrationForm.currentStep)
                },
                { throwable -> throw IllegalStateException(throwable) }
            )
            .addToLifecycle()
    }

    //endregion
}

/*
 * Validates a promo code typed during registration against the server, one second after the last
 * edit, and mirrors the progress into the view. The code, its validation state and its error live
 * on registrationField, and every step writes them before calling updateViewState to redraw from
 * them. Edits arrive through onPromoCodeChanged; restartValidation cancels the pending chain held
 * in disposable and starts a new one; onFirstViewAttach revalidates a stored code that is not yet
 * VALID.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import com.delivery.korea.R
import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField.ValidationState
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import app.base.Schedulers
import java.util.concurrent.TimeUnit

class RegistrationV2PromoCodePresenter(private val registrationForm: RegistrationForm,
                                       private val registrationStep: RegistrationFormStep,
                                       val registrationField: PromoCodeField,
                                       private val promoCodeProvider: PromoProvider,
                                       val strings: StringResources)
    : BaseMoxyPresenter<RegistrationV2PromoCodeView>() {

    /**
     * Holds the pending timer-plus-request chain; disposing it drops the result for a superseded
     * code.
     */
    private var disposable: Disposable? = null

    /**
     * Redraws purely from registrationField: progress is shown only for IN_PROGRESS, the message
     * is empty for UNSTARTED and IN_PROGRESS, and the colour is primary only for VALID. Example:
     * INVALID with a null validationError shows the generic unknown-error string in the error
     * colour.
     */
    private fun updateViewState() {
        if (registrationField.validationState == PromoCodeField.ValidationState.IN_PROGRESS) {
            viewState.clearInput()
        } else {
            viewState.showLoading()
        }
        val message: String = when (registrationField.validationState) {
            PromoCodeField.ValidationState.UNSTARTED, PromoCodeField.ValidationState.IN_PROGRESS -> ""
            PromoCodeField.ValidationState.VALID -> strings.getString(R.string.input_promo_code_valid)
            PromoCodeField.ValidationState.INVALID -> registrationField.validationError ?: strings.getString(R.string.generic_unknown_error)
        }
        viewState.setError(message)
        viewState.setInputType(if (registrationField.validationState == ValidationState.VALID) R.color.primary else R.color.error)
    }

    private fun restartValidation() {
        // Cancelling first keeps a slower request for an older code from overwriting the state for
        // the new one.
        disposable?.dispose()
        registrationField.validationState = PromoCodeField.ValidationState.UNSTARTED
        registrationField.validationError = null
        updateViewState()

        // A null or blank code leaves the field UNSTARTED and sends no request.
        val promoCode = registrationField.promoCode ?: return
        if (promoCode.isBlank()) {
            return
        }

        // Wait a second after the last edit before asking the server
        disposable = Completable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.mainScheduler)
            .doOnComplete {
                // IN_PROGRESS is set only when the timer fires, so typing again within the second
                // keeps the field UNSTARTED.
                registrationField.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                registrationField.validationError = null
                updateViewState()
            }
            .andThen(promoCodeProvider.validatePromoCode(promoCode))
            .observeOn(Schedulers.mainScheduler)
            .subscribe({
                registrationField.validationState = PromoCodeField.ValidationState.VALID
                updateViewState()
            }) { error ->
                registrationField.validationState = PromoCodeField.ValidationState.INVALID
                // Only ApiException parameter errors get specific text: length and invalid-code
                // errors read as invalid, action-time errors as expired, and anything else,
                // including non-API failures, as a network error.
                registrationField.validationError = when ((error as? ApiException)?.error?.parameterError) {
                    ApiParameterErrorCode.MIN_LENGTH, ApiParameterErrorCode.MAX_LENGTH, ApiParameterErrorCode.INVALID_PROMO_CODE -> strings.getString(R.string.input_promo_code_error_invalid)
                    ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> strings.getString(R.string.input_promo_code_error_expired)
                    else -> strings.getString(R.string.generic_network_error)
                }
                updateViewState()
            }
    }

    override fun onPresenterDestroyed() {
        // Resets the field and cancels pending work so no callback updates it after destruction.
        registrationField.validationState = PromoCodeField.ValidationState.UNSTARTED
        registrationField.validationError = null
        disposable?.dispose()
    }

    fun onPromoCodeChanged(text: String) {
        // Skipping unchanged text avoids restarting validation when the same code is written back,
        // as showAlert does on first attach.
        if (text != registrationField.promoCode) {
            registrationField.promoCode = text
            restartValidation()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val description: String = strings.getString(R.string.registration_promo_code_description)
        viewState.setText(description)
        viewState.setHint(strings.getString(R.string.registration_promo_code_hint))
        viewState.showAlert(registrationField.promoCode ?: "")

        updateViewState()

        val code = registrationField.promoCode
        // A VALID code is not checked again; any other stored non-blank code is revalidated, for
        // example after onPresenterDestroyed reset it to UNSTARTED.
        if (!code.isNullOrBlank() && registrationField.validationState != PromoCodeField.ValidationState.VALID) {
            restartValidation()
        }
    }
}

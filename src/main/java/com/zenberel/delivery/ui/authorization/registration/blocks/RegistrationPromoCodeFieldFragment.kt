/*
 * Builds the promo-code row of the registration form and checks the entered code on the server
 * after a pause in typing. Each text change stores the code in `field.promoCode` and calls
 * `restartValidation`. That method cancels any pending check, resets the state and starts a
 * one-second timer. Only then does the fragment mark the field `IN_PROGRESS` and call
 * `promoCodeProvider.validatePromoCode`. The outcome is written to `field.validationState` and
 * `field.validationError`, which `updateValidationUi` turns into the spinner, message and colour.
 * `onStop` cancels the work and resets the state, and `onStart` starts a new check for any
 * non-blank code that is not yet `VALID`.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import io.reactivex.disposables.Disposable
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.utils.TextChangedWatcher
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RegistrationPromoCodeFieldFragment : RegistrationFieldFragment<PromoCodeField>() {
    /**
     * This is injected, so it must be set before the first `restartValidation` runs. Reading it
     * earlier throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var promoCodeProvider: PromoProvider
    /**
     * Holds the pending timer and request. Disposing it stops a stale check from overwriting the
     * state for newer text.
     */
    private var validationDisposable: Disposable? = null

    private fun updateValidationUi() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.promoProgress)
        // `INVISIBLE` rather than `GONE` keeps the spinner's space, so the row does not shift
        // while a check is running.
        progressBar.visibility =
            if (field.validationState == PromoCodeField.ValidationState.IN_PROGRESS) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        val validationText = requireView().findViewById<TextView>(R.id.promoMessage)
        validationText.setText(
            when (field.validationState) {
                PromoCodeField.ValidationState.UNSTARTED -> ""
                PromoCodeField.ValidationState.IN_PROGRESS -> ""
                PromoCodeField.ValidationState.VALID -> getString(R.string.input_promo_code_valid)
                // `validationError` may be null, and a TextView shows null as empty text.
                PromoCodeField.ValidationState.INVALID -> field.validationError
            }
        )

        validationText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (field.validationState == PromoCodeField.ValidationState.VALID) {
                    R.color.primary
                } else {
                    R.color.error
                }
            )
        )
    }

    private fun restartValidation() {
        validationDisposable?.dispose()
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.validationError = null
        updateValidationUi()

        val code = field.promoCode
        // A blank code stops here in `UNSTARTED`, with nothing pending and no request sent.
        if (code.isNullOrBlank()) {
            return
        }

        // Validation starts only after a one-second pause in typing
        validationDisposable =
            io.reactivex.Completable
                .timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(app.base.Schedulers.mainScheduler)
                .doOnComplete {
                    field.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                    field.validationError = null
                    updateValidationUi()
                }.andThen(promoCodeProvider.validatePromoCode(code))
                .observeOn(app.base.Schedulers.mainScheduler)
                .subscribe({
                    field.validationState = PromoCodeField.ValidationState.VALID
                    updateValidationUi()
                }, {
                    field.validationState = PromoCodeField.ValidationState.INVALID
                    val parameterError = (it as? ApiException)?.error?.parameterError
                    field.validationError =
                        when (parameterError) {
                            ApiParameterErrorCode.MAX_LENGTH,
                            ApiParameterErrorCode.MIN_LENGTH,
                            ApiParameterErrorCode.INVALID_PROMO_CODE -> resources.getString(R.string.input_promo_code_error_invalid)
                            ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> resources.getString(R.string.input_promo_code_error_expired)
                            else -> resources.getString(R.string.generic_network_error)
                        }
                    updateValidationUi()
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.registration_promo_code_field_fragment, container, false)

    override fun onStart() {
        super.onStart()
        updateValidationUi()

        val promoCode = field.promoCode
        // `onStop` always resets the state to `UNSTARTED`, so after a stop and start any non-blank
        // code is checked again. The `VALID` test only skips work when the field is already
        // `VALID` on its first start.
        if (!promoCode.isNullOrBlank() && field.validationState != PromoCodeField.ValidationState.VALID) {
            restartValidation()
        }
    }

    override fun onStop() {
        super.onStop()
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.validationError = null
        // Disposing here means no callback writes to `field` or the views while the fragment is
        // stopped.
        validationDisposable?.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.isSaveFromParentEnabled = false

        val promoInput = requireView().findViewById<EditText>(R.id.promoInput)
        // This uses the fixed `PROMO_CODE` parameter name rather than `field.param`, so the input
        // can be found by tag under that name.
        promoInput.tag = RegistrationParam.PROMO_CODE.paramName
        promoInput.addTextChangedListener(
            TextChangedWatcher {
                // When the text equals the stored code, no new check starts. For example, setting
                // the same text again does not reset a finished result.
                if (it != field.promoCode) {
                    field.promoCode = it
                    restartValidation()
                }
            }
        )
    }

    companion object
}

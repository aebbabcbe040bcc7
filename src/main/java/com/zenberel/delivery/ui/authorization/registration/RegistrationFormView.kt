/*
 * Moxy view contract for the registration form screen. Commands default to AddToEndSingle, so the
 * latest call of each is replayed to a re-attached view. Errors, validation messages and success
 * use OneExecution and fire only once.
 */
package com.zenberel.delivery.ui.authorization.registration

import registration.form.step.RegistrationFormStep
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.network.Consts.Errors

@AddToEndSingle
interface RegistrationFormView : MvpView {
    @OneExecution
    fun showError(errors: Errors)

    @OneExecution
    fun showErrorMessage(message: String)

    @OneExecution
    fun onSuccess()

    @OneExecution
    fun showValidationError(validationError: RegistrationField.ValidationError)

    fun showFieldsReset()

    fun hideProgress()

    fun setStepVisible(step: RegistrationFormStep, isVisible: Boolean)
}

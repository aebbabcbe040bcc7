/*
 * Commands for a text block view. Under the default AddToEndSingle, the last call of each
 * configuration method is replayed when a view reattaches. showAlert and setText are OneExecution,
 * so they run once and are not restored.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertDialogConfig

@AddToEndSingle
interface RegistrationV2TextFieldView : MvpView {
    fun showRequiredMark()
    @OneExecution fun showAlert(alertMessage: AlertDialogConfig)
    fun setInputType(inputType: Int)
    fun setMask(mask: String)
    fun setAllowedDigits(digits: String)
    @OneExecution fun setText(text: String)
    fun setHint(hint: String)
    fun setTag(tag: String)
}

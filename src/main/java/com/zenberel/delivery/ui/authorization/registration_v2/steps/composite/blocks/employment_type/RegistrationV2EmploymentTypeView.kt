/*
 * Moxy view contract for the employment-type block; only the latest call of each command, item
 * list or error, is kept and replayed on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2EmploymentTypeView : MvpView {
    fun showItems(items: List<RegistrationV2EmploymentTypeItem>)
    fun showError(message: String)
}

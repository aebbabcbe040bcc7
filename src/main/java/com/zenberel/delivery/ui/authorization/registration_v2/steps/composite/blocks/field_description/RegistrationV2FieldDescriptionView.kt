/*
 * Moxy view contract for the description block; the last text is replayed on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2FieldDescriptionView : MvpView {
    fun showDescription(text: String)
}

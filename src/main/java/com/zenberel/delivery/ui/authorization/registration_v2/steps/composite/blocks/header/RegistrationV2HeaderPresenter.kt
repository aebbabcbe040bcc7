/*
 * Pushes one HeaderDecor's settings to the header view once, on first attach: the title string
 * resolved from the decor's text, a divider when the decor is required, and a top padding of 16
 * for the WITH_MARGIN display style.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2HeaderPresenter(private val registrationForm: RegistrationForm,
                                    private val registrationStep: RegistrationFormStep,
                                    private val decor: HeaderDecor,
                                    private val strings: StringResources)
    : BaseMoxyPresenter<RegistrationV2HeaderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The view commands use AddToEndSingle, so these calls are replayed when the view is
        // recreated and running them once is enough.
        viewState.setTitle(strings.getString(decor.text))
        if(decor.isRequired) {
            viewState.showDivider()
        }
        if(decor.displayStyle == HeaderDecor.HeaderDecorDisplayStyle.WITH_MARGIN) {
            viewState.setTopPadding(16)
        }
    }
}

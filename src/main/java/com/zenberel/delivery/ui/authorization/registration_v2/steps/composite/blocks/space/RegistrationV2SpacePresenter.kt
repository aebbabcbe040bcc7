/*
 * Drives the space block. On first view attach it sends the SpaceDecor's sizeDip to the view as
 * its height, and Moxy replays that command to views attached later.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2SpacePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val decor: SpaceDecor,
    private val strings: StringResources,
) : BaseMoxyPresenter<RegistrationV2SpaceView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setHeight(decor.sizeDip)
    }
}

/*
 * Commands the presenter sends to the photo step screen. Under AddToEndSingle, Moxy keeps the last
 * call of each command and replays it to a new view. pickImage is OneExecution, so a recreated
 * view never reopens the picker.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.model.courier.local.models.Photo

@AddToEndSingle
interface RegistrationV2PhotoStepView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun setToolbarTitle(title: String)

    fun setSubtitle(title: String)

    fun setDescription(description: String)

    fun showRetakeControls()

    fun hideRetakeControls()

    fun setRetakeTitle(title: String)

    fun setRetakeDescription(description: String)

    @OneExecution
    fun pickImage(photoType: Photo.Type)

    fun setButtonTitle(title: String)

    fun setPhotoLayout(layoutRes: Int)

}

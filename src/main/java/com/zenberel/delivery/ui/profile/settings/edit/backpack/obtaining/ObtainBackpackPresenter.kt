package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.courier.local.models.Photo

/**
 * After the offer is accepted: tells whether the photo of the received backpack is already sent,
 * and opens the offer again on request.
 */
class ObtainBackpackPresenter(
    private val manager: AuthorizationManager,
    private val publicOfferUrl: String,
    private val strings: StringResources,
) : BasePresenter<ObtainBackpackView>() {

    override fun onViewAttached(view: ObtainBackpackView) {
        val isReceived = manager.courier?.isPhotoUploaded(Photo.Type.BACKPACK_RECEIVED_PHOTO) == true
        view.showStatus(
            strings.getString(
                if (isReceived) R.string.profile_settings_backpack_received else R.string.profile_settings_backpack_obtain_hint
            )
        )
    }

    fun onPublicOfferPressed() {
        view?.openPublicOffer(publicOfferUrl)
    }
}

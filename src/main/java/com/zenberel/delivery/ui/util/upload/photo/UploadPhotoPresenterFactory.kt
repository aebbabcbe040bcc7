/*
 * Creates the presenter for one fragment. It uses the requisite from the fragment's arguments and
 * the current courier from the authorization manager, together with the injected settings provider
 * and strings.
 */
package com.zenberel.delivery.ui.util.upload.photo

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

/**
 * Presenter factory - use it to create an instance of UploadPhotoPresenter with the needed dependencies
 */
class UploadPhotoPresenterFactory : FragmentParamsModule<UploadPhotoFragment>() {

    fun createPresenter(fragment: UploadPhotoFragment,
                        manager: AuthorizationManager,
                        ProfileSettingsProvider: ProfileSettingsProvider,
                        strings: StringResources): UploadPhotoPresenter {


        // Read through the fragment's argument delegate, so newInstance must have set the
        // arguments.
        val requisite = fragment.requisite
        // Throws NullPointerException if the manager has no courier.
        val wrapper = manager.courier!!

        return UploadPhotoPresenter(ProfileSettingsProvider, strings, requisite, wrapper)
    }

}

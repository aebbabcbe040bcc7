/*
 * Builds an UploadFilePresenter for an UploadFileFragment. It takes the requisite from the
 * fragment's arguments and the CourierWrapper from the manager's courier, which must be non-null
 * here.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class UploadFilePresenterFactory : FragmentParamsModule<UploadFileFragment>() {

    fun create(
        fragment: UploadFileFragment,
        manager: AuthorizationManager,
        ProfileSettingsProvider: ProfileSettingsProvider,
        strings: StringResources
    ): UploadFilePresenter {
        return UploadFilePresenter(ProfileSettingsProvider, strings, fragment.requisite, manager.courier!!)
    }
}

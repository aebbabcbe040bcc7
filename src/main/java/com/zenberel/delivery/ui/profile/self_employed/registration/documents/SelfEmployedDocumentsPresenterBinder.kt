/*
 * Builds SelfEmployedDocumentsPresenter as part of a FragmentParamsModule for
 * SelfEmployedDocumentsFragment. Its four dependencies are passed straight into the constructor in
 * the same order.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider

import app.selfemployed.SelfEmployedSource

import ru.mibetec.base.resource.strings.StringResources

import di.FragmentParamsModule

class SelfEmployedDocumentsPresenterBinder : FragmentParamsModule<SelfEmployedDocumentsFragment>() {
    fun createPresenter(
        manager: AuthorizationManager,
        profileSettingsProvider: ProfileSettingsProvider,
        selfEmployedProvider: SelfEmployedSource,
        strings: StringResources
    ) = SelfEmployedDocumentsPresenter(
        manager,
        profileSettingsProvider,
        selfEmployedProvider,
        strings
    )
}

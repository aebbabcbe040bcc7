/*
 * Builds a MigrationPopupPresenter for a MigrationPopupFragment, taking the popup from the
 * fragment's arguments and everything else from injected dependencies.
 */
package com.zenberel.delivery.ui.migration

import di.FragmentParamsModule
import chat.ChatService
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import app.migration.MigrationPopupStorage

class MigrationPopupPresenterFactory() : FragmentParamsModule<MigrationPopupFragment>() {
    /**
     * Reads fragment.migrationPopup, so the fragment's arguments must already hold the popup, or
     * this call throws.
     */
    fun createPresenter(
        fragment: MigrationPopupFragment,
        migrationPopupProvider: MigrationPopupStorage,
        country: Country,
        appConfigProvider: AppConfigRepository,
        chat: ChatService,
        strings: StringResources
    ) = fragment.migrationPopup.let { migrationPopup ->
        MigrationPopupPresenter(
            migrationPopup,
            migrationPopupProvider,
            country,
            appConfigProvider,
            chat,
            strings
        )
    }
}

/*
 * Builds a WaitingPageProvider from shared app dependencies and returns it typed as
 * WaitingPageProviderContract, so callers see only the interface. Each call creates a new
 * key-value storage, a private SharedPreferences handle and two API clients. The factory keeps no
 * state and caches nothing.
 */
package com.zenberel.delivery.model.waiting_page

import android.content.Context
import app.network.helpers.ApiCreator
import app.waitingpage2.WaitingPageApi
import files.UploadRequisiteFileApi
import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.key_value.KeyValueStorage
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import db.access.DaoProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository

class WaitingPageProviderFactory {

    fun createWaitingPageProvider(
        appConfigProviderContract: AppConfigRepository,
        builder: ApiCreator,
        context: Context,
        country: Country,
        manager: AuthorizationManager,
        profileSettingsProvider: ProfileSettingsProvider,
        database: DaoProvider,
        clock: Clock
    ): WaitingPageProviderContract{
        // The storage name and the preferences file name below decide where saved data lives;
        // renaming either points the provider at a different, empty store.
        val storage = KeyValueStorage("waiting_page_storage")
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        val prefs = context.getSharedPreferences("waiting_page", Context.MODE_PRIVATE)
        // Both clients are created from an interface class plus a string name given to the same
        // ApiCreator.
        val uploadRequisiteFileApi = builder.create(UploadRequisiteFileApi::class, "UploadRequisiteFileApi")
        val waitingPageApi = builder.create(WaitingPageApi::class, "WaitingPageApi")

        // Arguments are passed by position, so their order must match the WaitingPageProvider
        // constructor's parameter order.
        return WaitingPageProvider(
            storage,
            prefs,
            appConfigProviderContract,
            manager,
            uploadRequisiteFileApi,
            waitingPageApi,
            profileSettingsProvider,
            database,
            clock,
            country
        )
    }
}

/*
 * Wires the translations stack. It reads a preload timestamp from string resources and creates the
 * translation API client. It then builds a database-backed network resource and wraps it in
 * TranslationsProvider.
 */
package ru.mibetec.base.translations

import android.content.Context
import com.google.gson.GsonBuilder
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import org.joda.time.DateTime
import com.delivery.korea.R
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.base.translations.local.TranslationsNetworkResource
import time.Clock
import translations.TranslationApi

object TranslationsProviderFactory {
    fun create(context: Context, builder: ApiCreator, database: DaoProvider, clock: Clock): Translations {
        // DateTime.parse expects an ISO-8601 string, so a malformed resource value throws while
        // the provider is being created.
        val stringsPreloadDate: DateTime = DateTime.parse(context.getString(R.string.strings_preload_timestamp))
        val service = builder.createApi(TranslationApi::class.java, ApiType.NEW_2_x, GsonBuilder().serializeNulls(), "TranslationsApi")
        val translationRes = TranslationsNetworkResource(stringsPreloadDate, service, database.getDao(TranslationDao::class.java), database, clock)
        return TranslationsProvider(translationRes)
    }

}

/*
 * Rebuilds a legacy user from a session stored by the legacy app and then fetches the user's
 * profile. loadLegacyUser puts the countries that have the global app in a list, with the current
 * country first. It reads each country's stored session on the network scheduler, and a failed
 * read is dropped. For each session it finds, it calls the profile API on the fixed pool
 * scheduler. It stops at the first user emitted, and the result is empty if no country gives a
 * session.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import com.google.gson.GsonBuilder
import courier.profile.CourierProfileApi
import app.network.helpers.ApiCreatorFactory
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.session.LegacySession
import ru.mibetec.base.model.session.SessionContentProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter
import session.LegacyUser
import app.base.Schedulers

class RestoreSessionProvider(
    private val deviceIdProvider: DeviceIdProvider,
    private val countryProvider: CountryProvider,
    private val apiBuilderFactory: ApiCreatorFactory,
    private val adapter: CourierWithRelationsAdapter,
    private val context: Context
) : LegacyUserLoader {
    /**
     * Builds the API for the session's own country, with Gson using the given adapter for
     * CourierWithRelations. The user is loaded with the session and the device id, then wrapped
     * with that country and session. Errors here are not turned into completion, so they end the
     * outer stream.
     */
    private fun loadLegacySession(legacySession: LegacySession): Maybe<LegacyUser> {
        val builder = apiBuilderFactory.createFor(legacySession.country)
        val loadAndBind = builder.createApi(
            CourierProfileApi::class.java,
            ApiType.NEW_2_x,
            GsonBuilder().registerTypeAdapter(
                CourierWithRelations::class.java,
                adapter
            )
        ).loadLegacyUser(
            legacySession.session,
            deviceIdProvider.deviceId
        )

        return loadAndBind.map { response ->
            LegacyUser(
                legacySession.country,
                response,
                legacySession.session
            )
        }.toMaybe()
    }

    override fun loadLegacyUser(): Maybe<LegacyUser> {
        val currentCountry = countryProvider.country
        // The current country is tried first
        return Observable.fromIterable(
            Country
                .values()
                .filter { it.isGlobalAppAvailable }
                .sortedWith(
                    Comparator { country1: Country, country2: Country ->
                        when {
                            // Kotlin's sort is stable, so only the current country moves: with [A,
                            // B, C] and current C the order becomes C, A, B. If the current
                            // country is filtered out, enum order stays.
                            country1 == currentCountry -> -1
                            country2 == currentCountry -> 1
                            else -> 0
                        }
                    })
        ).observeOn(Schedulers.networkScheduler)
            .flatMapMaybe { SessionContentProvider.loadSessionFromLegacyApp(context, it).onErrorComplete() }
            .observeOn(Schedulers.fixedPoolScheduler)
            .flatMapMaybe(this::loadLegacySession)
            .firstElement()
    }
}

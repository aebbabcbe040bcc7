/*
 * Serves help items for each HelpType by lazily creating one HelpNetworkResource per type and
 * delegating fetch, cache and observe calls to it. Resources stay in an EnumMap for the provider's
 * lifetime, so repeated calls for a type share one resource and its state.
 */
package com.zenberel.delivery.model.help

import com.zenberel.delivery.model.help.local.HelpItem
import com.zenberel.delivery.model.help.local.HelpNetworkResource
import com.zenberel.delivery.model.help.local.HelpType
import help.instructions.api.HelpInstructionsApi
import io.reactivex.Observable
import io.reactivex.Single
import db.access.DaoProvider
import time.Clock
import java.util.EnumMap

/**
 * Component responsible for:
 *
 * * Loading help data (sections and corresponding instructions) from the API
 *   and store it into the disk-based storage
 *
 * * Provide the loaded data to the subscribers
 *
 */
class HelpProvider(
    private val api: HelpInstructionsApi,
    private val database: DaoProvider,
    private val clock: Clock
) : HelpSource {

    private val resources: MutableMap<HelpType, HelpNetworkResource> = EnumMap(HelpType::class.java)

    private fun resourceFor(type: HelpType): HelpNetworkResource {
        // getOrPut creates the resource on the first request for a type; later calls reuse it.
        return resources.getOrPut(type) {
            HelpNetworkResource(api, database, type, clock)
        }
    }

    override fun fetchHelpIfNeeded(type: HelpType): Single<List<HelpItem>> {
        return resourceFor(type).updateIfNeeded().map { it.data }
    }

    override fun fetchHelp(type: HelpType): Single<List<HelpItem>> {
        return resourceFor(type).update().map { it.data }
    }

    override fun getCachedHelp(type: HelpType): List<HelpItem> {
        // Reads the map directly instead of calling resourceFor, so a type that was never fetched
        // or observed yields an empty list without creating a resource.
        return resources[type]?.currentData ?: emptyList()
    }

    override fun observeHelp(type: HelpType): Observable<List<HelpItem>> {
        // Emissions with null or empty data are dropped, so subscribers only receive non-empty
        // lists.
        return resourceFor(type).observable.filter { it.data.isNullOrEmpty().not() }.map { it.data }
    }

}

/*
 * Fetches address suggestions for a search string within the current region and wraps each
 * returned DTO in an AddressSuggestion.
 */
package ru.mibetec.model.suggestions

import io.reactivex.Single
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi
import suggestions.AddressSuggestion

class AddressSuggestionsProvider(
    private val api: AddressSuggestionsApi,
    private val regionProvider: RegionProviderContract
) :  AddressSuggestionsSource {

    override fun querySuggestions(search: String): Single<List<AddressSuggestion>> {
        // The region is read on every call. If the response has no suggestions list, the !! throws
        // inside map and the Single errors.
        return api.querySuggestions(search, regionProvider.getCurrentRegion().id).map { resp ->
            resp.suggestions!!.map { AddressSuggestion(it) }
        }
    }
}

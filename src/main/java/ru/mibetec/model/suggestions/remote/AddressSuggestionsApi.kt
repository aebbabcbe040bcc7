/*
 * Retrofit endpoint GET geo-suggestions, which sends the search text as address and the region as
 * region_id.
 */
package ru.mibetec.model.suggestions.remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressSuggestionsApi {

    @GET("geo-suggestions")
    fun querySuggestions(
        @Query("address") search: String,
        @Query("region_id") regionId: Int
    ): Single<AddressSuggestionsResponse>
}

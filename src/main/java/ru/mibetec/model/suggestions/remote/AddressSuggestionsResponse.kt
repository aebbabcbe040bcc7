/*
 * Gson-mapped geo-suggestions response body, extending ApiResponse, with a nullable list of
 * suggestion DTOs.
 */
package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class AddressSuggestionsResponse(
    @SerializedName("suggestions")
    val suggestions: List<AddressSuggestionDto>?
) : ApiResponse()

/*
 * Gson-mapped single suggestion holding the full address, its street-level and city-level parts,
 * and coordinates. Every field is nullable.
 */
package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName

data class AddressSuggestionDto(
    @SerializedName("formatted_address")
    val fullAddress: String?,

    @SerializedName("street_level_address")
    val streetLevelAddress: String?,

    @SerializedName("city_level_address")
    val cityLevelAddress: String?,

    @SerializedName("latitude")
    val lat: Double?,

    @SerializedName("longitude")
    val lon: Double?
)

/*
 * Maps an address suggestion DTO to a local model. It throws when the full address is missing, and
 * every other field may be null.
 */
package suggestions

import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.suggestions.remote.AddressSuggestionDto

data class AddressSuggestion(
        val fullAddress: String,
        val streetLevelAddress: String?,
        val cityLevelAddress: String?,
        val point: Coordinates?
) {

    constructor(dto: AddressSuggestionDto): this(
            fullAddress = dto.fullAddress!!,
            streetLevelAddress = dto.streetLevelAddress,
            cityLevelAddress = dto.cityLevelAddress,
            point = dto.lat?.let {
                // Coordinates are built only when both latitude and longitude are present;
                // otherwise point stays null.
                lat -> dto.lon?.let { lon -> Coordinates(latitude = lat, longitude = lon) } }
    )
}

/*
 * Parses the recommender-types response and turns each item into the domain RecommenderType.
 */
package recommendertypesapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName
import ru.mibetec.model.recommendationtypes.local.RecommenderType

class RecommenderTypesResponse(
    @SerializedName("items")
    val items: List<RecommenderTypeDto>
) : ApiResponse()

class RecommenderTypeDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String
)

/**
 * Name and type are passed by position, and both are Strings, so swapping RecommenderType's
 * parameters would still compile.
 */
fun RecommenderTypeDto.toDomainModel(): RecommenderType = RecommenderType(name, type)

package remote

import com.google.gson.annotations.SerializedName
import dto.VehicleModelDto

/**
 * A vehicle type with its models (child_types) and its subtypes (children).
 */
data class VehicleTypeDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("sort_order")
    val sortOrder: Int?,
    @SerializedName("is_transport_type")
    val isTransportType: Boolean?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("child_types")
    val childTypes: List<VehicleModelDto>?,
    @SerializedName("children")
    val children: List<VehicleTypeDto>?
)

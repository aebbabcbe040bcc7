package mp

import district.District
import district.DistrictId

/**
 * Throws if the DTO has no id or name.
 */
fun DistrictDto.toDomainModel(): District = District(
    id = DistrictId(id!!),
    name = name!!
)

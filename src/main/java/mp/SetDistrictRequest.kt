/*
 * JSON body of the set-district call, carrying the chosen district's id as district_id.
 */
package mp

import com.google.gson.annotations.SerializedName

data class SetDistrictRequest(
    @SerializedName("district_id")
    val districtId: Long
)

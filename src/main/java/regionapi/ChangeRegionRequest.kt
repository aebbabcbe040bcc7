/*
 * Body for change-region; Gson writes regionId under region_id.
 */
package regionapi

import com.google.gson.annotations.SerializedName

data class ChangeRegionRequest(
    @SerializedName("region_id")
    val regionId: Int
)

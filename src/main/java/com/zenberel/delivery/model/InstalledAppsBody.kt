/*
 * Gson request body whose app list is serialized under the JSON key "apps".
 */
package com.zenberel.delivery.model

import com.google.gson.annotations.SerializedName

class InstalledAppsBody(
    @field:SerializedName("apps")
    val applications: List<String>
)

package com.zenberel.delivery.model

import gb.SerializedName

class InstalledAppsBody(
    @field:SerializedName("apps")
    val applications: List<String>
)

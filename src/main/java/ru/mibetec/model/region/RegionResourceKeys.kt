/*
 * Holds the raw resource id of the bundled regions JSON.
 */
package ru.mibetec.model.region

import com.delivery.korea.R

object RegionResourceKeys {
    val REGIONS_JSON = R.raw.regions
}

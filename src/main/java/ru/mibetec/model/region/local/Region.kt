/*
 * Holds one region's id, name, coordinates and time zone data, built from a RegionDto, with value
 * equality over all six constructor fields.
 */
package ru.mibetec.model.region.local

import org.joda.time.DateTimeZone
import regionapi.RegionDto

class Region(
    val id: Int,
    val name: String,
    val lat: Double,
    val lon: Double,
    val timezoneOffsetSeconds: Int,
    val timezoneName: String?
) {
    /**
     * Computed once on first access: a null or unknown timezoneName throws and is caught, so the
     * fixed offset is used instead, e.g. 10800 seconds gives 10800000 ms, a +03:00 zone.
     */
    val dateTimeZone by lazy {
        try {
            DateTimeZone.forID(timezoneName!!)
        } catch (ignored: Throwable) {
            DateTimeZone.forOffsetMillis(timezoneOffsetSeconds * 1000)
        }
    }

    /**
     * Ids 2 to 17 map to their own slug; every other id, including 1 or -1, yields "moscow".
     */
    val slug = when (id) {
        2 -> "krasnodar"
        3 -> "spb"
        4 -> "ekaterinburg"
        5 -> "novosibirsk"
        6 -> "kazan"
        7 -> "n_novgorod"
        8 -> "chelyabinsk"
        9 -> "omsk"
        10 -> "rostov"
        11 -> "ufa"
        12 -> "samara"
        13 -> "perm"
        14 -> "volgograd"
        15 -> "saratov"
        16 -> "voronezh"
        17 -> "krasnoyarsk"
        else -> "moscow"
    }

    /**
     * Throws NullPointerException if any DTO field other than timezoneName is null.
     */
    constructor(dto: RegionDto) : this(dto.id!!, dto.name!!, dto.lat!!, dto.lon!!, dto.timezoneOffsetSeconds!!, dto.timezoneName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Region) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // compareTo rather than == makes NaN equal NaN and 0.0 differ from -0.0, matching
        // Double.hashCode below.
        if (lat.compareTo(other.lat) != 0) return false
        if (lon.compareTo(other.lon) != 0) return false
        if (timezoneOffsetSeconds != other.timezoneOffsetSeconds) return false
        if (timezoneName != other.timezoneName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + timezoneOffsetSeconds
        result = 31 * result + (timezoneName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Region(id=$id, name=$name, lat=$lat, lon=$lon, timezoneOffsetSeconds=$timezoneOffsetSeconds, timezoneName=$timezoneName)"
    }
}

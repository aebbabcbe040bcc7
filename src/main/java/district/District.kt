package district

/**
 * A district or city the courier can work in.
 */
data class District(val id: DistrictId, val name: String)

/*
 * Pairs a session string with the country it was loaded for.
 */
package ru.mibetec.base.model.session

import ru.mibetec.base.model.country.Country

data class LegacySession constructor(
    val country: Country,
    val session: String
)

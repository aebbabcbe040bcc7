/*
 * Contract for reading and saving a country's session, where null means none.
 */
package ru.mibetec.base.model.session

import ru.mibetec.base.model.country.Country

interface SessionStore {
    val country: Country
    val session: String?
    fun saveSession(value: String?)
}

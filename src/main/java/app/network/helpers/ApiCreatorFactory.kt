/*
 * Produces an ApiCreator set up for one specific country.
 */
package app.network.helpers

import ru.mibetec.base.model.country.Country

interface ApiCreatorFactory {
    fun createFor(country: Country): ApiCreator
}

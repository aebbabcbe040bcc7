/*
 * Creates a RequisiteProvider for a country, always a fresh CountryRequisites instance.
 */
package requisites

import ru.mibetec.base.model.country.Country

class RequisiteProviderFactory {

    fun createProvider(currentCountry: Country): RequisiteProvider {
        return CountryRequisites(currentCountry)
    }

}

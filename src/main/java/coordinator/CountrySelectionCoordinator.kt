package coordinator

import ru.mibetec.base.model.country.Country

/**
 * Receives the country picked on the country selection screens.
 */
interface CountrySelectionCoordinator {
    fun onCountrySelected(country: Country)
}

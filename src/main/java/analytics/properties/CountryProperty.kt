package analytics.properties

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.toLowerCaseUs

/**
 * User property for country.
 */
class CountryProperty(country: Country) : AnalyticsProperty(
    key = "country",
    value = country.name.toLowerCaseUs()
)

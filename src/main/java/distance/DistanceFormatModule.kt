/*
 * Creates kilometre distance providers, each of which replaces KilometersDistanceProvider's global
 * instance, and returns a given provider's formatter.
 */
package distance

import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country

class DistanceFormatModule {

    fun getDistanceFormatter(provider: DistanceProvider): DistanceFormatter {
        return provider.getDistanceFormatter()
    }

    fun createDistanceProvider(country: Country): DistanceProvider {
        return KilometersDistanceProvider(country)
    }
}

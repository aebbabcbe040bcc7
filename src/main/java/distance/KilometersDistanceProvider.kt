/*
 * Supplies a kilometre distance formatter and registers the most recently constructed provider as
 * a global instance reachable from the companion.
 */
package distance

import ru.mibetec.base.formatter.distance.local.DistanceFormatUtilsKilometers
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country

class KilometersDistanceProvider(country: Country) : DistanceProvider {

    companion object {
        private var instance: DistanceProvider? = null

        /**
         * Throws until at least one provider has been constructed; each later construction
         * overwrites the stored instance.
         */
        fun getInstance(): DistanceProvider {
            instance?.let {
                return it
            }

            throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }

        /**
         * Delegates to the registered instance, so it fails the same way when none exists.
         */
        fun getDistanceFormatter(): DistanceFormatter = getInstance().getDistanceFormatter()
    }

    init {
        instance = this
    }

    private val distanceFormatter: DistanceFormatter = DistanceFormatUtilsKilometers()

    override fun getDistanceFormatter(): DistanceFormatter {
        return distanceFormatter
    }
}

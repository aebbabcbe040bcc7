/*
 * Builds a new LocationProvider on each call and keeps no state.
 */
package courier.activity

class LocationProviderFactory {
  fun createLocationProvider(): LocationProvider {
    return LocationProvider()
  }
}

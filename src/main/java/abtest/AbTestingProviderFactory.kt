/*
 * Builds the AbTestingProvider by constructing a new RemoteConfigAbTestingProvider on each call.
 */
package abtest

class AbTestingProviderFactory() {

    fun create(): AbTestingProvider = RemoteConfigAbTestingProvider()
}

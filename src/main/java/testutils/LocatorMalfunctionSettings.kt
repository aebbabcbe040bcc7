/*
 * Read and write access to the two locator malfunction test flags.
 */
package testutils

interface LocatorMalfunctionSettings {
    fun isGoogleLocatorForcedToMalfunction(): Boolean
    fun setGoogleLocatorForcedToMalfunction(value: Boolean)
    fun isDefaultLocatorForcedToMalfunction(): Boolean
    fun setDefaultLocatorForcedToMalfunction(value: Boolean)
}

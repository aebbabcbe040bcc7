/*
 * Typed wrapper for a district's Long id; equality compares the wrapped value.
 */
package district

data class DistrictId(val value: Long)

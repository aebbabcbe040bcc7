/*
 * Exposes the two haptic type codes from HapticConstants and an integer equality helper used to
 * match them.
 */
package haptics

class HapticUtils {
    companion object HapticTypes {
        val primaryType: Int
            get() = HapticConstants.primaryType
        val secondaryType: Int
            get() = HapticConstants.secondaryType

        fun isEqual(value1: Int, value2: Int) = value1 == value2
    }
}

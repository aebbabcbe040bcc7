package haptics

/**
 * The two feedback types the app asks for.
 */
object HapticConstants {
    const val primaryType: Int = 0
    const val secondaryType: Int = 9
}

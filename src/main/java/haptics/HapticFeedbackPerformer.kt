/*
 * Takes a feedback type, such as HapticConstants.primaryType or secondaryType, to perform.
 */
package haptics

interface HapticFeedbackPerformer {
    fun performHaptic(hapticFeedbackType: Int)
}

/*
 * Plays view-based haptic feedback for a type code. The primary code maps to the long-press effect
 * and the secondary code to the text-handle-move effect. Any other code does nothing.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(private val view: View) : HapticFeedbackPerformer {

    override fun performHaptic(hapticFeedbackType: Int) {
        val isEqual = HapticUtils.HapticTypes::isEqual
        if (isEqual(hapticFeedbackType, HapticUtils.primaryType)) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        } else if (isEqual(hapticFeedbackType, HapticUtils.secondaryType)){
            view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}

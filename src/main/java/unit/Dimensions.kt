/*
 * Converts a whole number into Compose Dp units through the dp extension.
 */
package unit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimensions {
    fun dp(value: Int): Dp = value.dp
}

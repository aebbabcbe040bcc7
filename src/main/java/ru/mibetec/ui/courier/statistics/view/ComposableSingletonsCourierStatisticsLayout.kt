/*
 * Supplies a composable with fixed content that draws the earnings and points total row with 16 dp
 * of horizontal padding.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val incomeRowContent: @Composable () -> Unit = {
    TotalEarning(
        modifier = Modifier.padding(horizontal = 16.dp),
            earningsTitle = "доход", earningsAmount = "$43000", pointsTitle = "баллы", pointsAmount = "1200"
    )
}

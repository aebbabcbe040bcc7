package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample values only: amounts are fixed strings, not formatted from numbers.
 */
internal val incomeRowContent: @Composable () -> Unit = {
    showTotalEarning(
        modifier = Modifier.padding(horizontal = 16.dp),
            earningLabel = "доход", earningValue = "$43000", bonusLabel = "баллы", bonusValue = "1200"
    )
}

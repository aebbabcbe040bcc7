/*
 * Renders seven labelled chips in a Design.ChoiceChipRow. The selected index lives in remembered
 * state, so tapping a chip moves the highlight to it.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.design.Design

object ComposableSingletonsChoiceChipRowKt {
    val choiceChipRowDemo: @Composable () -> Unit = {
        val testItems = listOf("One", "Two", "Three", "Four", "Five", "Six", "Seven")
        val selectedItem = remember { mutableStateOf(0) }
        Design.ChoiceChipRow(selectedItem.value) {
            // Each chip is selected when its index equals the shared state and writes its own
            // index on click. The row gets the same index, which starts at 0 ("One").
            testItems.forEachIndexed { index, item ->
                Design.ChoiceChip(
                    selected = selectedItem.value == index,
                    onClick = { selectedItem.value = index },
                    text = item
                )
            }
        }
    }
}

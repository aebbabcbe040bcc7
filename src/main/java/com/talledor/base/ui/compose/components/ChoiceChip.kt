/*
 * Chips for picking one option, and a row that lays them out side by side and scrolls to the
 * selected chip. The row's layout records each chip's place and width in dp while placing it. A
 * LaunchedEffect keyed on selectedIndex reads those records to decide how far to scroll.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.design.Design

/** A selectable chip; the selected one is filled with the primary color. */
@Composable
fun Design.ChoiceChip(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The order of the modifiers matters. Clipping first makes the fill and ripple follow the chip
    // shape, and selectable comes before padding so the padding is part of the tap area.
    Text(
        text = text,
        style = Design.typography.body.regular,
        color = if (selected) Design.colors.textPrimary else Design.colors.textSecondary,
        modifier = modifier
            .clip(Design.shapes.chipShape)
            .background(if (selected) Design.colors.primary else Design.colors.selectedBackground)
            .selectable(selected = selected, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/**
 * Chips side by side, 8dp apart, in a row that scrolls sideways. When [selectedIndex] changes the
 * row scrolls just enough to show that chip whole; -1 scrolls nowhere.
 */
@Composable
fun Design.ChoiceChipRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val scrollState = rememberScrollState()
    // This is a plain list, not Compose state, so rewriting it during layout never triggers
    // recomposition; the effect reads whatever the last placement stored.
    val positions = remember { ArrayList<ChipPosition>() }
    val density = LocalDensity.current

    LaunchedEffect(selectedIndex) {
        // getOrNull returns null for -1 or any index not yet laid out, and then no scroll happens.
        val chip = positions.getOrNull(selectedIndex) ?: return@LaunchedEffect
        with(density) {
            val left = chip.left.roundToPx()
            val right = chip.right.roundToPx()
            val viewport = scrollState.viewportSize
            // For example, with scroll 0, a 200px viewport and a chip from 156 to 226px, the right
            // edge passes 200, so the row scrolls to 26. A chip already fully visible matches
            // neither branch.
            when {
                left < scrollState.value -> scrollState.animateScrollTo(left)
                right > scrollState.value + viewport -> scrollState.animateScrollTo(right - viewport)
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier.horizontalScroll(scrollState),
    ) { measurables, constraints ->
        val spacing = 8.dp.roundToPx()
        // Inside horizontalScroll the width is unbounded, so each chip measures at its own width
        // with no minimum forced on it.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0)) }
        val height = placeables.maxOfOrNull { it.height } ?: 0
        // The spacing multiplier is clamped at zero, so an empty row is 0 wide. For example, chips
        // of 60, 80 and 70px with 8px spacing give 226px.
        val width = placeables.sumOf { it.width } + spacing * (placeables.size - 1).coerceAtLeast(0)
        layout(width.coerceAtLeast(constraints.minWidth), height) {
            // Positions are rebuilt on every placement, so they match the current children.
            positions.clear()
            var x = 0
            placeables.forEach {
                positions += ChipPosition(x.toDp(), it.width.toDp())
                // Each chip is centered vertically: a 28px chip in a 32px row sits at y 2.
                it.placeRelative(x, (height - it.height) / 2)
                x += it.width + spacing
            }
        }
    }
}

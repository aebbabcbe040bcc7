/*
 * Builds a rounded-rectangle tooltip outline with a triangular arrow on its top or bottom edge, as
 * a Compose Shape. The body is inset by VerticalPadding at top and bottom, so the arrow tip can
 * reach y = 0 or the full height. The path runs clockwise from the top-left corner: the top edge
 * with the arrow for BELOW_TARGET_RECT, the top-right arc, the right edge, the bottom-right arc,
 * the bottom edge with the arrow for ABOVE_TARGET_RECT, the bottom-left arc, the left edge and the
 * top-left arc. Any other position draws no arrow.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

internal data class TooltipShape(
    val position: TooltipPosition,
    val triangleOffsetPixels: Int,
    val cornerRadius: Dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Dp values are converted with the density passed to each call, so the outline follows the
        // current screen density.
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val arrowWidthPx = with(density) { ArrowWidth.toPx() }
        val verticalPaddingPx = with(density) { VerticalPadding.toPx() }

        val triangleVector = Path().apply {
            // Top left corner
            moveTo(cornerRadiusPx, verticalPaddingPx)

            // The arrow's right base is clamped between the top-left arc plus one arrow width and
            // the start of the top-right arc. For width 200, radius 8 and arrow width 16, an
            // offset of 4 becomes 24, so the arrow spans x 8 to 24. The range needs a width of at
            // least 2 × radius + arrow width, or coerceIn throws.
            if (position == TooltipPosition.BELOW_TARGET_RECT) {
                // Offset is measured from the left side
                val startPosition = triangleOffsetPixels.toFloat()
                    .coerceIn(cornerRadiusPx + arrowWidthPx, size.width - cornerRadiusPx)

                // The arrow runs from the left base, up to a tip at y = 0 halfway across, and back
                // down to the right base.
                lineTo(startPosition - arrowWidthPx, verticalPaddingPx)
                lineTo(startPosition - arrowWidthPx / 2f, 0f)
                lineTo(startPosition, verticalPaddingPx)
            }

            // Top right corner
            lineTo(size.width - cornerRadiusPx, verticalPaddingPx)

            // Each corner arc sweeps 90° inside a 2r square; here it runs from -90° (top) to 0°
            // (right).
            arcTo(
                rect = Rect(
                    left = size.width - cornerRadiusPx * 2,
                    top = verticalPaddingPx,
                    right = size.width,
                    bottom = verticalPaddingPx + cornerRadiusPx * 2
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Bottom right corner
            lineTo(size.width, size.height - verticalPaddingPx)

            arcTo(
                rect = Rect(
                    left = size.width - cornerRadiusPx * 2,
                    top = size.height - verticalPaddingPx - cornerRadiusPx * 2,
                    right = size.width,
                    bottom = size.height - verticalPaddingPx
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // The subtraction is undone below, so the right base lands at x = offset, clamped to
            // between 2r + arrow width and the full width. For width 200 and offset 150,
            // startPosition is 50, giving a base at x 150 and a tip at x 142. The width must be at
            // least 2r + arrow width, or coerceIn throws.
            if (position == TooltipPosition.ABOVE_TARGET_RECT) {
                // Offset is measured from the right side
                val startPosition = (size.width - triangleOffsetPixels)
                    .coerceIn(0f, size.width - cornerRadiusPx * 2 - arrowWidthPx)

                // The bottom edge is traced leftward, so the arrow goes from its right base, down
                // to a tip at y = height, and on to its left base.
                lineTo(size.width - startPosition, size.height - verticalPaddingPx)
                lineTo(size.width - startPosition - arrowWidthPx / 2f, size.height)
                lineTo(size.width - startPosition - arrowWidthPx, size.height - verticalPaddingPx)
            }

            // Bottom left corner
            lineTo(cornerRadiusPx, size.height - verticalPaddingPx)

            arcTo(
                rect = Rect(
                    left = 0f,
                    top = size.height - verticalPaddingPx - cornerRadiusPx * 2,
                    right = cornerRadiusPx * 2,
                    bottom = size.height - verticalPaddingPx
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(0f, cornerRadiusPx + verticalPaddingPx)

            arcTo(
                rect = Rect(
                    left = 0f,
                    top = verticalPaddingPx,
                    right = cornerRadiusPx * 2,
                    bottom = verticalPaddingPx + cornerRadiusPx * 2
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // The top-left arc already ends at the start point, so close adds no visible segment.
            close()
        }

        // Generic is used because the path is neither a plain rect nor a rounded rect.
        return Outline.Generic(triangleVector)
    }
}

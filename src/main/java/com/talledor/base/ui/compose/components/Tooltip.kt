/*
 * Shows a tooltip in a popup placed next to a rectangle given in window coordinates. It keeps the
 * preferred side above or below the rectangle when the popup fits there, clamps the popup inside
 * the window's horizontal padding and aims the background's arrow at the rectangle's centre. The
 * position provider both returns the popup offset and writes the remembered backgroundShape state,
 * which the popup's background then reads. BoxWithTooltip records its own window bounds and
 * pressed state, and shows Tooltip over itself only while a pointer is down.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import app.design.Design

import kotlin.math.roundToInt

internal val ArrowWidth = 12.dp
internal val VerticalPadding = 6.dp
/**
 * Vertical gap between the target rectangle and the popup.
 */
private val TooltipOffset = 8.dp
/**
 * Minimum distance from the window's left and right edges. It also caps the tooltip width.
 */
private val HorizontalPadding = 12.dp

@Composable
fun Design.Tooltip(
    targetRectInWindow: Rect,
    preferredPosition: TooltipPosition = TooltipPosition.ABOVE_TARGET_RECT,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // An empty rectangle shows nothing. This covers BoxWithTooltip's initial Rect.Zero before
    // layout has measured the box.
    if (targetRectInWindow.isEmpty) {
        return
    }

    // This state is updated from calculatePosition, so the shape follows the side that was
    // actually chosen and where the arrow sits. Writing it redraws the background.
    var backgroundShape by remember {
        mutableStateOf(
            TooltipShape(preferredPosition, 0, 8.dp)
        )
    }

    val horizontalPadding = with(LocalDensity.current) { HorizontalPadding.toPx() }
    val arrowWidth = with(LocalDensity.current) { ArrowWidth.toPx() }
    val yOffset = with(LocalDensity.current) { TooltipOffset.toPx() }

    // Keyed on the rectangle and the preferred side, so a moved target gives a new provider and
    // the popup is placed again.
    val popupPositionProvider = remember(targetRectInWindow, preferredPosition) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                // Keep the preferred side if the popup fits there, otherwise use the opposite one
                val isAbove = when (preferredPosition) {
                    // Only the popup height is checked, not yOffset. For example, top 50 with a
                    // height of 80 gives a negative value, so the tooltip flips below.
                    TooltipPosition.ABOVE_TARGET_RECT -> targetRectInWindow.top - popupContentSize.height > 0f
                    TooltipPosition.BELOW_TARGET_RECT -> targetRectInWindow.bottom + popupContentSize.height < windowSize.height.toFloat()
                }

                val tooltipPosition = if (isAbove) {
                    preferredPosition
                } else {
                    when (preferredPosition) {
                        TooltipPosition.ABOVE_TARGET_RECT -> TooltipPosition.BELOW_TARGET_RECT
                        TooltipPosition.BELOW_TARGET_RECT -> TooltipPosition.ABOVE_TARGET_RECT
                    }
                }

                val alignment = when (tooltipPosition) {
                    TooltipPosition.ABOVE_TARGET_RECT -> Alignment.TopCenter
                    TooltipPosition.BELOW_TARGET_RECT -> Alignment.BottomCenter
                }
                // Centres the popup on the target's width; only pos.x is used. For example, a
                // target 100 wide and a popup 200 wide give x = -50, so the popup overhangs 50 on
                // each side.
                val pos = alignment.align(
                    popupContentSize,
                    IntSize(targetRectInWindow.width.roundToInt(), targetRectInWindow.height.roundToInt()),
                    layoutDirection
                )

                val x = targetRectInWindow.left + pos.x
                val y = when (tooltipPosition) {
                    TooltipPosition.ABOVE_TARGET_RECT -> targetRectInWindow.top - popupContentSize.height - yOffset
                    TooltipPosition.BELOW_TARGET_RECT -> targetRectInWindow.bottom + yOffset
                }

                // Keep the popup inside the window horizontally
                var popupRect = Rect(Offset(x, y), popupContentSize.toSize())
                if (popupRect.left < horizontalPadding) {
                    popupRect = popupRect.translate(horizontalPadding - popupRect.left, 0f)
                }
                // This runs after the left clamp, so if both apply the right edge wins. The
                // widthIn limit normally keeps the popup narrow enough for both to hold.
                if (popupRect.right > windowSize.width - horizontalPadding) {
                    popupRect = popupRect.translate(windowSize.width - horizontalPadding - popupRect.right, 0f)
                }

                // Point the arrow at the center of the target
                val targetCenterX = targetRectInWindow.center.x
                val popupCenterX = popupRect.center.x
                // Arrow offset from the popup's left edge, clamped to at least one arrow width
                // from each end. For example, width 200, target centre 150, popup centre 120 and
                // arrowWidth 30 give 100 + 30 + 15 = 145, which lies within [30, 170].
                backgroundShape =
                    backgroundShape.copy(
                        tooltipPosition,
                        (popupRect.width / 2 + (targetCenterX - popupCenterX) + arrowWidth / 2)
                            .coerceIn(arrowWidth, popupRect.width - arrowWidth)
                            .roundToInt()
                    )

                val topLeft = popupRect.topLeft
                return IntOffset(topLeft.x.roundToInt(), topLeft.y.roundToInt())
            }
        }
    }

    // Clipping is off, so only the provider's own clamping keeps the popup on screen. A click
    // outside asks to dismiss, but back presses do not.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = true,
            clippingEnabled = false
        )
    ) {
        // The maximum width is the screen width less both paddings, so the popup fits between the
        // clamped edges.
        Box(
            modifier = Modifier
                .background(color = Design.colors.inverseBackground, shape = backgroundShape)
                .padding(vertical = VerticalPadding)
                .widthIn(max = LocalConfiguration.current.screenWidthDp.dp - 2 * HorizontalPadding),
            content = content
        )
    }
}

/**
 * Shows [tooltipContent] next to the content while the content is pressed.
 */
@Composable
fun Design.BoxWithTooltip(
    modifier: Modifier = Modifier,
    preferredPosition: TooltipPosition = TooltipPosition.ABOVE_TARGET_RECT,
    tooltipContent: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Starts as Rect.Zero, which Tooltip treats as empty.
    var tooltipTargetRect by remember { mutableStateOf(Rect.Zero) }
    var isPressed by remember { mutableStateOf(false) }

    if (isPressed) {
        Design.Tooltip(
            targetRectInWindow = tooltipTargetRect,
            preferredPosition = preferredPosition
        ) {
            tooltipContent()
        }
    }

    Box(
        modifier = modifier
            .onGloballyPositioned {
                // Moves the rectangle's top-left to the window position while keeping its width
                // and height. The size set by onSizeChanged survives whichever callback runs
                // first.
                val pos = it.positionInWindow()
                tooltipTargetRect = tooltipTargetRect.translate(
                    -tooltipTargetRect.left + pos.x,
                    -tooltipTargetRect.top + pos.y
                )
            }
            .onSizeChanged {
                // Sets the size from the current top-left corner. For example, left 40 with a
                // width of 100 gives right = 140.
                tooltipTargetRect = tooltipTargetRect.copy(
                    right = tooltipTargetRect.left + it.width.toFloat(),
                    bottom = tooltipTargetRect.top + it.height.toFloat()
                )
            }
            .pointerInput(Unit) {
                // Repeats for every gesture. The tooltip appears on the first down and hides once
                // no pointer in an event is still pressed, so with several fingers it stays until
                // the last one lifts.
                forEachGesture {
                    awaitPointerEventScope {
                        awaitFirstDown()
                        isPressed = true
                        // Wait until no pointer is pressed any more
                        do {
                            val event = awaitPointerEvent()
                        } while (event.changes.any { it.pressed })
                        isPressed = false
                    }
                }
            }
    ) {
        content()
    }
}

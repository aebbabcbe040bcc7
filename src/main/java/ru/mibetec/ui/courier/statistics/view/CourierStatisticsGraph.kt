/*
 * Draws a bar chart of courier statistics from a loaded graph state: the maximum-amount text on
 * top, a dashed line under it, then one equally wide column per entry. Each column scales its bar
 * against the graph's maximum amount, shows a tooltip on the bar and prints two caption lines
 * beneath. A zero amount draws a thin divider instead of a bar, so empty periods still show a
 * baseline.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.design.Design
import com.talledor.base.ui.compose.components.BoxWithTooltip
import com.talledor.base.ui.compose.theme.Theme
import java.math.BigDecimal
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

/**
 * Renders one bar inside its column, aligned to the bottom so bars of different heights share a
 * common floor.
 */
@Composable
private fun ColumnGraphics(
    modifier: Modifier = Modifier, maxAmount: BigDecimal, amount: BigDecimal, tooltipTextLine1: String, tooltipTextLine2: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom
    ) {
        // A zero amount gets a 1dp divider line and no tooltip box, so there is nothing to tap for
        // an empty period.
        if (MoneyUtils.isZero(amount)) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Design.colors.divider)
            )
        } else {
            // Bars never get shorter than a tenth of the available height
            val height = (amount.toDouble() / maxAmount.toDouble()).coerceAtLeast(0.1)
            // The fraction feeds fillMaxHeight: amount 30 of max 120 gives 0.25 of the bar area,
            // while 5 of 120 gives about 0.042 and is raised to 0.1.
            Design.BoxWithTooltip(
                tooltipContent = {
                    Column(
                        modifier = Modifier.padding(8.dp)
                    ) {
                        Text(
                            text = tooltipTextLine1, color = Design.colors.textPrimary, style = Design.typography.caption.regular
                        )
                        // The second tooltip line is shown only when it holds non-whitespace text.
                        if (tooltipTextLine2.isNotBlank())
                            Text(
                                text = tooltipTextLine2, color = Design.colors.textPrimary, style = Design.typography.caption.regular
                            )
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(height.toFloat())
                    .background(color = Design.colors.primary, shape = Design.shapes.materialShapes.small)
            ) {}
        }
    }
}

/**
 * The chart has a fixed 180dp height. A bar equal to maxAmount fills its whole weighted area, so
 * its top meets the dashed line under the maximum-amount text.
 */
@Composable
fun CourierStatisticsGraph(
    graph: CourierStatisticsViewState.PeriodData.Loaded.Graph
) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(180.dp)
    ) {
        Text(
            text = graph.maxAmountText, style = Design.typography.caption.regular, modifier = Modifier.padding(horizontal = 16.dp)
        )

        DashedLine(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp))

        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        ) {
            // Every column has weight 1, so the row width is split evenly and columns appear left
            // to right in list order.
            for (column in graph.columns) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1.0f), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Weight 1 gives the bar whatever height is left after the two caption lines
                    // below it.
                    ColumnGraphics(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth()
                            .weight(1.0f),
                        maxAmount = graph.maxAmount,
                        amount = column.amount,
                        tooltipTextLine1 = column.tooltipTextLine1,
                        tooltipTextLine2 = column.tooltipTextLine2
                    )

                    // Single-line captions keep the text height the same in every column, so all
                    // bar areas stay equally tall and comparable.
                    Text(column.captionLine1, maxLines = 1, style = Design.typography.body.regular)
                    Text(column.captionLine2, maxLines = 1, style = Design.typography.body.bold)
                }
            }
        }
    }
}

@Composable
private fun DashedLine(modifier: Modifier = Modifier) {
    val borderColor = Design.colors.divider
    // Dash and gap lengths are both 5dp, converted to pixels with the current density, and the
    // pattern starts at phase 0.
    val borderWidth = with(LocalDensity.current) { 5.dp.toPx() }
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(borderWidth, borderWidth), 0f)
    Canvas(modifier = modifier) {
        // The line runs along y = 0, the top edge of the 1dp-high canvas, across its full width.
        drawLine(
            borderColor,
            Offset(0f, 0f),
            Offset(size.width, 0f),
            pathEffect = pathEffect
        )
    }
}

/**
 * Preview limits the width to 320–400dp to check narrow screens. The non-null assertion makes the
 * preview fail if the mock data has no graph.
 */
@Preview
@Composable
fun PreviewGraphSmallScreen() {
    Design.Theme(content = {
        Column(
            Modifier
                .widthIn(320.dp, 400.dp)
                .height(250.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CourierStatisticsGraph(
                graph = CourierStatisticsViewStateMock.columnsData().graph!!
            )
        }
    })
}

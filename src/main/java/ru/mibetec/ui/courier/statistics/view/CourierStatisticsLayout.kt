/*
 * Renders the courier statistics screen from the store's view state and sends user actions back to
 * the store as dispatched actions. The top-level layout stacks an app bar, a row of period chips
 * and a horizontal pager with one page per period option. Each page picks a body by the period's
 * data state: blank, spinner, error with retry, or loaded content made of a totals card, a graph
 * and collapsible sections. The chip row and the pager both change the selected period, and an
 * effect keeps the pager page equal to the state's selected index.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.ChoiceChip
import com.talledor.base.ui.compose.components.ChoiceChipRow
import com.talledor.base.ui.compose.components.CollapsibleBox
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.LabeledButton
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.Theme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.design.Design
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

@ExperimentalPagerApi
@Composable
fun CourierStatisticsLayout(store: CourierStatisticsStore) {
    // The delegated `viewState` is read through the State on each access, so lambdas below,
    // including the effect's collector, always see the latest state rather than the one from the
    // first composition.
    val viewState by store.viewStates().collectAsState()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Design.TopAppBar(title = viewState.screenTitle,
            isBackButtonVisible = true,
            onBackButtonPressed = { store.dispatch(CourierStatisticsStore.Action.Reload) })


        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PeriodSelection(viewState.periodOptions) {
                store.dispatch(CourierStatisticsStore.Action.PeriodSelected(it))
            }

            // The argument only sets the initial page when the state is first remembered; later
            // changes of the selected index reach the pager through the effect below.
            val pagerState = rememberPagerState(viewState.selectedIndex)
            // Keeps the pager page and the selected period in sync in both directions.
            LaunchedEffect(viewState.selectedIndex) {
                // Skipping the animation while the user drags stops a state change from fighting a
                // swipe in progress.
                if (viewState.selectedIndex != pagerState.currentPage && !pagerState.isScrollInProgress) {
                    pagerState.animateScrollToPage(viewState.selectedIndex)
                }

                // Collection starts only after the animation above returns, so pages passed during
                // the animated scroll are not dispatched. Example: a chip tap moves the index from
                // 0 to 2, the pager animates to 2, then the flow emits 2, which equals the index,
                // so nothing is sent. A later swipe to page 1 emits 1 and dispatches that option's
                // period; if the store then changes the selected index, the effect restarts and
                // cancels this collection.
                snapshotFlow { pagerState.currentPage }
                    .collect { index ->
                        if (index != viewState.selectedIndex) {
                            store.dispatch(
                                CourierStatisticsStore.Action.PeriodSelected(
                                    viewState.periodOptions[index].period
                                )
                            )
                        }
                    }
            }

            HorizontalPager(
                count = viewState.periodOptions.size,
                modifier = Modifier.fillMaxSize(),
                state = pagerState
            ) { page ->
                val period = viewState.periodOptions[page].period
                // Every period in the options list needs an entry in `periodDataByPeriod`; a
                // missing entry makes `!!` throw while the page composes.
                PeriodData(viewState.periodDataByPeriod[period]!!) {
                    store.dispatch(CourierStatisticsStore.Action.RetryLoading(period))
                }
            }
        }
    }
}

@Composable
private fun PeriodData(
    periodData: CourierStatisticsViewState.PeriodData,
    onRetryClicked: () -> Unit
) {
    when (periodData) {
        is CourierStatisticsViewState.PeriodData.Empty -> PeriodDataEmpty()
        is CourierStatisticsViewState.PeriodData.Loading -> PeriodDataLoading()
        is CourierStatisticsViewState.PeriodData.Error -> PeriodDataError(periodData, onRetryClicked)
        is CourierStatisticsViewState.PeriodData.Loaded -> PeriodDataLoaded(periodData)
    }
}

@Composable
private fun PeriodDataEmpty() {
    // An empty data state still emits a spacer, so the page occupies its slot in the pager and has
    // no visible content.
    Spacer(Modifier)
}

@Composable
private fun PeriodDataError(
    data: CourierStatisticsViewState.PeriodData.Error,
    onRetryClicked: () -> Unit
) {
    // The column fills the whole box and is top-arranged, so the message and retry button sit at
    // the top of the page, centred only horizontally.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = data.message,
                style = Design.typography.body.text,
            )

            Design.LabeledButton(
                title = data.retryButtonTitle,
                onClick = { onRetryClicked() },
                style = ButtonStyle.FLAT
            )
        }
    }
}

@Composable
private fun PeriodDataLoaded(data: CourierStatisticsViewState.PeriodData.Loaded) {
    // Vertical scrolling lives inside each pager page, so each period keeps its own scroll
    // position while it stays composed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header, graph and each section are preceded by a 24 dp gap only when present, and a
        // final gap follows them, so gaps never stack for missing blocks.
        data.header?.let { headerData ->
            Spacer(modifier = Modifier.height(24.dp))
            TotalEarning(
                modifier = Modifier.padding(horizontal = 16.dp),
                earningsTitle = headerData.totalMoneyEarningsTitle.toString(),
                earningsAmount = headerData.totalMoneyEarnings.toString(),
                pointsTitle = headerData.totalBonusEarningsTitle.toString(),
                pointsAmount = headerData.totalBonusEarnings.toString()
            )
        }

        data.graph?.let {
            Spacer(modifier = Modifier.height(24.dp))
            CourierStatisticsGraph(graph = it)
        }

        data.sections.forEach { section ->
            Spacer(modifier = Modifier.height(24.dp))
            Section(modifier = Modifier.padding(horizontal = 16.dp), section = section)
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun PeriodDataLoading() {
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
private fun PeriodSelection(
    periodOptions: List<CourierStatisticsViewState.PeriodOption>,
    onPeriodSelected: (CourierStatistics.Period) -> Unit
) {
    // If no option is marked selected, `indexOfFirst` yields -1 and that value is passed to the
    // chip row as is.
    val selectedIndex = periodOptions.indexOfFirst { it.isSelected }
    Design.ChoiceChipRow(
        selectedIndex = selectedIndex
    ) {
        // Chips follow the list order, so a chip's position matches the pager page index for the
        // same option.
        periodOptions.forEach { period ->
            Design.ChoiceChip(
                selected = period.isSelected,
                onClick = { onPeriodSelected(period.period) },
                text = period.name
            )
        }
    }
}

@Composable
private fun Section(modifier: Modifier, section: CourierStatisticsViewState.PeriodData.Loaded.CollapsableSection) {
    Design.CollapsibleBox(modifier = modifier,
        headingContent = {
            Text(
                text = section.title.toString(),
                style = Design.typography.body.title
            )
        },
        expandedContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                section.lines.forEach { item ->
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When a line has no icon, an empty 24 dp box takes its place so titles in
                        // one section stay aligned.
                        item.icon?.let {
                            Design.Icon(
                                iconId = it,
                                tint = IconTint.PRIMARY
                            )
                        } ?: Box(modifier = Modifier.size(24.dp))

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = item.title.toString(),
                            modifier = Modifier.weight(1f, true),
                            style = Design.typography.body.text
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = item.amount.toString(),
                            style = Design.typography.body.value
                        )
                    }
                }
            }
        }
    )
}

@Composable
internal fun TotalEarning(
    modifier: Modifier,
    earningsTitle: String,
    earningsAmount: String,
    pointsTitle: String,
    pointsAmount: String
) {
    // The background is applied before the padding, so the 16 dp inset sits inside the coloured
    // card and the caller's modifier padding stays outside it.
    Box(
        modifier = modifier
            .background(Design.colors.selectedBackground, Design.shapes.cardShape)
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (earningsTitleRef, earningsAmountRef, plusSignRef, pointsTitleRef, pointsAmountRef) = createRefs()

            // The barrier follows the end of whichever is wider, the earnings title or the
            // earnings amount, so the plus sign never overlaps either.
            val earningsBarrier = createEndBarrier(earningsTitleRef, earningsAmountRef)

            Text(
                modifier = Modifier.constrainAs(earningsTitleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = earningsTitle,
                style = Design.typography.caption.label
            )

            Text(
                modifier = Modifier.constrainAs(earningsAmountRef) {
                    top.linkTo(earningsTitleRef.bottom)
                    start.linkTo(parent.start)
                },
                text = earningsAmount,
                style = Design.typography.headline.amount
            )

            Text(
                modifier = Modifier.constrainAs(plusSignRef) {
                    // Aligning on the amount's baseline keeps the plus sign on the text line of
                    // the amount even though both use the same style.
                    baseline.linkTo(earningsAmountRef.baseline)
                    start.linkTo(earningsBarrier, 12.dp)
                },
                text = "+",
                style = Design.typography.headline.amount
            )

            Text(
                modifier = Modifier.constrainAs(pointsTitleRef) {
                    // The points title takes its start from the points amount and its baseline
                    // from the earnings title, which forms a second column level with the first.
                    baseline.linkTo(earningsTitleRef.baseline)
                    start.linkTo(pointsAmountRef.start)
                },
                text = pointsTitle,
                style = Design.typography.caption.label
            )

            Text(
                modifier = Modifier.constrainAs(pointsAmountRef) {
                    baseline.linkTo(earningsAmountRef.baseline)
                    // The horizontal chain runs barrier, 12 dp, plus sign, 12 dp, points amount,
                    // so the points column moves right as the earnings text grows wider.
                    start.linkTo(plusSignRef.end, 12.dp)
                },
                text = pointsAmount,
                style = Design.typography.headline.amount
            )
        }
    }
}

@Preview
@Composable
private fun TotalEarningPreview() {
    Design.Theme {
        // Zero strings in all four slots let the preview show the card's layout without needing
        // store data.
        TotalEarning(Modifier, "0", "0", "0", "0")
    }
}

/*
 * Renders the courier profile screen in Jetpack Compose from the view state that CourierInfoStore
 * emits, and turns taps and pull-to-refresh in CourierInfoLayout into CourierInfoMessage values
 * dispatched back to the store. CourierInfoLayout collects the store's state flow and hands each
 * slice of it (toolbar, reminder, personal info, quick links, today's statistics, banner and
 * buttons) to a smaller composable that receives only plain data and callbacks. The section
 * composables keep no screen state; what they remember is derived from their inputs, such as the
 * quick-link row split, the dark-theme colors and stable click lambdas. Sections whose data is
 * null or blank are skipped together with their trailing spacers, and previews render several
 * sections with fixed sample data.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.LabeledButton
import com.talledor.base.ui.compose.components.LinkableText
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.LocalDesignColors
import com.talledor.base.ui.compose.theme.Theme
import com.talledor.base.ui.compose.theme.createColors
import com.delivery.korea.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.zenberel.delivery.model.holiday.Holiday
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import app.design.Design

@Composable
fun CourierInfoLayout(
    store: CourierInfoStore
) {
    // collectAsState subscribes to the store's view-state flow, so each new emission recomposes
    // this screen, and .value unwraps the snapshot used for this pass.
    val state = store.viewStates().collectAsState().value

    Column {
        // The toolbar sits outside SwipeRefresh and the scroll container, so it stays fixed while
        // the content below scrolls or is pulled down.
        Toolbar(
            modifier = Modifier.fillMaxWidth(),
            toolbarState = state.toolbarState,
            onBackClicked = { store.dispatch(CourierInfoMessage.BackClicked) },
            onSettingsClicked = { store.dispatch(CourierInfoMessage.SettingsClicked) },
            onNotificationsClicked = { store.dispatch(CourierInfoMessage.NotificationsClicked) },
            onHelpClicked = { store.dispatch(CourierInfoMessage.HelpClicked) }
        )
        // A new SwipeRefreshState is built on each recomposition from state.isRefreshingData, so
        // the indicator follows the store alone: pulling only dispatches RefreshRequested, and the
        // spinner shows for as long as the emitted state says the data is refreshing.
        SwipeRefresh(
            state = SwipeRefreshState(state.isRefreshingData),
            onRefresh = { store.dispatch(CourierInfoMessage.RefreshRequested) },
            modifier = Modifier.fillMaxSize()
        ) {
            // The whole content column scrolls inside SwipeRefresh; rememberScrollState keeps the
            // scroll position across recompositions.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Box stacks its children in order, so the New Year decoration is drawn first and
                // the content Column is drawn over it, starting at the same top edge.
                Box {
                    // The decoration is shown only for Holiday.NEW_YEAR; for any other holiday
                    // value or none, the Column alone fills the Box.
                    if (state.currentHoliday == Holiday.NEW_YEAR) {
                        NewYearDecoration(Modifier.fillMaxWidth())
                    }
                    Column {
                        // isNullOrBlank treats null, empty and whitespace-only text alike and
                        // hides the reminder and its spacer; with a reminder the gap above
                        // PersonalInfo is 16 + 8 = 24dp, without one it is only the 8dp spacer
                        // below.
                        if (!state.reminder.isNullOrBlank()) {
                            // Taps on links inside the reminder's HTML are forwarded with the link
                            // string as LinkClicked.
                            Reminder(
                                modifier = Modifier.fillMaxWidth(),
                                html = state.reminder,
                                onLinkClicked = { link -> store.dispatch(CourierInfoMessage.LinkClicked(link)) }
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        Spacer(Modifier.height(8.dp))
                        // Tapping the arrow button of this section dispatches RatingRulesClicked.
                        PersonalInfo(
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.horizontalPadding)
                                .fillMaxWidth(),
                            personalInfo = state.personalInfo,
                            onRatingHelpClicked = { store.dispatch(CourierInfoMessage.RatingRulesClicked) }
                        )
                        Spacer(Modifier.height(24.dp))
                        // The minimum height of the quick-link block grows from 64dp to 96dp
                        // during the New Year holiday; each row inside also keeps its own 64dp
                        // minimum.
                        QuickLinks(
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.horizontalPadding)
                                .fillMaxWidth()
                                .heightIn(min = (if (state.currentHoliday == Holiday.NEW_YEAR) 96 else 64).dp),
                            links = state.visibleQuickLinks,
                            onLinkClicked = { link -> store.dispatch(CourierInfoMessage.QuickLinkClicked(link)) }
                        )
                        Spacer(Modifier.height(16.dp))
                        // StatisticsForToday picks what to draw from the statistics state and adds
                        // its own spacers only after the sections it shows.
                        StatisticsForToday(
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.horizontalPadding)
                                .fillMaxWidth(),
                            statisticsForToday = state.statisticsForToday,
                            onStatisticsClicked = { store.dispatch(CourierInfoMessage.StatisticsClicked) }
                        )
                        // The title doubles as the visibility flag: a null or blank title hides
                        // the autostart button and its 16dp spacer.
                        if (!state.autostartSettingsButtonTitle.isNullOrBlank()) {
                            Design.LabeledButton(
                                onClick = { store.dispatch(CourierInfoMessage.AutostartClicked) },
                                modifier = Modifier
                                    .padding(horizontal = Design.dimens.horizontalPadding)
                                    .fillMaxWidth(),
                                style = ButtonStyle.SECONDARY,
                                title = state.autostartSettingsButtonTitle
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        // Matching null first lets the else branch use selfEmployedBanner as
                        // non-null through a smart cast, which is why .banner is read without a
                        // null check; the click lambda reads it from the state captured in this
                        // composition.
                        when (state.selfEmployedBanner) {
                            null -> Unit
                            else -> {
                                SelfEmployedBanner(
                                    modifier = Modifier
                                        .padding(horizontal = Design.dimens.horizontalPadding)
                                        .fillMaxWidth(),
                                    selfEmployedBanner = state.selfEmployedBanner,
                                    onClick = { store.dispatch(CourierInfoMessage.SelfEmployedClicked(state.selfEmployedBanner.banner)) }
                                )
                                Spacer(Modifier.height(16.dp))
                            }
                        }
                        // The invite button follows the same rule as the autostart button: shown
                        // only when its title is not null or blank, and styled OUTLINED instead of
                        // SECONDARY.
                        if (!state.inviteFriendsButtonTitle.isNullOrBlank()) {
                            Design.LabeledButton(
                                onClick = { store.dispatch(CourierInfoMessage.InviteFriendClicked) },
                                modifier = Modifier
                                    .padding(horizontal = Design.dimens.horizontalPadding)
                                    .fillMaxWidth(),
                                style = ButtonStyle.OUTLINED,
                                title = state.inviteFriendsButtonTitle
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun NewYearDecoration(
    modifier: Modifier = Modifier
) {
    // The decoration has a fixed height of 208dp and paints the background color behind both
    // images, so the area between them is filled.
    Box(modifier.background(Design.colors.background).height(208.dp)) {
        // The left image fills the full 208dp height and is anchored to the bottom-left corner;
        // ContentScale.Fit keeps its aspect ratio, and a null contentDescription marks it as
        // decorative.
        Image(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.BottomStart),
            painter = painterResource(R.drawable.ic_profile_decoration_new_year_left),
            contentDescription = null,
            alignment = Alignment.BottomStart,
            contentScale = ContentScale.Fit
        )
        // Mirror of the left image, anchored to the bottom-right corner of the same box.
        Image(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.BottomEnd),
            painter = painterResource(R.drawable.ic_profile_decoration_new_year_right),
            contentDescription = null,
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.Fit
        )
    }
}

@SuppressLint("RestrictedApi")
@Preview(name = "Profile NewYearDecoration")
@Composable
private fun PreviewNewYearDecoration() {
    // Preview of the decoration alone inside the app theme.
    Design.Theme {
        NewYearDecoration(
            modifier = Modifier
        )
    }
}

@Composable
private fun Toolbar(
    modifier: Modifier = Modifier,
    toolbarState: CourierInfoViewState.ToolbarState,
    onBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
    onHelpClicked: () -> Unit
) {
    // The back button is always visible; the title and the optional buttons come from
    // toolbarState.
    Design.TopAppBar(
        modifier = modifier,
        isBackButtonVisible = true,
        onBackButtonPressed = onBackClicked,
        title = toolbarState.screenTitle,
        buttons = {
            if (toolbarState.isProfileSettingsButtonAvailable) {
                // Settings button, shown only when the profile settings are available; each
                // toolbar button is 48dp wide and fills the bar's height.
                Design.IconButton(
                    onClick = onSettingsClicked,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(48.dp),
                    icon = R.drawable.ic_settings,
                    tint = IconTint.PRIMARY
                )
            }
            if (toolbarState.isNotificationsButtonAvailable) {
                // The Box lets the unread mark be drawn over the notifications button instead of
                // being placed after it in the button row.
                Box {
                    Design.IconButton(
                        onClick = onNotificationsClicked,
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(48.dp),
                        icon = R.drawable.ic_notifications,
                        tint = IconTint.PRIMARY
                    )
                    // The mark is offset 23dp right and 16dp down from the Box's top-left corner,
                    // which lands inside the 48dp-wide button area.
                    if (toolbarState.hasUnreadNotifications) {
                        Design.Image(
                            iconId = R.drawable.ic_notifications_unread_mark,
                            modifier = Modifier.offset(23.dp, 16.dp)
                        )
                    }
                }
            }
            Design.IconButton(
                onClick = onHelpClicked,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp),
                icon = R.drawable.ic_help,
                tint = IconTint.PRIMARY
            )
        }
    )
}

@SuppressLint("RestrictedApi")
@Preview(name = "Profile Toolbar")
@Composable
private fun PreviewToolbar() {
    // Tapping notifications in this preview flips hasUnreadNotifications, so the unread mark can
    // be toggled interactively.
    val hasUnreadNotifications = remember { mutableStateOf(true) }
    Design.Theme {
        Toolbar(
            toolbarState = CourierInfoViewState.ToolbarState(
                screenTitle = "Профиль",
                isProfileSettingsButtonAvailable = true,
                isNotificationsButtonAvailable = true,
                hasUnreadNotifications = hasUnreadNotifications.value
            ),
            onBackClicked = { },
            onSettingsClicked = { },
            onNotificationsClicked = { hasUnreadNotifications.value = !(hasUnreadNotifications.value) },
            onHelpClicked = { }
        )
    }
}

@Composable
private fun Reminder(
    modifier: Modifier = Modifier,
    html: String,
    onLinkClicked: (String) -> Unit
) {
    // Background is applied before padding, so the warning color covers the 16dp horizontal and
    // 12dp vertical insets as well.
    Row(
        modifier
            .background(Design.colors.warningLight)
            .padding(16.dp, 12.dp)
    ) {
        // The 4dp top padding moves the icon down from the row's top edge next to the first line
        // of text.
        Design.Icon(
            iconId = R.drawable.ic_reminder,
            modifier = Modifier.padding(top = 4.dp)
        )
        Spacer(Modifier.width(8.dp))
        // The reminder text is HTML; LinkableText renders it and reports taps on its links through
        // onLinkClicked.
        Design.LinkableText(
            modifier = Modifier.fillMaxWidth(),
            html = html,
            style = Design.typography.footnote.primary,
            onLinkClicked = onLinkClicked
        )
    }
}

/**
 * Shows the courier's full name and rating caption with a 48dp arrow button at the end that
 * reports onRatingHelpClicked, optionally in dark colors when forceDarkTheme is true.
 */
@Composable
internal fun PersonalInfo(
    modifier: Modifier = Modifier,
    personalInfo: CourierInfoViewState.PersonalInfo,
    onRatingHelpClicked: () -> Unit
) {
    // The colors are remembered per value of isForceDarkTheme. When it is true, this block gets
    // colors built with isLight = false from Design.palette; otherwise the ambient colors pass
    // through unchanged.
    val colors = LocalDesignColors.current.let { colors ->
        remember(personalInfo.forceDarkTheme) {
            when (personalInfo.forceDarkTheme) {
                true -> createColors(isLight = false, palette = Design.palette)
                else -> colors
            }
        }
    }
    // Children that read LocalDesignColors see the chosen colors here; the rest of the screen
    // keeps the ambient ones.
    CompositionLocalProvider(LocalDesignColors provides colors) {
        ConstraintLayout(modifier = modifier) {
            // ratingScrollMark is the reference for the arrow IconButton that the two text lines
            // are constrained against.
            val (courierName, ratingCaption, ratingScrollMark) = createRefs()

            // Ending 8dp before the button with fillToConstraints confines a long name to the
            // width left over, so it wraps instead of running under the button.
            Text(
                modifier = Modifier.constrainAs(courierName) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(ratingScrollMark.start, 8.dp)
                    width = Dimension.fillToConstraints
                },
                text = personalInfo.fullName,
                style = Design.typography.body.primaryBold
            )
            // The rating caption sits directly under the name and uses the same horizontal bounds.
            Text(
                modifier = Modifier.constrainAs(ratingCaption) {
                    top.linkTo(courierName.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(ratingScrollMark.start, 8.dp)
                    width = Dimension.fillToConstraints
                },
                text = personalInfo.rating.rating,
                style = Design.typography.subhead.primary
            )
            // The button is centered vertically against the parent and pinned to its end, with a
            // fixed 48dp size.
            Design.IconButton(
                onClick = onRatingHelpClicked,
                modifier = Modifier
                    .constrainAs(ratingScrollMark) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .size(48.dp),
                icon = R.drawable.ic_arrow_right
            )
        }
    }
}

@SuppressLint("RestrictedApi")
@Preview
@Composable
private fun PreviewPersonalInfo() {
    // The sample sets forceDarkTheme = true, so this preview shows the dark-colored variant.
    Design.Theme {
        PersonalInfo(
            modifier = Modifier,
            personalInfo = CourierInfoViewState.PersonalInfo(
                forceDarkTheme = true,
                photoUrl = null,
                fullName = "Иван Иванов",
                rating = CourierInfoViewState.PersonalInfo.CourierRatingInfo(rating = "Средняя оценка 5.0", activityRating = null)
            ),
            onRatingHelpClicked = { }
        )
    }
}

@SuppressLint("RestrictedApi")
@Preview
@Composable
private fun PreviewQuickLinks() {
    // Four links give 4 % 3 == 1, so this preview lays out two rows of two cards.
    Design.Theme {
        QuickLinks(
            modifier = Modifier,
            links = listOf(
                CourierInfoViewState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.QUARANTINE_ID,
                    icon = R.drawable.ic_profile_contact_support,
                    title = "Написать в\nподдержку"
                ),
                CourierInfoViewState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.PROMO,
                    icon = R.drawable.ic_profile_invite,
                    title = "Пригласить\nкурьера\nи заработать"
                ),
                CourierInfoViewState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.PROMO,
                    icon = R.drawable.ic_profile_invite,
                    title = "Нечетная\nшахматная доска"
                ),
                CourierInfoViewState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.WALLET,
                    icon = R.drawable.ic_profile_cashback,
                    title = "Кэшбэк за\nоплату"
                )
            ),
            onLinkClicked = { }
        )
    }
}

/**
 * Lays the quick links out as rows of equal-width cards, each card showing an icon in a circle
 * above a centered title and reporting its link through onLinkClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun QuickLinks(
    modifier: Modifier = Modifier,
    links: List<CourierInfoViewState.QuickLinkInfo>,
    onLinkClicked: (CourierInfoModelState.QuickLink) -> Unit
) {
    // Ссылки идут по три в строке, остаток раскладывается в первые строки по две.
    val linksRows = remember(links) {
        val rows = ArrayList<List<CourierInfoViewState.QuickLinkInfo>>()
        // Fewer than three links, including none, form a single row; an empty list still yields
        // one empty Row that keeps its 64dp minimum height.
        if (links.size < 3) {
            rows.add(links)
        } else {
            // Worked cases: 5 links (5 % 3 == 2) give [0,2) then [2,5); 6 links give [0,3) and
            // [3,6); 7 links (7 % 3 == 1) give [0,2), [2,4), [4,7). What remains after the
            // two-wide rows is a multiple of three, so start + 3 never exceeds links.size.
            var start = when {
                links.size % 3 == 0 -> 0
                links.size % 3 == 1 -> {
                    rows.add(links.subList(0, 2))
                    rows.add(links.subList(2, 4))
                    4
                }
                else -> {
                    rows.add(links.subList(0, 2))
                    2
                }
            }
            while (start < links.size) {
                rows.add(links.subList(start, start + 3))
                start += 3
            }
        }
        rows
    }
    Column(modifier) {
        // An 8dp spacer separates rows; none is placed above the first row.
        linksRows.forEachIndexed { rowIndex, rowLinks ->
            if (rowIndex != 0) Spacer(Modifier.height(8.dp))
            // IntrinsicSize.Min together with fillMaxHeight on each card makes all cards in a row
            // as tall as the tallest one, with a 64dp floor.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .heightIn(min = 64.dp)
            ) {
                rowLinks.forEachIndexed { columnIndex, link ->
                    if (columnIndex != 0) Spacer(Modifier.width(8.dp))
                    // weight(1f) splits the row width equally, so a two-card row gives each card
                    // half of the width left after the 8dp spacer, and a three-card row gives
                    // thirds; the click lambda is remembered per callback and link.
                    Surface(
                        onClick = remember(onLinkClicked, link) {
                            { onLinkClicked.invoke(link.link) }
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        shape = Design.shapes.cardShape,
                        color = Design.colors.selectedBackground
                    ) {
                        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                            // The icon sits centered in a 32dp circle painted with the background
                            // color, which contrasts with the card's selectedBackground.
                            Box(
                                Modifier
                                    .size(32.dp)
                                    .background(Design.colors.background, CircleShape)
                                    .align(Alignment.CenterHorizontally)
                            ) {
                                Design.Icon(
                                    iconId = link.icon,
                                    modifier = Modifier.align(Alignment.Center),
                                    tint = IconTint.PRIMARY
                                )
                            }
                            Spacer(Modifier.height(4.dp))
                            // Titles are centered under the icon; line breaks embedded in a title,
                            // as in the preview samples, split it across lines.
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = link.title,
                                color = Design.colors.textPrimary,
                                textAlign = TextAlign.Center,
                                style = Design.typography.caption.primary
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun StatisticsForToday(
    modifier: Modifier = Modifier,
    statisticsForToday: CourierInfoViewState.StatisticsState,
    onStatisticsClicked: () -> Unit
) {
    // Four statistics states are handled explicitly; any other state draws nothing.
    when (statisticsForToday) {
        // While loading, a blank 200dp spacer reserves room in the column.
        CourierInfoViewState.StatisticsState.Loading -> Spacer(Modifier.height(200.dp))
        is CourierInfoViewState.StatisticsState.Loaded -> {
            Column {
                // The earnings card is optional and is left out, with its 20dp spacer, when
                // earningsStatistics is null.
                if (statisticsForToday.earningsStatistics != null) {
                    TotalEarning(
                        modifier = Modifier
                            .padding(horizontal = Design.dimens.horizontalPadding)
                            .fillMaxWidth(),
                        earningsStatistics = statisticsForToday.earningsStatistics,
                        onStatisticsClicked = onStatisticsClicked
                    )
                    Spacer(Modifier.height(20.dp))
                }
                // Order statistics are shown only when there is at least one line.
                if (statisticsForToday.ordersStatistics.lines.isNotEmpty()) {
                    OrdersStatistics(
                        modifier = Modifier
                            .padding(horizontal = Design.dimens.horizontalPadding)
                            .fillMaxWidth(),
                        ordersStatistics = statisticsForToday.ordersStatistics
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
        // Empty shows a centered progress indicator inside a fixed 200dp box.
        CourierInfoViewState.StatisticsState.Empty ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        is CourierInfoViewState.StatisticsState.Error ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp),
                contentAlignment = Alignment.Center
            ) {
                // The error message is centered in a box at least 200dp tall, so longer text can
                // make it taller.
                Text(
                    text = statisticsForToday.errorMessage,
                    textAlign = TextAlign.Center,
                    style = Design.typography.body.primary
                )
            }
        else -> Unit
    }
}

@SuppressLint("RestrictedApi")
@Preview
@Composable
private fun PreviewTotalEarning() {
    // Preview of the earnings card with zero sample values.
    Design.Theme {
        TotalEarning(
            modifier = Modifier,
            earningsStatistics = CourierInfoViewState.EarningsStatistics(
                title = "Заработано сегодня",
                totalMoneyEarningsTitle = "Доход",
                totalMoneyEarnings = "0 ₽",
                totalBonusEarningsTitle = "Баллы",
                totalBonusEarnings = "0"
            ),
            onStatisticsClicked = { }
        )
    }
}

/**
 * Shows the earnings title above the money total with an up arrow beside the total; the whole card
 * is clickable and reports onStatisticsClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TotalEarning(
    modifier: Modifier = Modifier,
    earningsStatistics: CourierInfoViewState.EarningsStatistics,
    onStatisticsClicked: () -> Unit
) {
    // The click lambda is remembered per onStatisticsClicked, so Surface keeps the same lambda
    // across recompositions until the callback changes.
    Surface(
        modifier = modifier,
        onClick = remember(onStatisticsClicked) {
            {
                onStatisticsClicked.invoke()
            }
        },
        shape = Design.shapes.cardShape,
        color = Design.colors.selectedBackground
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // caption, value and iconUp are the references used to chain the two texts vertically
            // and place the arrow after the value.
            val (caption, value, iconUp) = createRefs()

            // The caption and the value are chained between the parent's top and bottom edges,
            // caption above value.
            Text(
                modifier = Modifier.constrainAs(caption) {
                    top.linkTo(parent.top)
                    bottom.linkTo(value.top)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                },
                text = earningsStatistics.title,
                style = Design.typography.subhead.secondary
            )
            Text(
                modifier = Modifier.constrainAs(value) {
                    top.linkTo(caption.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                },
                text = earningsStatistics.totalMoneyEarnings,
                style = Design.typography.headline.primary
            )
            // The arrow starts 16dp after the end of the value text, keeps 2dp from the parent's
            // end and is centered vertically on the value.
            Design.Icon(
                iconId = R.drawable.ic_arrow_up,
                modifier = Modifier.constrainAs(iconUp) {
                    start.linkTo(value.end, 16.dp)
                    end.linkTo(parent.end, 2.dp)
                    centerVerticallyTo(value)
                }
            )
        }
    }
}

@SuppressLint("RestrictedApi")
@Preview
@Composable
private fun PreviewOrderStatistics() {
    Design.Theme {
        OrdersStatistics(
            modifier = Modifier,
            ordersStatistics = CourierInfoViewState.OrdersStatistics(
                lines = listOf(
                    CourierInfoViewState.OrdersStatistics.Line(
                        title = "Заказы",
                        value = "1"
                    ),
                    CourierInfoViewState.OrdersStatistics.Line(
                        title = "Принято",
                        value = "1"
                    ),
                    CourierInfoViewState.OrdersStatistics.Line(
                        title = "Доставлено",
                        value = "0"
                    ),
                    CourierInfoViewState.OrdersStatistics.Line(
                        title = "Отменено курьером",
                        value = "0"
                    )
                )
            )
        )
    }
}

/**
 * Draws one row per statistics line in list order, each padded 4dp vertically; an empty list
 * produces an empty column.
 */
@Composable
internal fun OrdersStatistics(
    modifier: Modifier = Modifier,
    ordersStatistics: CourierInfoViewState.OrdersStatistics
) {
    Column(
        modifier = modifier
    ) {
        ordersStatistics.lines.forEach { line ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
                // weight(1f) lets the title take the free width, which pushes the value to the
                // row's end edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = line.title,
                    style = Design.typography.body.primary
                )
                Text(
                    text = line.value,
                    style = Design.typography.body.secondary
                )
            }
        }
    }
}

/**
 * Shows the banner title next to a right arrow on a clickable card that calls onClick directly.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SelfEmployedBanner(
    modifier: Modifier = Modifier,
    selfEmployedBanner: CourierInfoViewState.SelfEmployedBannerInfo,
    onClick: () -> Unit
) {
    // The card uses primaryLight as its color, while its content color is computed by
    // contentColorFor from primary.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = Design.shapes.cardShape,
        color = Design.colors.primaryLight,
        contentColor = contentColorFor(Design.colors.primary)
    ) {
        // Only vertical padding is set here; the 16dp horizontal insets come from the constraint
        // margins of the title and the arrow.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            val (title, arrow) = createRefs()

            // The title fills the space between the start margin and 8dp before the arrow, so long
            // text wraps instead of overlapping the arrow.
            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(arrow.start, 8.dp)
                    width = Dimension.fillToConstraints
                },
                text = selfEmployedBanner.title,
                style = Design.typography.body.primary
            )
            // The arrow is centered vertically and kept 16dp from the card's end edge.
            Design.Icon(
                iconId = R.drawable.ic_arrow_right,
                modifier = Modifier.constrainAs(arrow) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, 16.dp)
                }
            )
        }
    }
}

@SuppressLint("RestrictedApi")
@Preview
@Composable
private fun PreviewSelfEmployedBanner() {
    // Preview of the banner with a sample title and message, using NoBanner as its banner state.
    Design.Theme {
        SelfEmployedBanner(
            selfEmployedBanner = CourierInfoViewState.SelfEmployedBannerInfo(
                banner = CourierInfoModelState.BannerState.NoBanner,
                title = "Станьте самозанятым",
                message = "Получите в 2 раза больше заказов и\u00a0доступ к слотам"
            ),
            onClick = { }
        )
    }
}

/*
 * Sample-data composables for each courier info section: a decoration, personal details with a
 * rating, quick-link rows, earnings, order statistics and the self-employed banner. Each lambda
 * builds its view-state inline from literal values, so none of them reads a store or shares state
 * with another. Where a section takes a click callback, an empty lambda is passed. The properties
 * are declared var, so other code may reassign them.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState

import app.design.Design

// Composable content shown by the previews in CourierInfoLayout.kt.
internal object ComposableSingletons {
    internal object CourierInfoLayoutKt {
        /**
         * Needs no state, only a full-width modifier.
         */
        var lambda1: @Composable () -> Unit = {
            NewYearDecoration(Modifier.fillMaxWidth())
        }

        /**
         * Rating values arrive as ready-made strings ("4.98" and "124"), so no number formatting
         * happens in this preview.
         */
        var lambda2: @Composable () -> Unit = {
            PersonalInfo(Modifier.fillMaxWidth().padding(horizontal = Design.dimens.horizontalPadding), CourierInfoViewState.PersonalInfo(false, null, "Иван Иванович", CourierInfoViewState.PersonalInfo.CourierRatingInfo("4.98", "124")), {})
        }

        /**
         * Renders five QuickLinks blocks in one column, separated by 32 dp spacers. The first
         * block holds two links with a short and a long label, and the remaining blocks hold 3, 4,
         * 5 and 6 identical links.
         */
        var lambda3: @Composable () -> Unit = {
            // Repeats the same quick link the given number of times.
            val testLinksOfSize = { size: Int ->
                val link = CourierInfoViewState.QuickLinkInfo(CourierInfoModelState.QuickLink.QUARANTINE_ID, "\u0423\u0434\u043e\u0441\u0442\u043e\u0432\u0435\u0440\u0435\u043d\u0438\u0435?", R.drawable.ic_quick_link_quarantine_id)
                val links = ArrayList<CourierInfoViewState.QuickLinkInfo>()
                repeat(size) {
                    // The same link object is added on every pass, so the list holds repeated
                    // references. A size of 0 would yield an empty list.
                    links.add(link)
                }
                links
            }
            Column {
                com.zenberel.delivery.ui.profile.courier_info.view.QuickLinks(
                    Modifier.fillMaxWidth(),
                    listOf(
                        CourierInfoViewState.QuickLinkInfo(CourierInfoModelState.QuickLink.QUARANTINE_ID, "Short name", R.drawable.ic_quick_link_quarantine_id),
                        CourierInfoViewState.QuickLinkInfo(CourierInfoModelState.QuickLink.QUARANTINE_ID, "Very long elaborate name that spans several lines", R.drawable.ic_quick_link_quarantine_id)
                    ),
                    {}
                )
                Spacer(Modifier.height(32.dp))
                com.zenberel.delivery.ui.profile.courier_info.view.QuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(3), {})
                Spacer(Modifier.height(32.dp))
                com.zenberel.delivery.ui.profile.courier_info.view.QuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(4), {})
                Spacer(Modifier.height(32.dp))
                com.zenberel.delivery.ui.profile.courier_info.view.QuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(5), {})
                Spacer(Modifier.height(32.dp))
                com.zenberel.delivery.ui.profile.courier_info.view.QuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(6), {})
            }
        }

        /**
         * Amount and points are passed as preformatted text, so the currency sign and separators
         * come from the string itself.
         */
        var lambda4: @Composable () -> Unit = {
            TotalEarning(Modifier.fillMaxWidth().padding(horizontal = Design.dimens.horizontalPadding), CourierInfoViewState.EarningsStatistics("Сегодня", "Доход", "₩400.000", "Баллы", "10000"), {})
        }

        /**
         * Two rows are built, and the second one's label is long enough to span several lines.
         */
        var lambda5: @Composable () -> Unit = {
            OrdersStatistics(Modifier.fillMaxWidth().padding(horizontal = Design.dimens.horizontalPadding), CourierInfoViewState.OrdersStatistics(listOf(CourierInfoViewState.OrdersStatistics.Line("Завершённые заказы", "25"), CourierInfoViewState.OrdersStatistics.Line("Очень длинное название на несколько строк", "1999"))))
        }

        /**
         * The banner info carries the NoBanner state together with its title and subtitle text.
         */
        var lambda6: @Composable () -> Unit = {
            val bannerState = CourierInfoModelState.BannerState.NoBanner
            com.zenberel.delivery.ui.profile.courier_info.view.SelfEmployedBanner(Modifier.fillMaxWidth().padding(horizontal = Design.dimens.horizontalPadding), CourierInfoViewState.SelfEmployedBannerInfo(bannerState, "Стать самозанятым", "Получите в 2 раза больше заказов и\u00a0доступ к слотам"), {})
        }
    }
}

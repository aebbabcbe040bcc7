/*
 * Groups the string resource ids of the statistics screen: title, period labels, retry, earnings
 * titles and two error texts. Each value is an Int id that still has to be resolved through the
 * app resources.
 */
package res

import com.delivery.korea.R

/** Strings of the courier statistics screen. */
object StatisticsStrings {
    val title = R.string.profile_sections_statistics
    val periodDay = R.string.statistics_period_day
    val periodWeek = R.string.statistics_period_week
    val periodMonth = R.string.statistics_period_month
    val retry = R.string.retry
    val moneyTitle = R.string.profile_statistics_earnings_money
    val bonusTitle = R.string.profile_statistics_earnings_points
    val networkError = R.string.generic_network_error
    val genericError = R.string.error_unknown
}

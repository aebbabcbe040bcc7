/*
 * Picks the network-error string when the ApiError reports a network failure, and the generic
 * error string otherwise.
 */
package ru.mibetec.ui.courier.statistics.store

import app.network.error.ApiError
import res.StatisticsStrings
import ru.mibetec.base.resource.strings.StringResources

fun ApiError.getErrorText(strings: StringResources) = if (isNetworkError) {
    strings.getString(StatisticsStrings.networkError)
} else {
    strings.getString(StatisticsStrings.genericError)
}

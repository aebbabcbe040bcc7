/*
 * Implements CheckInIssuesScreenFactory by building a ReturnOptionsScreen from the order, address
 * and check-in issue.
 */
package com.zenberel.delivery.navigation

import android.location.Location
import checkin.CheckinIssue
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory
import ru.mibetec.ui.return_options.ReturnOptionsScreen

class ReturnOptionsScreenFactory : CheckInIssuesScreenFactory {
    /**
     * courierLocation may be null and is passed through as given.
     */
    override fun createScreen(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        courierLocation: Location?
    ): ReturnOptionsScreen =
        ReturnOptionsScreen(orderId, addressId, checkinIssue, courierLocation)
}

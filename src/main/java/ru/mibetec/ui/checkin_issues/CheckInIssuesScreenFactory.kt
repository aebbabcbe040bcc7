/*
 * Builds the follow-up screen the presenter opens when the chosen issue has allowed fields.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location

import checkin.CheckinIssue

import navigation.AppScreen

interface CheckInIssuesScreenFactory {
    fun createScreen(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        courierLocation: Location?,
    ): AppScreen
}

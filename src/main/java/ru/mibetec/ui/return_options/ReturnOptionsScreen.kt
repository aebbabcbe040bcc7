/*
 * Navigation config for the return-options flow: it carries the order, address, checkin issue and
 * optional courier location and hands them to ReturnOptionsFragment.create, ignoring the given
 * FragmentFactory.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import checkin.CheckinIssue
import navigation.FlowConfig

class ReturnOptionsScreen internal constructor(
        private val orderId: String,
        private val addressId: String,
        private val checkinIssue: CheckinIssue,
        private val courierLocation: Location?
) : FlowConfig {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return ReturnOptionsFragment.create(orderId, addressId, checkinIssue, courierLocation)
    }
}

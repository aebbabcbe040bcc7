/*
 * Callback that the district screen uses to end its flow.
 */
package ru.mibetec.ui.district

interface DistrictCoordinator {
    fun closeFlow()
}

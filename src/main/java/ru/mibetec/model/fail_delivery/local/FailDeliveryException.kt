/*
 * Unchecked exception that hands a CheckinStatus error to its catcher.
 */
package ru.mibetec.model.fail_delivery.local

import checkin.CheckinStatus

class FailDeliveryException(val error: CheckinStatus) : RuntimeException()

/*
 * Holds a rejection count and a ban length in Joda Hours, and is Serializable.
 */
package com.zenberel.delivery.model.order_popup.local

import java.io.Serializable
import org.joda.time.Hours

data class RejectionBanRules(
        val rejectionsUntilBan: Int,
        val banDuration: Hours
) : Serializable

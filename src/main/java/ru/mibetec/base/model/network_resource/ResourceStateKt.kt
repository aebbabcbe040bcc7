/*
 * Gives the time since the last successful update, or null if there has been none; an update at
 * 10:00 checked at 10:05 yields five minutes.
 */
package ru.mibetec.base.model.network_resource

import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.model.network_resource.NetworkResource.ResourceState

fun ResourceState.ageSince(now: DateTime): Duration? {
    val time = lastSuccessfulUpdate ?: return null
    return Duration(time, now)
}

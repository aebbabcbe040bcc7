package analytics.properties

import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.events.PermissionEvents

/**
 * The GPS status property.
 */
class GpsStatusProperty(status: PermissionEvents.Status) : AnalyticsProperty(
        key = "gps_status",
        value = status.name.toLowerCaseUs())

/*
 * A NavigationApp that can also open a route through a list of DirectionPoint stops in a region.
 */
package navigation2

import android.content.Context
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import ru.mibetec.model.region.local.Region

interface DirectionsNavigationApp : NavigationApp {
    fun openRoute(context: Context, points: List<DirectionPoint>, region: Region)
}

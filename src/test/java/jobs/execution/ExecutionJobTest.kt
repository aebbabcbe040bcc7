package jobs.execution

import android.app.Activity
import com.google.gson.JsonObject
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest

/**
 * Order execution as the seed courier: the active orders of seed-execution.json, each with a first
 * point (at [POINT_LATITUDE], [POINT_LONGITUDE]) of the check-in kind the order's name tells and a
 * point to deliver after it.
 */
abstract class ExecutionJobTest : JobTest() {

    /** Signs in and opens the order [orderId] from the active orders tab: the order details screen. */
    protected fun openOrder(orderId: String): Activity {
        val home = signIn()
        // The home's suggestion to invite a friend comes first; the courier declines it.
        repeat(2) { if (texts(home).contains("Invite friend suggestion")) tap(home, "Cancel") }
        tap(home, "Tab active")
        scrollTo(home, orderId)
        tap(home, orderId)
        player.follow()
        return player.current!!
    }

    /** Order [from] stored on the server as another order of the same courier's, [to], each of its points changed by [point]. */
    protected fun copyOrder(from: String, to: String, point: JsonObject.() -> Unit) {
        val order = server.state().orders[from]!!.deepCopy().apply { addProperty("order_id", to); addProperty("order_name", to) }
        order.getAsJsonArray("points").forEachIndexed { i, each ->
            each.asJsonObject.apply { addProperty("point_id", "$to${i + 1}") }.point()
        }
        server.state().orders[to] = order
        server.state().orderCouriers[to] = server.state().orderCouriers[from]!!
    }

    /** The courier's GPS reports a position (as the device does while the app waits for a fix). */
    protected fun position(latitude: Double = POINT_LATITUDE, longitude: Double = POINT_LONGITUDE) {
        player.location(latitude, longitude)
        settle(2.0)
    }

    /**
     * Taps [what] where the courier's GPS reports the position: a fix before (the providers on) and one
     * after, which the app's location request for the tap takes.
     */
    protected fun tapAt(activity: Activity, what: String, latitude: Double = POINT_LATITUDE, longitude: Double = POINT_LONGITUDE) {
        position(latitude, longitude)
        tap(activity, what)
        position(latitude, longitude)
    }

    /** Arrives at the order's open point from its details and closes it: the check-in begins. */
    protected fun arriveAndClose(details: Activity) {
        tapAt(details, "#mainButton")
        tap(details, "Ok")
        tapAt(details, "#mainButton")
        player.follow()
    }

    /** The order's first point, as the stand-in server holds it. */
    protected fun openPoint(orderId: String): JsonObject =
        server.state().orders[orderId]!!.getAsJsonArray("points")[0].asJsonObject

    /** The check-ins the server took for the order, by method. */
    protected fun checkIns(orderId: String): List<String> =
        server.state().checkIns.filter { it["order_id"].asString == orderId }.map { it["method"].asString }

    /** Scrolls the shown lists, as the courier swipes, until [what] ("#id" or a text) is shown. */
    protected fun scrollTo(activity: Activity, what: String) = StepsPlayer.scrollTo(activity, what)

    companion object {
        const val POINT_LATITUDE = 37.5703
        const val POINT_LONGITUDE = 126.9794
    }
}

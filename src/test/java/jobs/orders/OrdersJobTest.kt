package jobs.orders

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Before
import java.io.File

/** The orders area's job tests: the courier stands in Seoul (the host's position) before the program starts. */
abstract class OrdersJobTest : JobTest() {

    @Before
    fun standInSeoul() = player.location(SEOUL_LATITUDE, SEOUL_LONGITUDE)

    /** Signs in; the device then goes on reporting its position, as a phone's GPS does. */
    protected fun signInHere(phone: String = SEED_PHONE): Activity = signIn(phone).also {
        standInSeoul()
        settle()
    }

    /** Waits (up to 5 s) until [what] shows, on whatever screen is in front. */
    protected fun awaitShown(what: String): Activity {
        repeat(25) {
            player.follow()
            if (runCatching { StepsPlayer.find(player.current!!, what) }.isSuccess) return player.current!!
            settle(0.2)
        }
        return player.current!!
    }

    /** Scrolls the shown lists until [what] ("#id" or a text) shows (the user's swipe), then taps it. */
    protected fun tapRow(activity: Activity, what: String) {
        StepsPlayer.roots(activity).flatMap { lists(it) }.forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                if (runCatching { StepsPlayer.find(activity, what) }.isSuccess) break
                list.scrollToPosition(position)
                settle(0.2)
            }
        }
        tap(activity, what)
        player.follow()
    }

    /** A push the host delivers to the app's messaging service, as FCM would, from src/test/resources/push/. */
    protected fun push(name: String) {
        player.push(File(javaClass.getResource("/push/$name.json")!!.toURI()))
        player.follow()
    }

    protected fun order(id: String): JsonObject = server.state().orders.getValue(id)

    protected fun ownerOf(id: String): Int? = server.state().orderCouriers[id]

    protected fun shownFragments(activity: Activity): List<Fragment> =
        fragments((activity as FragmentActivity).supportFragmentManager.fragments).filter { it.isVisible }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun lists(view: View): List<RecyclerView> =
        if (!view.isShown) emptyList()
        else (if (view is RecyclerView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } }.orEmpty())

    companion object {
        const val SEOUL_LATITUDE = 37.5665
        const val SEOUL_LONGITUDE = 126.978
        const val COURIER = 501
        /** The VIP courier (taxi mode) of seed.json, 821087654321, as typed. */
        const val VIP_PHONE = "01087654321"
        const val VIP_COURIER = 510
    }
}

package jobs.money

import android.app.NotificationManager
import android.content.Context
import com.delivery.korea.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Self-employment as the Korean build offers it: the time slots' calendar of a cash courier in a region whose
 * slots are for cashless couriers only, and the push of a changed request status (seed-tax.json's couriers 561, 562).
 */
class SelfEmployedTest : JobTest() {

    private fun status(courier: Int) = server.state().couriers[courier]!!.get("last_self_employed_request_status").asString

    @Test
    fun theCalendarLeadsThroughTheRegistrationToSelfEmployedAndTheCourierStopsIt() {
        val home = signIn("01055500561")
        tap(home, "#timeslotsButton")
        player.follow()
        val calendar = player.current!!
        val settings = calendar.getString(R.string.timeslots_empty_only_for_cashless_btn)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(calendar, settings) }
        tap(calendar, settings)
        player.follow()
        val screen = player.current as SelfEmployedActivity
        // The cancelled request starts again at the tax app's registration; the tax app is the host's (its store page here).
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "#installTaxAppButton") }
        tap(screen, "#installTaxAppButton")
        assertEquals("market://details?id=com.gnivts.selfemployed", shadowOf(screen).nextStartedActivity.dataString)
        tap(screen, "#nextStepButton")
        // Found at the tax service; the self-employed bank requisites are missing: a bank id one digit short is refused.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "#bankIdField") }
        assertEquals("PENDING_PERMISSIONS_APPROVEMENT", status(561))
        type(screen, "#bankIdField", "04452522")
        type(screen, "#bankAccountField", "40817810099910004312")
        tap(screen, "#nextStepButton")
        assertTrue(texts(screen).toString(), texts(screen).contains(screen.getString(R.string.profile_bank_id_invalid_short)))
        type(screen, "#bankIdField", "044525225")
        tap(screen, "#nextStepButton")
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "Child allowance") }
        assertEquals("044525225", server.state().couriers[561]!!.get("paysys_id").asString)
        // Neither a subsidy nor "no subsidies" chosen: the app asks for one and sends nothing.
        tap(screen, "#next_button")
        val none = screen.getString(R.string.government_subsidies_not_selected, screen.getString(R.string.government_subsidies_no_subsidies))
        assertTrue(texts(screen).toString(), texts(screen).contains(none))
        tap(screen, screen.getString(R.string.ok))
        tap(screen, "Child allowance")
        tap(screen, "#next_button")
        tap(screen, screen.getString(R.string.government_subsidies_danger_warning_continue))
        // The subsidies kept, the tax app's permissions confirmed as the step opens: self-employed.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "#stopTalbeNexButton") }
        assertEquals(JsonArray().apply { add(1) }, server.state().couriers[561]!!.get("government_subsidy_ids"))
        assertEquals("COMPLETED", status(561))
        tap(screen, "#stopTalbeNexButton")
        tap(screen, screen.getString(R.string.yes))
        StepsPlayer.settleUntil(20.0) { status(561) == "CANCELED" && StepsPlayer.isShown(screen, "#installTaxAppButton") }
        assertEquals("CANCELED", status(561))
    }

    @Test
    fun aStatusPushIsShownAndItsTapOpensTheRegistration() {
        signIn("01055500562")
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("courier@fcm.googleapis.com")
                .setData(mapOf("type" to "courier_self_employed_request_status_changed", "new_status" to "PENDING_PERMISSIONS_APPROVEMENT")).build()
        )
        settle()
        val app = RuntimeEnvironment.getApplication()
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(app.getString(R.string.self_employed_notification_title), shown.extras.getString("android.title"))
        val screen = Robolectric.buildActivity(SelfEmployedActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "Housing benefit") }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Child allowance", "Housing benefit")))
    }
}

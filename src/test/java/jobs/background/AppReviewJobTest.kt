package jobs.background

import android.app.Activity
import androidx.test.platform.app.InstrumentationRegistry
import app.log.LogRecorder
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The store's review is asked for as the app comes back to the foreground, once the review state allows it. */
class AppReviewJobTest : JobTest() {

    private fun log() = LogRecorder.dump().readLines().filter { it.contains("[AppReviewPromptGooglePlay]") }

    /** The app leaves the foreground (no screen for more than two seconds) and comes back to [screen]. */
    private fun leaveAndComeBack(screen: Activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        settle(3.0)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        settle(2.0)
    }

    @Test
    fun theReviewIsAskedForOnceAfterTheFlagsAreSet() {
        player.launch()
        tap(player.current!!, "#helpButton")
        player.follow()
        tap(player.current!!, "Dev menu")
        player.follow()
        val before = log().size
        // Nothing armed the prompt yet: coming back asks nothing.
        leaveAndComeBack(player.current!!)
        assertEquals(before, log().size)
        StepsPlayer.scrollTo(player.current!!, "Set app rate flags")
        tap(player.current!!, "Set app rate flags")
        leaveAndComeBack(player.current!!)
        StepsPlayer.settleUntil(5.0) { log().size > before + 1 }
        assertEquals(log().toString(), 1, log().count { it.endsWith("Attempting to show app review dialog") })
        // The attempt holds the next one off for an hour.
        leaveAndComeBack(player.current!!)
        assertFalse(log().count { it.endsWith("Attempting to show app review dialog") } > 1)
    }
}

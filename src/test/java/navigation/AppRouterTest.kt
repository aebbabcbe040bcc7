/*
 * Checks that AppRouter turns each call into one batch of commands, held in its commandBuffer and
 * handed to a Navigator. RecordingNavigator keeps every batch it receives, so the tests can
 * compare the order and contents of the batches, with the fixed keys a, b and c as destinations. A
 * batch goes out only once a navigator is set and the main looper is idled. Batches issued while
 * no navigator is set are kept and replayed when setNavigator is called.
 */
package navigation

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRouterTest {

    private class TestScreen(override val screenKey: String) : AppScreen

    /**
     * Stores each applyCommands call as one list, so a single router call shows up as a single
     * batch.
     */
    private class RecordingNavigator : Navigator {
        val batches = mutableListOf<List<Command>>()

        override fun applyCommands(commands: Array<out Command>) {
            batches += commands.toList()
        }
    }

    private val a = TestScreen("a")
    private val b = TestScreen("b")
    private val c = TestScreen("c")
    private val router = AppRouter()
    private val navigator = RecordingNavigator()

    /**
     * Robolectric's paused main looper runs posted work only when idled; the tests rely on this to
     * show that delivery is deferred.
     */
    private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun batchesIssuedWithoutNavigatorAreReplayedInOrderOnSetNavigator() {
        router.forward(a)
        router.finishFlow()
        idleMainLooper()
        assertEquals(0, navigator.batches.size)

        router.commandBuffer.setNavigator(navigator)

        // The replay happens inside setNavigator itself, with no idling: finishFlow's batch holds
        // BackToCommand(null) followed by an ExitCommand.
        assertEquals(2, navigator.batches.size)
        assertEquals(listOf<Command>(ForwardCommand(a)), navigator.batches[0])
        assertEquals(2, navigator.batches[1].size)
        assertEquals(BackToCommand(null), navigator.batches[1][0])
        assertTrue(navigator.batches[1][1] is ExitCommand)
    }

    @Test
    fun commandsReachTheNavigatorOnlyAfterTheMainLooperRuns() {
        router.commandBuffer.setNavigator(navigator)
        router.replaceWith(a)
        // A navigator is set, yet nothing has arrived: the command waits for the main looper.
        assertEquals(0, navigator.batches.size)

        idleMainLooper()

        assertEquals(listOf(listOf<Command>(ReplaceCommand(a))), navigator.batches)
    }

    @Test
    fun newRootChainReplacesWithTheFirstScreenAndForwardsTheRestInOneBatch() {
        router.commandBuffer.setNavigator(navigator)
        router.newRootChain(a, b, c)
        // An empty chain still yields one batch, holding just BackToCommand(null).
        router.newRootChain()
        idleMainLooper()

        assertEquals(
            listOf(
                listOf(BackToCommand(null), ReplaceCommand(a), ForwardCommand(b), ForwardCommand(c)),
                listOf<Command>(BackToCommand(null))
            ),
            navigator.batches
        )
    }

    @Test
    fun batchesAfterRemoveNavigatorWaitForTheNextNavigator() {
        router.commandBuffer.setNavigator(navigator)
        // After removeNavigator the buffer holds batches again, and they go only to the next
        // navigator, never to the removed one.
        router.commandBuffer.removeNavigator()
        router.backTo(b)
        idleMainLooper()
        assertEquals(0, navigator.batches.size)

        val next = RecordingNavigator()
        router.commandBuffer.setNavigator(next)

        assertEquals(listOf(listOf<Command>(BackToCommand(b))), next.batches)
        assertEquals(0, navigator.batches.size)
    }
}

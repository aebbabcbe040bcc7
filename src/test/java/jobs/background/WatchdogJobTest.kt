package jobs.background

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.log.LogRecorder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID
import java.util.concurrent.Executor

/** Disk usage watchdog and holiday icon: the work the app queues, run as WorkManager runs it when its time comes. */
class WatchdogJobTest : JobTest() {

    private val app get() = DApplication.getInstance()

    /** States of the unique work [name] the app queued. */
    private fun queued(name: String): List<WorkInfo.State> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state }

    /** The worker built by the app's own worker factory (its WorkManager configuration) and started, as WorkManager does. */
    private fun run(type: Class<out ListenableWorker>): ListenableWorker.Result {
        val direct = Executor { it.run() }
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, direct, WorkManagerTaskExecutor(direct), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        val result = factory.createWorkerWithDefaultFallback(app, type.name, parameters)!!.startWork()
        StepsPlayer.settleUntil(20.0) { result.isDone }
        return result.get()
    }

    @Test
    fun diskUsageIsScheduledAtStartAndLogged() {
        player.launch()
        assertTrue(queued("DiskUsageWatchdogWorker").contains(WorkInfo.State.ENQUEUED))
        assertEquals(ListenableWorker.Result.success(), run(DiskUsageWatchdogWorker::class.java))
        val log = LogRecorder.dump().readText()
        assertTrue(log.contains("[DiskUsageWatchdogWorker] Total space used: ") && log.contains("[DiskUsageWatchdogWorker] Largest files:"))
    }

    @Test
    fun holidayCheckIsQueuedInTheBackgroundAndTheKoreanBuildKeepsItsIcon() {
        player.launch()
        // The app leaves the foreground (no screen for more than two seconds).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player.current!!)
        settle(3.0)
        assertTrue(queued("HolidayWatchdogWorker").contains(WorkInfo.State.ENQUEUED))
        assertEquals(ListenableWorker.Result.success(), run(HolidayWatchdogWorker::class.java))
        // Holiday icons are for the global build, Russia and Turkey: this one stays on .Default.
        val newYear = ComponentName(app, "com.zenberel.delivery.ui.orders.OrdersActivity.NewYear")
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(newYear))
        assertTrue(LogRecorder.dump().readText().contains("[HolidayWatchdogWorker] Checking if app icon needs change"))
    }
}

package app.ids

import android.os.AsyncTask
import java.util.concurrent.Executor

/** Executors for the app's AsyncTasks: the shared pool, so tasks run in parallel. */
object AsyncExecutors {
    @JvmStatic
    fun getExecutor(): Executor = AsyncTask.THREAD_POOL_EXECUTOR

    @JvmStatic
    fun background(): Executor = AsyncTask.THREAD_POOL_EXECUTOR
}

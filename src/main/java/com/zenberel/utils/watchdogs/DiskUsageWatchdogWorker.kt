/*
 * Runs as a periodic WorkManager job that walks the app's private data directory and logs the
 * total size and the five largest files. For each of those files whose extension belongs to a
 * SQLite database, it opens the matching .db read-only and logs its five largest tables by row
 * count. Every message goes to the debug log, and also to CrashReporter when the total exceeds 512
 * MiB, in which case a DiskUsageExceededException is recorded as well. schedule enqueues the job
 * under a fixed unique name.
 */
package com.zenberel.utils.watchdogs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.CrashReporter
import app.log.Logger
import config.ApiSettings
import java.io.File
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class DiskUsageWatchdogWorker(
    private val appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Logger.debugTagged(TAG, "Checking disk usage...")
        val rootDir = appContext.dataDir
        val files = collectFiles(rootDir)
        val topFiles = files.sortedWith(FileSizeComparator()).take(5)
        val totalSize = files.sumOf { it.size }
        // 512 * 1024 * 1024 is 536,870,912 bytes, which still fits in an Int before being compared
        // with the Long total.
        val tooMuch = files.sumOf { it.size } > 512 * 1024 * 1024
        log("Total space used: ${totalSize.formatBytes()}", verbose = tooMuch)
        log("Largest files:", verbose = tooMuch)
        topFiles.forEach { log("${it.file.name} ${it.size.formatBytes()}", verbose = tooMuch) }

        topFiles
            .filter { it.file.extension in listOf("db", "db-shm", "db-wal") }
            .forEach {
                val databaseFile = it.file
                // nameWithoutExtension drops everything after the last dot, so "app.db-wal" also
                // yields "app", and a database whose .db and -wal files both rank in the top five
                // is reported twice.
                val databaseName = databaseFile.nameWithoutExtension
                log("Disk usage by database $databaseName:", verbose = tooMuch)
                // A failure for one database is logged and skipped, so the remaining databases are
                // still reported and the job still succeeds.
                try {
                    logTableCounts(databaseName, verbose = tooMuch)
                } catch (e: Exception) {
                    Logger.errorWithStackTrace("Failed to print data for table $databaseName", e)
                }
            }

        if (tooMuch) {
            CrashReporter.recordException(DiskUsageExceededException())
        }

        // Success is returned even when the threshold is exceeded, so the next periodic run goes
        // ahead as usual.
        return Result.success()
    }

    private fun collectFiles(path: File): List<FileUsage> {
        return if (path.isDirectory) {
            // listFiles returns null for unreadable directories, which then add nothing to the
            // total.
            val files = path.listFiles() ?: return listOf()
            files.flatMap { collectFiles(it) }
        } else {
            listOf(
                FileUsage(
                    file = path, size = path.length()
                )
            )
        }
    }

    private fun log(message: String, verbose: Boolean) {
        Logger.debugTagged(TAG, message)
        if (verbose) CrashReporter.log(message)
    }

    private fun logTableCounts(rootName: String, verbose: Boolean) {
        val list = mutableListOf<TableUsage>()
        SQLiteDatabase.openDatabase(
            appContext.getDatabasePath("$rootName.db").absolutePath, null, SQLiteDatabase.OPEN_READONLY
        ).use { db ->
            val tables = mutableListOf<String>()
            // Table names are gathered and their cursor is closed before the counting queries run.
            db.rawQuery("select name from sqlite_master where type = 'table'", emptyArray())
                .use {
                    while (it.moveToNext()) {
                        val tableName = it.getString(0)
                        tables.add(tableName)
                    }
                }
            tables.forEach { table ->
                db.rawQuery("select count(*) from $table", emptyArray()).use {
                    if (it.moveToFirst()) {
                        list.add(
                            TableUsage(
                                tableName = table, recordsCount = it.getLong(0)
                            )
                        )
                    }
                }
            }
        }

        list.sortedWith(TableCountComparator()).take(5)
            .forEach { log("Table ${it.tableName} contains ${it.recordsCount} records", verbose) }
    }

    private fun Long.formatBytes(): String {
        val formatter = NumberFormat.getInstance()
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        return when {
            // Thresholds are strict, so exactly 1024 prints "1024B"; 1,572,864 passes the MB
            // branch and prints 1.50MB, with locale-specific separators.
            this > 1024 * 1024 * 1024 -> "${formatter.format(this / 1024.0 / 1024.0 / 1024.0)}GB"
            this > 1024 * 1024 -> "${formatter.format(this / 1024.0 / 1024.0)}MB"
            this > 1024 -> "${formatter.format(this / 1024.0)}KB"
            else -> "${this}B"
        }
    }

    companion object {
        private const val TAG = "DiskUsageWatchdogWorker"

        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Release builds repeat every 24 hours with a 12-hour flex window, so each run falls
            // in the last half of its period; debug builds use 15 minutes for both.
            val (firstInterval, firstTimeIntervalUnit) = if (ApiSettings.isDebug()) 15L to TimeUnit.MINUTES else 24L to TimeUnit.HOURS
            val (secondInterval, secondIntervalUnit) = if (ApiSettings.isDebug()) 15L to TimeUnit.MINUTES else 12L to TimeUnit.HOURS
            val request = PeriodicWorkRequest.Builder(
                DiskUsageWatchdogWorker::class.java,
                firstInterval,
                firstTimeIntervalUnit,
                secondInterval,
                secondIntervalUnit
            )
            // Only release builds wait for charging, a battery that is not low and storage that is
            // not low.
            val constraintsBuilder = Constraints.Builder()
                .also { builder ->
                    if (!ApiSettings.isDebug()) {
                        builder.setRequiresCharging(true)
                        builder.setRequiresBatteryNotLow(true)
                        builder.setRequiresStorageNotLow(true)
                    }
                }
            // KEEP leaves already-enqueued work with this name untouched, so repeated calls
            // neither reset the period nor apply changed intervals or constraints.
            workManager.enqueueUniquePeriodicWork(
                "DiskUsageWatchdogWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request.setConstraints(constraintsBuilder.build()).build()
            )
        }
    }

    class DiskUsageExceededException : Exception()

    private class FileUsage(
        val file: File, val size: Long
    )

    private class TableUsage(
        val tableName: String, val recordsCount: Long
    )

    // Orders by size, largest first
    private class FileSizeComparator : Comparator<FileUsage> {
        override fun compare(o1: FileUsage, o2: FileUsage): Int {
            return compareValues(o2.size, o1.size)
        }
    }

    // Orders by record count, largest first
    private class TableCountComparator : Comparator<TableUsage> {
        override fun compare(o1: TableUsage, o2: TableUsage): Int {
            return compareValues(o2.recordsCount, o1.recordsCount)
        }
    }
}

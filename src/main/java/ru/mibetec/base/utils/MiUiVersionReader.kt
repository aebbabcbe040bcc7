package ru.mibetec.base.utils

import java.io.BufferedReader
import java.io.InputStreamReader

// Reads the MIUI version name from the system properties, or null if unavailable
internal object MiUiVersionReader : () -> String? {

    override fun invoke(): String? {
        // If the process cannot be started, null is returned. use() closes the reader after the
        // first output line is read.
        val exec = try {
            BufferedReader(
                InputStreamReader(
                    Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").inputStream
                ), 1024
            )
        } catch (e: Exception) {
            return null
        }

        return try {
            exec.use {
                it.readLine()
            }
        } catch (e: Exception) {
            null
        }
    }
}

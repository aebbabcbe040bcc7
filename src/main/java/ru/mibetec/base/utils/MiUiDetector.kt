package ru.mibetec.base.utils

/**
 * Tells whether the device runs MIUI, by the MIUI version name in the system properties. The
 * property is read once per process.
 */
object MiUiDetector {

    private val miUiVersion: String? by lazy { MiUiVersionReader() }

    @JvmStatic
    fun isMiUi(): Boolean = !miUiVersion.isNullOrBlank()
}

package ru.mibetec.base.model.device_id

import android.content.Context
import app.base.BaseApplication
import java.util.UUID

/**
 * Identifier of this installation sent with API requests: 64 hex characters made once and kept in
 * preferences, so it survives restarts but not a data wipe.
 */
class DeviceIdProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val deviceId: String by lazy {
        synchronized(prefs) {
            prefs.getString(KEY_DEVICE_ID, null) ?: newDeviceId().also {
                prefs.edit().putString(KEY_DEVICE_ID, it).apply()
            }
        }
    }

    init {
        sInstance = this
    }

    fun deviceId(): String = deviceId

    private fun newDeviceId(): String =
        UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")

    companion object {
        private const val PREFS_NAME = "device_id"
        private const val KEY_DEVICE_ID = "device_id"

        @Volatile
        private var sInstance: DeviceIdProvider? = null

        @JvmStatic
        fun getInstance(): DeviceIdProvider =
            sInstance ?: synchronized(this) { sInstance ?: DeviceIdProvider(BaseApplication.getContext()) }
    }
}

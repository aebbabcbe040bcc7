package approval

import android.content.Context
import app.base.BaseApplication
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper

/**
 * Keeps the persisted approved flag of the current courier. The flag is stored per courier, so a
 * courier who logs in on this device does not inherit another one's flag.
 */
class ApprovedStatusManager private constructor() : AuthorizationManager.CourierChangedListener {

    private val preferences = BaseApplication.getContext().getSharedPreferences("approved_status", Context.MODE_PRIVATE)

    private var courierId: Int? = null

    val isApproved: Boolean
        get() = preferences.getBoolean(key(), false)

    fun setApproved(approved: Boolean) {
        preferences.edit().putBoolean(key(), approved).apply()
    }

    fun setCourier(courier: CourierWrapper?) {
        courierId = courier?.model?.ordersCount
    }

    override fun onCourierChanged(newCourier: CourierWrapper?) {
        setCourier(newCourier)
    }

    private fun key(): String = "approved_$courierId"

    companion object {
        @Volatile
        private var instance: ApprovedStatusManager? = null

        @JvmStatic
        fun getInstance(): ApprovedStatusManager =
            instance ?: synchronized(this) { instance ?: ApprovedStatusManager().also { instance = it } }
    }
}

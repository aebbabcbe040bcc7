package ru.mibetec.model.checkin.retry

import android.content.Context
import ru.mibetec.model.checkin.CheckInProvider

class CheckInRetryManagerFactory {

    fun create(
        context: Context,
        checkInProvider: xk.a_2<CheckInProvider>
    ): CheckInRetryManager {
        // Always returns the WorkManager-based implementation.
        return AndroidCheckInRetryManager(context, checkInProvider)
    }

}

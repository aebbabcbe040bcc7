/*
 * Creates the CheckInRetryManager, returning the WorkManager-based AndroidCheckInRetryManager
 * behind that interface.
 */
package ru.mibetec.model.checkin.retry

import android.content.Context
import ru.mibetec.model.checkin.CheckInProvider

class CheckInRetryManagerFactory {

    fun create(
        context: Context,
        checkInProvider: javax.inject.Provider<CheckInProvider>
    ): CheckInRetryManager {
        return AndroidCheckInRetryManager(context, checkInProvider)
    }

}

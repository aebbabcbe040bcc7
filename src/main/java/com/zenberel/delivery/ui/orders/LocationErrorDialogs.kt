/*
 * Shows a modal alert for each kind of location failure that LocationErrorHandler tells apart,
 * using the context given at construction. Each method builds its dialog settings with
 * AlertDialogBuilder and shows the dialog at once. The context must therefore be able to host a
 * dialog whenever a method is called.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import com.delivery.korea.R
import app.log.CrashReporter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.AppSettingsOpener

class LocationErrorDialogs(private val context: Context) : LocationErrorInformer {

    override fun showLocationUnavailable() {
        val builder = AlertDialogBuilder()
            .setMessageRes(R.string.checkin_error_location_unavailable)
            .setPrimaryButtonRes(R.string.ok, null)
            .build()
        DAlertDialog(context, builder).show()
    }

    override fun showNoPermission() {
        val builder = AlertDialogBuilder()
            .setMessageRes(R.string.checkin_error_no_permission)
            .setPrimaryButtonRes(R.string.settings) { _, _ -> AppSettingsOpener.openAppSettings(context) }
            .setFlatButtonRes(R.string.cancel, null)
            .build()
        DAlertDialog(context, builder).show()
    }

    override fun showUnknownError(error: Throwable) {
        // Of the four cases, only this one is reported to crash reporting. The throwable is
        // wrapped so that it stays attached as the cause.
        CrashReporter.recordException(Exception("Unknown checkin problems", error))

        val builder = AlertDialogBuilder()
            .setMessageRes(R.string.error_unknown)
            .setPrimaryButtonRes(R.string.ok, null)
            .build()
        DAlertDialog(context, builder).show()
    }

    override fun showInvalidLocation() {
        val builder = AlertDialogBuilder()
            .setMessageRes(R.string.checkin_error_invalid_location)
            .setPrimaryButtonRes(R.string.ok, null)
            .build()
        DAlertDialog(context, builder).show()
    }
}

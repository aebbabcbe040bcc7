/*
 * Places a phone call after checking CALL_PHONE through Dexter. When the permission is granted, it
 * starts ACTION_CALL. Otherwise it shows a dialog that leads to the app settings screen. Errors
 * from both the permission setup and the call start are logged, not thrown.
 */
package com.zenberel.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.log.Logger
import com.delivery.korea.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.utils.AppSettingsOpener

fun Activity.startCallIntent(number: PhoneNumber) {
  // This outer catch covers failures while building or running the permission check itself.
  try {
    Dexter.withContext(this)
      .withPermissions(Manifest.permission.CALL_PHONE)
      .withListener(object : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(
          permissions: MutableList<PermissionRequest>,
          token: PermissionToken
        ) {
          // Continues straight to the system prompt instead of showing an explanation first.
          token.continuePermissionRequest()
        }

        // The lint suppression relies on the report check below, which confirms the permission
        // before ACTION_CALL.
        @SuppressLint("MissingPermission")
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
          if (report.areAllPermissionsGranted()) {
            try {
              // "+" is prefixed to raw, so a raw value of 12345 dials tel:+12345.
              val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+${number.raw}"))
              startActivity(intent)
            } catch (e: Exception) {
              Logger.reportError("Cannot call number: $number", e)
            }
          } else {
            // The denied case includes permanent denial, where the prompt no longer appears, so
            // the dialog offers the settings screen. It cannot be dismissed by Back, and Cancel
            // only closes it.
            AlertDialogBuilder(this@startCallIntent).apply {
              setTitleRes(R.string.permissions_calls_rationale_title)
              setMessageRes(R.string.permissions_calls_rationale)
              setPrimaryButtonRes(R.string.give_permission) { _, _ ->
                AppSettingsOpener.openAppSettings(this@startCallIntent)
              }
              setFlatButtonRes(R.string.cancel, null)
              setCancelable(false)
            }.build().show(this@startCallIntent)
          }
        }
      })
      .check()
  } catch (e: Exception) {
    Logger.reportError("Cannot call number: $number", e)
  }
}

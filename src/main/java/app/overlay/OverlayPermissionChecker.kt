/*
 * Reports whether overlays may be drawn. Before Android M no runtime check exists, so it returns
 * true.
 */
package app.overlay

import android.content.Context
import android.os.Build
import android.provider.Settings

class OverlayPermissionChecker(private val context: Context) {
    fun canDrawOverlays(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(context)
    } else {
        true
    }
}

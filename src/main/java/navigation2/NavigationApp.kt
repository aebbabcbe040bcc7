package navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.mibetec.base.utils.AppStoreLauncher
import ru.mibetec.model.region.local.Region

/**
 * Инфраструктура для взаимодействия с картографическими приложениями.
 */
interface NavigationApp {
    /**
     * Уникальный идентификатор.
     */
    val id: String

    /**
     * Имя пакета приложения
     */
    val packageName: String

    @get:DrawableRes
    val iconRes: Int

    @get:StringRes
    val titleRes: Int

    /**
     * Минимальный версия, которая поддерживается
     */
    val minVersionCode: Int
        get() = 0

    /**
     * Максимальный версия, которая поддерживается
     */
    val maxVersionCode: Int
        get() = Int.MAX_VALUE

    /**
     * Открывает карту в указанной точке
     */
    fun openPoint(context: Context, point: GeoPoint, region: Region)

    /**
     * Открывает маршрут между двумя точками
     */
    fun openRouteBetween(
        context: Context,
        from: GeoPoint,
        to: GeoPoint,
        region: Region
    )

    fun launchUri(context: Context, uri: Uri) = NavigationAppHelper.openUri(this, context, uri)

    /**
     * Открывает uri в приложении для карт. Если приложения нет на устройстве, открывает его страницу в магазине приложений.
     */
    object NavigationAppHelper {
        // Both a missing app and an installed app that cannot handle this uri end on the store
        // page instead of crashing.
        fun openUri(app: NavigationApp, context: Context, uri: Uri) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Pinning the package keeps other map apps from handling the uri. If no activity
                // in that package matches, startActivity throws ActivityNotFoundException.
                intent.setPackage(app.packageName)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AppStoreLauncher.openStore(context, app.packageName)
            }
        }
    }

}

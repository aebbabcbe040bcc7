/*
 * Builds a HeatmapProvider with its API client, a hexagon index and a private preferences file. H3
 * is tried first; any failure to start it falls back to an index that never parses, which turns
 * every heatmap feature off.
 */
package ru.mibetec.model.heatmap

import android.content.Context
import com.uber.h3core.H3Core
import app.log.CrashReporter
import app.log.Logger
import app.network.helpers.ApiCreator
import remote.HeatmapApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.PrefsProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository as CourierProviderContract

class HeatmapProviderFactory : PrefsProvider<HeatmapProvider>() {

    fun create(
        appConfigProviderContract: AppConfigRepository,
        builder: ApiCreator,
        context: Context,
        courierProviderContract: CourierProviderContract
    ): HeatmapProvider {
        val api = builder.createApi<HeatmapApi>(
            HeatmapApi::class.java,
            ApiType.NEW_2_x,
            tag = "HeatmapApi"
        )

        val hexagonIndex: HexagonIndex = try {
            // Loading the native H3 library can fail with errors as well as exceptions, which is
            // why Throwable is caught.
            val h3core = H3Core.newSystemInstance()
            val h3HexagonGrid = H3HexagonGrid(h3core)
            Logger.debug("h3core loaded")
            h3HexagonGrid
        } catch (error: Throwable) {
            Logger.errorWithStackTrace("Cannot initialize h3core", error)
            CrashReporter.recordException(error)
            FallbackHexagonIndex()
        }

        return HeatmapProvider(
            api = api,
            appConfigProvider = appConfigProviderContract,
            courierProviderContract = courierProviderContract,
            parser = hexagonIndex,
            prefs = context.getSharedPreferences("ru.mibetec.model.heatmap", Context.MODE_PRIVATE)
        )
    }
}

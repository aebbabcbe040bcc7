/*
 * Fetches demand and price-surge hexagons from the heatmap API and turns each hexagon index into
 * polygon points through the injected HexagonIndex. Results come either as one-off Singles or as
 * timer-driven Observables. Both timed streams go through observeUpdatesWithTimer, which checks
 * client config, heatmap availability and the courier's map layers before calling a fetch wrapper
 * that turns errors into empty results. Introduction flags kept in SharedPreferences feed the
 * enabled checks, and reset sets them back to true. clusterHexagons separately merges adjacent
 * surge hexagons with equal coefficients into SurgeArea points.
 */
package ru.mibetec.model.heatmap

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.log.CrashReporter
import app.log.Logger
import remote.DemandHexagonsResponse.DemandHexagonDto
import remote.HeatmapApi
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.booleanPreference as booleanPref
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository as CourierProviderContract
import ru.mibetec.model.courier.local.models.MapLayer
import java.util.concurrent.TimeUnit

class HeatmapProvider(
    private val api: HeatmapApi,
    private val appConfigProvider: AppConfigRepository,
    private val courierProviderContract: CourierProviderContract,
    private val parser: HexagonIndex,
    prefs: SharedPreferences
) : ResettablePrefs {

    override val name: String
        get() = "HeatmapProvider"

    // Demand heatmap introduction
    private var isIntroductionRequiredPref: Boolean by prefs.booleanPref(
        "heatmap.introduction.required", true
    )

    /**
     * The default is evaluated once, when the provider is built, so a missing demand key takes
     * whatever the general introduction key holds at that moment, which is itself true by default.
     */
    private var isDemandIntroductionRequiredPref: Boolean by prefs.booleanPref(
        "heatmap.introduction.demand.required", isIntroductionRequiredPref
    )

    // Surge heatmap introduction
    private var isSurgeIntroductionRequiredPref: Boolean by prefs.booleanPref(
        "heatmap.introduction.surge.required", true
    )

    val isSurgeIntroductionRequired: Boolean
        get() = isSurgeIntroductionRequiredPref

    val isDemandIntroductionRequired: Boolean
        get() = isDemandIntroductionRequiredPref

    fun setDemandIntroductionRequired(shouldSet: Boolean) {
        isDemandIntroductionRequiredPref = shouldSet
    }

    fun setSurgeIntroductionRequired(shouldSet: Boolean) {
        isSurgeIntroductionRequiredPref = shouldSet
    }

    /**
     * Config and availability are read when this method is called, not on each tick. When the
     * period is zero or negative, or the heatmap is unavailable, the stream never emits and never
     * completes.
     */
    private fun <T> observeUpdatesWithTimer(
        layer: MapLayer,
        fetch: () -> Single<T>
    ): Observable<T> {
        val initialDelay = appConfigProvider.clientConfig.heatmapUpdateDelay
        val period = appConfigProvider.clientConfig.heatmapUpdateInterval
        return if (period.millis <= 0 || !isHeatmapAvailable()) {
            Observable.never<T>()
        } else {
            // Ticks run on the io scheduler. A tick is skipped when there is no current courier or
            // its map layers lack the layer. concatMapSingle waits for each fetch to finish before
            // starting the next, so slow fetches delay later ticks instead of overlapping.
            Observable.interval(
                initialDelay.millis, period.millis, TimeUnit.MILLISECONDS, app.base.Schedulers.ioScheduler
            )
                .filter { courierProviderContract.getCurrent()?.mapLayers?.contains(layer) == true }
                .concatMapSingle { fetch() }
        }
    }

    /**
     * Errors are logged and replaced with an empty list, so a failed request never terminates the
     * timer stream that calls this.
     */
    private fun fetchDemandHexagons(): Single<List<DemandHexagon>> {
        return if (isHeatmapAvailable()) {
            loadDemandHexagons()
                .doOnError { Logger.errorWithStackTrace("failed to load heatmap: demand", it) }
                .onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * A failed request yields a default PriceSurgeState, which keeps the timer stream alive.
     */
    private fun fetchPriceSurgeHexagons(): Single<PriceSurgeState> {
        return if (isHeatmapAvailable()) {
            loadPriceSurgeHexagons()
                .doOnError { Logger.errorWithStackTrace("failed to load heatmap: surge", it) }
                .onErrorReturnItem(PriceSurgeState())
        } else {
            Single.just(PriceSurgeState())
        }
    }

    private fun DemandHexagonDto.fromNetworkToDomain(): DemandHexagon {
        // A null index throws here and fails the whole response mapping; fetchDemandHexagons then
        // turns that failure into an empty list.
        val index = index!!
        // A parse failure is logged and reported, but the hexagon is still kept, with no points.
        val points = try {
            parser.parse(index)
        } catch (error: Throwable) {
            Logger.errorWithStackTrace("Cannot parse hexagon index $index", error)
            CrashReporter.recordException(Exception("Cannot parse hexagon index", error))
            listOf()
        }
        return DemandHexagon(
            points = points,
            type = HexagonDemandType.fromKey(type)
        )
    }

    /** Null for an index whose centre cannot be found: that hexagon alone is dropped. */
    private fun toPriceSurgeHexagon(index: String, coefficient: String?): PriceSurgeHexagon? {
        // Unlike a centre failure, a parse failure here keeps the hexagon, with an empty point
        // list.
        val points = try {
            parser.parse(index)
        } catch (error: Throwable) {
            Logger.errorWithStackTrace("Cannot parse hexagon $index", error)
            CrashReporter.recordException(Exception("Cannot parse hexagon index", error))
            listOf()
        }
        val centerPoint = try {
            parser.centerOf(index)
        } catch (error: Throwable) {
            Logger.errorWithStackTrace("Cannot parse hexagon $index", error)
            return null
        }
        // A missing or non-numeric coefficient counts as 1: "1.4" gives 1.4, while null or "abc"
        // gives 1.0.
        val surgeCoefficient = coefficient?.toFloatOrNull() ?: 1f
        return PriceSurgeHexagon(
            points = points,
            center = centerPoint,
            coefficient = surgeCoefficient,
            index = index
        )
    }

    /**
     * Both the remote flag and the index must agree; a FallbackHexagonIndex makes this false
     * whatever the config says.
     */
    fun isHeatmapAvailable(): Boolean {
        return appConfigProvider.clientConfig.heatmapEnabled && parser.isAvailable
    }

    /**
     * Unlike fetchDemandHexagons, this has no availability check and lets errors reach the caller.
     */
    fun loadDemandHexagons(): Single<List<DemandHexagon>> {
        return api.getDemandHexagons()
            .map { response -> response.hexagons.orEmpty().map { it.fromNetworkToDomain() } }
    }

    /**
     * Entries with a null index, or whose centre cannot be found, are skipped; the rest keep their
     * response order.
     */
    fun loadPriceSurgeHexagons(): Single<PriceSurgeState> {
        return api.getPriceSurgeHexagons()
            .map { r ->
                val hexagons = mutableListOf<PriceSurgeHexagon>()
                r.hexagons.orEmpty().forEach { dto ->
                    val hexagon = dto.index?.let { toPriceSurgeHexagon(it, dto.coefficient) }
                    if (hexagon != null) {
                        hexagons.add(hexagon)
                    }
                }
                PriceSurgeState(hexagons, r.maxPossibleCoefficient)
            }
    }

    fun observeDemandHeatmapChanges(): Observable<List<DemandHexagon>> {
        return observeUpdatesWithTimer(MapLayer.DEMAND_HEATMAP) { fetchDemandHexagons() }
    }

    fun observePriceSurgeHeatmapChanges(): Observable<PriceSurgeState> {
        return observeUpdatesWithTimer(MapLayer.PRICE_SURGE_HEATMAP) { fetchPriceSurgeHexagons() }
    }

    /**
     * Groups adjacent hexagons with the same coefficient as an area's first hexagon into areas
     * of at most 13 hexagons. Each area is represented by a center point that is averaged step
     * by step with the center of every hexagon added to it.
     */
    fun clusterHexagons(hexagons: List<PriceSurgeHexagon>): List<SurgeArea> {
        // Works on a copy, so the caller's list is never changed.
        val remaining = hexagons.toMutableList()
        var areas = listOf<SurgeArea>()
        while (remaining.isNotEmpty()) {
            // The first remaining hexagon seeds each area, so the input order decides which
            // hexagon starts each area.
            val origin = remaining.first()
            var area = listOf(origin)
            var areaCenter = origin.center
            // k only limits the number of scanning passes to the area's current size. Because the
            // area can grow during a pass, later passes pick up hexagons that touch members added
            // earlier.
            var k = 0
            while (k < area.size) {
                var connected = listOf<Int>()
                for (i in 0..remaining.lastIndex) {
                    val current = remaining[i]
                    // Comparing by index string excludes the origin, which stays at position 0 of
                    // remaining until the area is finished.
                    val isNotTheOrigin = current.index != origin.index
                    // Exact float equality against the origin, not against each neighbour.
                    val hasSameCoefficient = current.coefficient == origin.coefficient
                    // The check runs against the area as it grows within the pass, so a chain that
                    // follows the scan order can join in a single pass.
                    val connectedToArea = area.any { parser.areAdjacent(current, it) }
                    if (isNotTheOrigin && hasSameCoefficient && connectedToArea) {
                        connected = connected + i
                        // Averaging with the running centre favours later hexagons: latitudes 0, 2
                        // and 4 give 1 and then 2.5, not 2.
                        areaCenter = GeoPoint(
                            lat = (areaCenter.lat + current.center.lat) / 2,
                            lon = (areaCenter.lon + current.center.lon) / 2
                        )
                        area = area + current
                    }
                    // An area holds at most 13 hexagons
                    if (area.size == 13) {
                        break
                    }
                }
                k++
                // Remove from the highest index down so the remaining indices stay valid
                connected.toSet().sorted().reversed().forEach { remaining.removeAt(it) }
                if (area.size == 13) {
                    break
                }
            }
            // Position 0 is still the origin, because connected never holds 0.
            remaining.removeAt(0) // Remove the handled origin
            // The member hexagons are dropped; only the averaged centre and the origin's
            // coefficient remain.
            areas = areas + SurgeArea(areaCenter, origin.coefficient)
        }
        return areas
    }

    /**
     * True only while the stored demand introduction flag is still set and the heatmap is
     * available.
     */
    fun isDemandHeatmapEnabled(): Boolean {
        return isDemandIntroductionRequiredPref && isHeatmapAvailable()
    }

    /**
     * True only while the stored surge introduction flag is still set and the heatmap is
     * available.
     */
    fun isSurgeHeatmapEnabled(): Boolean {
        return isSurgeIntroductionRequiredPref && isHeatmapAvailable()
    }

    override fun reset(): Completable {
        // The flags change only when the Completable is subscribed. The general introduction key
        // is left as it is.
        return Completable.fromAction {
            isDemandIntroductionRequiredPref = true
            isSurgeIntroductionRequiredPref = true
        }
    }
}

/*
 * Keeps the region list and picks the current region as the one whose id matches the courier's
 * level, falling back to the first region. Two subscriptions started in the constructor recompute
 * it whenever the list resource emits data or the courier changes, and push the result into a
 * BehaviorSubject. Changing the region calls the API, then reloads server config and courier data,
 * then recomputes.
 */
package ru.mibetec.model.region

import analytics.properties.RegionIdProperty
import analytics.properties.RegionNameProperty
import db.access.DaoProvider
import org.joda.time.DateTimeZone
import regionapi.ChangeRegionRequest
import regionapi.RegionApi
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.CourierSync
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.region.local.RegionListNetworkResource
import time.Clock

class RegionProvider(
    private val appConfigProvider: AppConfigRepository,
    private val courierProviderContract: CourierRepository,
    private val updater: CourierSync,
    private val api: RegionApi,
    database: DaoProvider,
    resources: VehicleRemoteSource,
    clock: Clock
) : RegionProviderContract {
    private val regionListNetworkResource =
        RegionListNetworkResource(api, database, resources, clock)
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Last non-null list emitted by the resource; it stays empty until the first emission, and
     * getCurrentRegion and getRegionById read only this field.
     */
    private var regions: List<Region> = emptyList()
    private val currentRegionSubject = io.reactivex.subjects.BehaviorSubject.create<Region>()

    init {
        // Set before the subscriptions start, so getInstance works as soon as the constructor
        // runs; a later instance replaces an earlier one.
        Companion.instance = this
        disposables.add(
            regionListNetworkResource.observable
                .filter { it.data != null }
                .subscribe {
                    // The filter above drops emissions without data, so this never sees null.
                    regions = it.data!!
                    refreshCurrentRegion()
                }
        )
        disposables.add(
            courierProviderContract.observe()
                .subscribe {
                    refreshCurrentRegion()
                }
        )
    }

    // Reloads the server config and the courier data, ignoring their errors
    private fun createRegionSource(): io.reactivex.CompletableSource {
        return io.reactivex.Completable.mergeArray(
            appConfigProvider.getServerConfigResource().update().ignoreElement().onErrorComplete(),
            updater.sync().onErrorComplete()
        )
    }

    private fun getCourierRegionId(): Int {
        // With no courier the id is -1, so unless some region has id -1 the caller falls back to
        // the first region.
        return courierProviderContract.getCurrent()?.level ?: -1
    }

    private fun refreshCurrentRegion() {
        if (regions.isEmpty()) return
        val courierRegion = regions.firstOrNull { it.id == getCourierRegionId() }
        if (courierRegion != null) {
            // Emits and tracks analytics only on a real change by Region.equals; a courier update
            // that keeps level 3 emits nothing.
            if (currentRegionSubject.getValue() != courierRegion) {
                currentRegionSubject.onNext(courierRegion)
                app.base.Schedulers.mainScheduler.scheduleDirect {
                    trackRegionAnalytics(courierRegion)
                }
            }
        } else {
            // The fallback is emitted on every call, with no change check and no analytics.
            currentRegionSubject.onNext(regions[0])
        }
    }

    private fun trackRegionAnalytics(region: Region) {
        Analytics.setUserProperty(RegionIdProperty(region.id))
        Analytics.setUserProperty(RegionNameProperty(region.name))
    }

    override fun refresh() {
        regionListNetworkResource.updateIfNeeded()
    }

    override fun changeCurrentRegion(newRegion: Region): io.reactivex.Completable {
        return api.changeCurrentRegion(ChangeRegionRequest(newRegion.id))
            .andThen(
                io.reactivex.Completable.defer { createRegionSource() }
            )
            .doOnComplete { refreshCurrentRegion() }
    }

    override fun getRegionById(id: Int): Region? {
        return regions.firstOrNull { it.id == id }
    }

    override fun observeRegions(): io.reactivex.Observable<List<Region>> {
        return regionListNetworkResource.observable
            .map { it.data ?: emptyList() }
    }

    override fun getRegions(): List<Region> {
        // Reads the resource's current data directly, so it can differ from the regions field
        // until the subscription above has run.
        return regionListNetworkResource.currentData ?: emptyList()
    }

    override fun getCurrentRegion(): Region {
        // Throws NoSuchElementException while no region list has arrived, since first() runs on an
        // empty list.
        return regions.firstOrNull { it.id == getCourierRegionId() } ?: regions.first()
    }

    override fun getCurrentTimeZone(): DateTimeZone {
        return getCurrentRegion().dateTimeZone
    }

    override fun onDestroy() {
        disposables.clear()
    }

    companion object {
        private var instance: RegionProviderContract? = null

        /**
         * Throws IllegalStateException until a RegionProvider has been constructed.
         */
        @JvmStatic
        fun getInstance(): RegionProviderContract {
            return instance ?: throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }
    }
}

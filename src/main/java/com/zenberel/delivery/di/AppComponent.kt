/*
 * Declares the application-wide dependency graph as an interface. It injects DApplication through
 * the inherited AndroidInjector contract, injects fields into GeofenceBroadcastReceiver, and
 * exposes shared repositories, providers and controllers through getters, so code outside
 * constructor injection can fetch them. Builder fixes the setup order: the lifecycle, the
 * Application and the AuthorizationManager are handed in first, and only build() then yields the
 * component. AttributionBuilder pairs an AttributionTracker with an AppComponent.
 */
package com.zenberel.delivery.di

import ru.mibetec.model.captcha.CaptchaController
import com.zenberel.delivery.model.announcements.AnnouncementSource
import com.zenberel.delivery.model.autoupdate.AutoupdateController
import android.app.Application
import app.ids.Lifecycle
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.quarantine.data.QuarantineDocumentSource
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import app.network.helpers.ApiCreator
import cancellation.CancellationMessageProvider
import dagger.android.AndroidInjector
import requisites.RequisiteProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.session.SessionStore
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.model.vehicle.VehicleRepository

/**
 * Extending AndroidInjector<DApplication> adds inject(DApplication), so the application object is
 * filled from the same graph that backs the getters below.
 */
interface AppComponent : AndroidInjector<DApplication> {

    fun getRequisitesProvider(): RequisiteProvider
    fun getOrderListItemsProvider(): OrderListItemsRepository
    fun getOrderBatchProvider(): OrderBatchRepository
    fun getDeviceIdProvider(): DeviceIdProvider
    fun getPushTokenProvider(): PushTokenRegistry
    fun getVehicleProvider(): VehicleRepository
    fun getProfileSettingsProvider(): ProfileSettingsProvider
    fun getSessionProvider(): SessionStore
    fun getAppConfigProvider(): AppConfigRepository
    fun getOrderProvider(): OrderRepository
    fun getCourierProvider(): CourierRepository
    fun getQuarantineProvider(): QuarantineDocumentSource
    fun getApiBuilder(): ApiCreator
    fun getWaitingPageProvider(): WaitingPageProviderContract
    fun getOrderVersionStore(): VersionHistoryProvider
    fun getCancellationMessageProvider(): CancellationMessageProvider
    /**
     * Unlike the getters, this fills the receiver's fields in place and returns nothing, so it has
     * to run before the receiver reads any of those fields.
     */
    fun inject(receiver: GeofenceBroadcastReceiver)
    fun getAutoupdateController(): AutoupdateController
    fun getCaptchaController(): CaptchaController
    fun getAnnouncementProvider(): AnnouncementSource

    /**
     * Each setter returns the Builder so the three inputs can be chained, and build() is the only
     * step that yields an AppComponent.
     */
    interface Builder {
        fun lifecycle(handler: Lifecycle): Builder
        fun application(application: Application): Builder
        fun session(manager: AuthorizationManager): Builder
        fun build(): AppComponent
    }

    interface AttributionBuilder {
        fun getAttribution(): AttributionTracker
        fun getAppComponent(): AppComponent
    }
}

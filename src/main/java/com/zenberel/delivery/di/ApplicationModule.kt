/*
 * Holds provider functions that assemble shared objects. They wrap singletons, build API clients
 * through ApiCreator and pass them with repositories into OrderActionPresenter, map courier JSON
 * into CourierWrapper through an adapter lambda, and fetch Android system services. The object
 * keeps no state of its own, so any reuse comes from the values the functions return.
 */
package com.zenberel.delivery.di

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import approval.ApprovedStatusManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.orders.OrderActionPresenter
import org.json.JSONObject
import app.abandon.OrderAbandonApi
import app.network.helpers.ApiCreator
import order.OrderApi
import order.PointApi
import requisites.RequisiteProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.AutoClickerDetector
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.vehicle.VehicleRepository
import chat.ChatService

object ApplicationModule {

    /**
     * Returns the object named AutoClickerDetector itself rather than constructing one, so every
     * caller gets the same instance.
     */
    fun provideAutoClickerDetector(): AutoClickerDetector = AutoClickerDetector

    fun provideApprovedStatusManager(): ApprovedStatusManager = ApprovedStatusManager.getInstance()

    /**
     * The adapter turns whatever json it receives into text and re-parses it as an org.json
     * JSONObject before calling CourierWrapper.createFromJson. Text that is not a JSON object
     * makes the JSONObject constructor throw JSONException.
     */
    fun provideCourierWithRelationsAdapter(
        requisitesProviderContract: RequisiteProvider,
        vehicleProviderContract: VehicleRepository,
    ): CourierWithRelationsAdapter = CourierWithRelationsAdapter { json ->
        CourierWrapper.createFromJson(JSONObject(json.toString()), requisitesProviderContract, vehicleProviderContract)
    }

    fun provideNotificationsList(builder: ApiCreator): NotificationsList = NotificationsList(builder.create(NotificationsApi::class, "NotificationsApi"))

    /**
     * Three API clients are created here, each with its own label, and passed by position:
     * OrderAbandonApi comes first, and OrderApi and PointApi (labelled OrderExecutionApi) come
     * last. Reordering OrderActionPresenter's parameters therefore needs matching changes here.
     */
    fun provideOrdersPresenter(
        apiBuilderContract: ApiCreator,
        appConfigProvider: AppConfigRepository,
        orderProviderContract: OrderRepository,
        orderListItemsProvider: OrderListItemsRepository,
        checkInProvider: CheckInProvider,
        manager: AuthorizationManager,
        country: Country,
        chat: ChatService,
        autoClickerDetector: AutoClickerDetector,
    ): OrderActionPresenter = OrderActionPresenter(
        apiBuilderContract.create(OrderAbandonApi::class, "OrderAbandonApi"),
        appConfigProvider,
        orderProviderContract,
        orderListItemsProvider,
        checkInProvider,
        manager,
        country,
        chat,
        autoClickerDetector,
        apiBuilderContract.create(OrderApi::class, "OrderApi"),
        apiBuilderContract.create(PointApi::class, "OrderExecutionApi"),
    )

    /**
     * Each call makes a new Handler, and every one of them posts to the main thread's looper.
     */
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * The application context is used so the manager is not tied to a shorter-lived context. The
     * !! throws NullPointerException when the service is unavailable, and provideWifiManager below
     * behaves the same way.
     */
    fun provideTelephonyManager(context: Context): TelephonyManager {
        return ContextCompat.getSystemService(context.applicationContext, TelephonyManager::class.java)!!
    }

    fun provideWifiManager(context: Context): WifiManager {
        return ContextCompat.getSystemService(context.applicationContext, WifiManager::class.java)!!
    }
}

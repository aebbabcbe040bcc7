/*
 * Carries out order popup actions against two APIs. Marking a popup displayed and rejecting it go
 * to the suitable-popup API, keyed by popupId. Taking an order sends a take-order request to the
 * order API with the device's last known location.
 */
package app.orderpopup

import location.LocationProvider
import app.orderpopup2.SuitableOrderPopupApi
import app.orderpopup2.SuitableOrderPopupId
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProvider
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import io.reactivex.Completable
import order.OrderApi
import order.TakeOrderReq

class OrderPopupRepository(
    private val orderApi: OrderApi,
    private val urgentPopupApi: SuitableOrderPopupApi
) : OrderPopupActions {

    override fun markDisplayed(orderPopup: OrderPopup): Completable {
        return urgentPopupApi.markPopupDisplayed(SuitableOrderPopupId(orderPopup.popupId))
    }

    override fun reject(orderPopup: OrderPopup): Completable {
        return urgentPopupApi.rejectSuitableOrder(SuitableOrderPopupId(orderPopup.popupId))
    }

    override fun take(orderPopup: OrderPopup): Completable {
        // For ON_DEMAND the IllegalStateException is thrown as soon as take is called. It is not
        // emitted through the returned Completable.
        return when (orderPopup.type) {
            // On-demand popups are taken through OnDemandPopupProvider instead
            OrderPopupType.ON_DEMAND -> error("Use ${OnDemandPopupProvider::class.java.simpleName}")
            else -> {
                // When there is no last location, latitude and longitude are sent as null, and the
                // request still goes out.
                LocationProvider.getInstance().getLastLocation().let { location ->
                    orderApi.take(
                        TakeOrderReq(
                            orderPopup.orderListItemId,
                            location?.latitude,
                            location?.longitude,
                            false
                        )
                    )
                }
            }
        }
    }
}

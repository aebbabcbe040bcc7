/*
 * Contract for the three server-side actions on an order popup, each returned as a Completable.
 */
package app.orderpopup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import io.reactivex.Completable

interface OrderPopupActions {
    fun markDisplayed(orderPopup: OrderPopup): Completable
    fun reject(orderPopup: OrderPopup): Completable
    fun take(orderPopup: OrderPopup): Completable
}

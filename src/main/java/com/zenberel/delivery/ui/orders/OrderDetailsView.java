/*
 * Callbacks the order details screen exposes: a loading indicator pair, saves of address, contact
 * and location data, check-in of an order or a single address, and display of the abandon state or
 * of a cash-on-delivery payment. A cash-on-delivery payment arrives either as a link paired with a
 * phone or as a card paired with an address id.
 */
package com.zenberel.delivery.ui.orders;

import android.location.Location;

import com.zenberel.delivery.model.cod.CodPayment;

import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrderAbandonState;

public interface OrderDetailsView {

	void showLoading();

	void saveAddressDetails(String appartment, String floor, String entrance, String intercomCode, Location location, Integer addressId);

	void saveContactDetails(String name, String phone, String note, Location location, Integer contactId);

	void saveLocation(String orderId, Location location, Integer orderStatusMask);

	/**
	 * Unlike checkInAddress, which takes only ids, this receives the whole Order and Address
	 * objects, and its last argument is an abandon flag.
	 */
	void checkInOrder(Order order, Address address, Location location, Integer orderAbandonFlag);

	void checkInAddress(String addressId, boolean needTimer, Location location, Integer additionalFlag);

	void onCheckInCompleted();

	void hideLoading();

	void onDetailsUpdated();

	void showOrderStatus(OrderAbandonState orderAbandonState);

	void showCodPaymentLink(CodPayment.Link codPayment, PhoneNumber phone);
    void showCodPaymentCard(CodPayment.Card codPayment, Integer addressId);
}

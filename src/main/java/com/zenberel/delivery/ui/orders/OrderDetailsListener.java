/*
 * Callbacks for order address progress and reload requests; BaseOrderActivity implements them to
 * show closing dialogs, reload the order or finish.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;

public interface OrderDetailsListener {
  void onAddressFinished(Address point);

  void onAddressClosed(Address point);

  void onReloadRequested();

  void onAddressUpdated(Order order, Address address);

  void onAddressExecutionStarted(String orderId, String addressId);

  void onAddressArrived(Address point);

  void onStatusUnchanged();
}

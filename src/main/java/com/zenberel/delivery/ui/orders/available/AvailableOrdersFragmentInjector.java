/*
 * Assigns the given AvailableOrdersPresenter to the fragment's presenter field, replacing any
 * value it already held.
 */
package com.zenberel.delivery.ui.orders.available;

public final class AvailableOrdersFragmentInjector {
    public static void injectPresenter(AvailableOrdersFragment fragment, AvailableOrdersPresenter presenter) {
        fragment.presenter = presenter;
    }
}

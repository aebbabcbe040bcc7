/*
 * Assigns the supplied RouteDetailsItemMapper straight to the fragment's presenterFactory field.
 */
package com.zenberel.delivery.ui.contract.details;

public final class RouteDetailsMembersInjector {
    public static void injectPresenter(RouteDetailsFragment instance, RouteDetailsItemMapper presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }
}

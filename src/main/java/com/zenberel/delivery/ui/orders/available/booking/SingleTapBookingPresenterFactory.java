/*
 * Supplies SingleTapBookingPresenter instances as a Dagger Factory without a module. get()
 * resolves the four Providers, and newInstance passes their values straight to the presenter's
 * constructor. A constructor cannot yield null, so no null check is applied, and every get() call
 * builds a new presenter.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import dagger.internal.Factory;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource;
import chat.ChatService;

import javax.inject.Provider;

public final class SingleTapBookingPresenterFactory implements Factory<SingleTapBookingPresenter> {
    private final Provider<DateFormatterApi> dateFormatterProvider;
    /**
     * userProvider supplies the ChatService, which the presenter constructor receives as its
     * second argument.
     */
    private final Provider<ChatService> userProvider;
    private final Provider<StringResources> stringsProvider;
    private final Provider<SingleTapBookingSource> singleTapBookingProvider;

    public SingleTapBookingPresenterFactory(Provider<DateFormatterApi> dateFormatterProvider, Provider<ChatService> userProvider, Provider<StringResources> stringsProvider, Provider<SingleTapBookingSource> singleTapBookingProvider) {
        this.dateFormatterProvider = dateFormatterProvider;
        this.userProvider = userProvider;
        this.stringsProvider = stringsProvider;
        this.singleTapBookingProvider = singleTapBookingProvider;
    }

    public static SingleTapBookingPresenterFactory create(Provider<DateFormatterApi> dateFormatterProvider, Provider<ChatService> userProvider, Provider<StringResources> stringsProvider, Provider<SingleTapBookingSource> singleTapBookingProvider) {
        return new SingleTapBookingPresenterFactory(dateFormatterProvider, userProvider, stringsProvider, singleTapBookingProvider);
    }

    /**
     * Static so a presenter can be built from values already at hand; arguments must follow the
     * constructor's order of date formatter, chat service, strings and booking source.
     */
    public static SingleTapBookingPresenter newInstance(DateFormatterApi dateFormatterProvider, ChatService userProvider, StringResources stringsProvider, SingleTapBookingSource singleTapBookingProvider) {
        return new SingleTapBookingPresenter(dateFormatterProvider, userProvider, stringsProvider, singleTapBookingProvider);
    }

    @Override
    public SingleTapBookingPresenter get() {
        return newInstance(dateFormatterProvider.get(), userProvider.get(), stringsProvider.get(), singleTapBookingProvider.get());
    }
}

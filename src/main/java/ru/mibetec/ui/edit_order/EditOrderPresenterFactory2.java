/*
 * Builds EditOrderPresenter instances for Dagger from nine dependencies. On each get() it pulls
 * the fragment, both repositories, the phone, currency and date formatters, the router, the string
 * resources and the screen contract from their providers, and passes them with the module to
 * createEditOrderPresenter. The static provideEditOrderPresenter makes the same call and null
 * check for callers that already hold the values. get() delegates to it, so both paths behave
 * alike. Nothing is cached: each get() returns whatever the module builds from newly resolved
 * arguments.
 */
package ru.mibetec.ui.edit_order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;
import navigation.AppRouter;

/**
 * Фабрика EditOrderPresenter.
 */
public final class EditOrderPresenterFactory2 implements Factory<EditOrderPresenter> {
    /**
     * The module performs the construction. It is kept for the factory's lifetime and used on
     * every get().
     */
    private final EditOrderPresenterFactory module;

    private final Provider<EditOrderFragment> fragmentProvider;
    private final Provider<OrderRepository> orderModelProvider;
    private final Provider<EditOrderRepository> editOrderModelProvider;
    private final Provider<PhoneFormatter> phoneFormatterProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
    private final Provider<DateFormatterApi> dateFormatterProvider;
    /**
     * settingsProvider supplies the AppRouter and validatorProvider supplies the
     * EditOrderScreenFactoryContract. Each is passed in that position to createEditOrderPresenter.
     */
    private final Provider<AppRouter> settingsProvider;
    private final Provider<StringResources> stringResourcesProvider;
    private final Provider<EditOrderScreenFactoryContract> validatorProvider;

    public EditOrderPresenterFactory2(EditOrderPresenterFactory module,
                                      Provider<EditOrderFragment> fragmentProvider,
                                      Provider<OrderRepository> orderModelProvider,
                                      Provider<EditOrderRepository> editOrderModelProvider,
                                      Provider<PhoneFormatter> phoneFormatterProvider,
                                      Provider<CurrencyFormatUtils> currencyFormatterProvider,
                                      Provider<DateFormatterApi> dateFormatterProvider,
                                      Provider<AppRouter> settingsProvider,
                                      Provider<StringResources> stringResourcesProvider,
                                      Provider<EditOrderScreenFactoryContract> validatorProvider) {
        // The providers are stored without being called, so building the factory never resolves a
        // dependency. Resolution happens only inside get(), and these final fields make each
        // instance always resolve through the same providers.
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.orderModelProvider = orderModelProvider;
        this.editOrderModelProvider = editOrderModelProvider;
        this.phoneFormatterProvider = phoneFormatterProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.settingsProvider = settingsProvider;
        this.stringResourcesProvider = stringResourcesProvider;
        this.validatorProvider = validatorProvider;
    }

    /**
     * Static counterpart of the constructor with the same parameter order. It adds no validation
     * of its own.
     */
    public static EditOrderPresenterFactory2 create(EditOrderPresenterFactory module,
                                                    Provider<EditOrderFragment> fragmentProvider,
                                                    Provider<OrderRepository> orderModelProvider,
                                                    Provider<EditOrderRepository> editOrderModelProvider,
                                                    Provider<PhoneFormatter> phoneFormatterProvider,
                                                    Provider<CurrencyFormatUtils> currencyFormatterProvider,
                                                    Provider<DateFormatterApi> dateFormatterProvider,
                                                    Provider<AppRouter> settingsProvider,
                                                    Provider<StringResources> stringResourcesProvider,
                                                    Provider<EditOrderScreenFactoryContract> validatorProvider) {
        return new EditOrderPresenterFactory2(module, fragmentProvider, orderModelProvider, editOrderModelProvider, phoneFormatterProvider, currencyFormatterProvider, dateFormatterProvider, settingsProvider, stringResourcesProvider, validatorProvider);
    }

    /**
     * Static form usable without a factory; the argument order mirrors createEditOrderPresenter,
     * and the result passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static EditOrderPresenter provideEditOrderPresenter(EditOrderPresenterFactory module,
                                                               EditOrderFragment fragment,
                                                               OrderRepository orderModel,
                                                               EditOrderRepository editOrderModel,
                                                               PhoneFormatter phoneFormatter,
                                                               CurrencyFormatUtils currencyFormatUtils,
                                                               DateFormatterApi dateFormatterApi,
                                                               AppRouter settings,
                                                               StringResources stringResources,
                                                               EditOrderScreenFactoryContract validator) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(module.createEditOrderPresenter(fragment, orderModel, editOrderModel, phoneFormatter, currencyFormatUtils, dateFormatterApi, settings, stringResources, validator));
    }

    @Override
    public EditOrderPresenter get() {
        // Every provider's get() is called on each invocation, left to right in
        // createEditOrderPresenter's parameter order. If one of them throws, the later providers
        // are not asked and no presenter is built.
        return provideEditOrderPresenter(module, fragmentProvider.get(), orderModelProvider.get(), editOrderModelProvider.get(), phoneFormatterProvider.get(), currencyFormatterProvider.get(), dateFormatterProvider.get(), settingsProvider.get(), stringResourcesProvider.get(), validatorProvider.get());
    }
}

/*
 * Supplies a RouteDetailsPresenter to Dagger from nine dependencies, which it passes with the
 * module to RouteDetailsPresenterFactory.createPresenter. Among them are a RouteDetailsItemMapper,
 * the type RouteDetailsFactory produces, and an Android Handler. The instance form holds providers
 * from construction and resolves them on each get. The static provideRouteDetailsPresenter takes
 * values that are already resolved. The module's result is checked for null before it is returned.
 */
package com.zenberel.delivery.ui.contract.details;

import android.os.Handler;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignService;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;

import ru.mibetec.base.resource.strings.StringResources;

public final class RouteDetailsPresenterFactory2 implements Factory<RouteDetailsPresenter> {
    /**
     * The same RouteDetailsPresenterFactory class also declares createItemMapper, which
     * RouteDetailsFactory calls; here only createPresenter is used.
     */
    private final RouteDetailsPresenterFactory module;

    private final javax.inject.Provider<ContractProvider> contractProvider;

    private final javax.inject.Provider<TimeslotsContract> timeslotsProvider;

    private final javax.inject.Provider<StringResources> stringsProvider;

    private final javax.inject.Provider<ManualAssignService> manualAssignProvider;

    /**
     * Despite its name, this supplies the RouteDetailsItemMapper, which reaches createPresenter as
     * its fifth argument.
     */
    private final javax.inject.Provider<RouteDetailsItemMapper> presenterProvider;

    private final javax.inject.Provider<OnboardingRepository> onboardingProvider;

    /**
     * Supplies the AuthorizationManager, passed to createPresenter as its seventh argument, after
     * the onboarding repository.
     */
    private final javax.inject.Provider<AuthorizationManager> modelProvider;

    private final javax.inject.Provider<Handler> handlerProvider;

    private final javax.inject.Provider<GlobalPushHandlerContract> pushHandlerProvider;

    public RouteDetailsPresenterFactory2(RouteDetailsPresenterFactory module,
                                         javax.inject.Provider<ContractProvider> contractProvider,
                                         javax.inject.Provider<TimeslotsContract> timeslotsProvider,
                                         javax.inject.Provider<StringResources> stringsProvider,
                                         javax.inject.Provider<ManualAssignService> manualAssignProvider,
                                         javax.inject.Provider<RouteDetailsItemMapper> presenterProvider,
                                         javax.inject.Provider<OnboardingRepository> onboardingProvider,
                                         javax.inject.Provider<AuthorizationManager> modelProvider,
                                         javax.inject.Provider<Handler> handlerProvider,
                                         javax.inject.Provider<GlobalPushHandlerContract> pushHandlerProvider) {

        this.module = module;
        this.contractProvider = contractProvider;
        this.timeslotsProvider = timeslotsProvider;
        this.stringsProvider = stringsProvider;
        this.manualAssignProvider = manualAssignProvider;
        this.presenterProvider = presenterProvider;
        this.onboardingProvider = onboardingProvider;
        this.modelProvider = modelProvider;
        this.handlerProvider = handlerProvider;
        this.pushHandlerProvider = pushHandlerProvider;
    }

    /**
     * Static form for callers that already hold resolved dependencies. It builds the presenter
     * without going through providers. The module's result passes through Preconditions.checkNotNullFromProvides before
     * it is returned.
     */
    public static RouteDetailsPresenter provideRouteDetailsPresenter(
            RouteDetailsPresenterFactory module,
            ContractProvider contract,
            TimeslotsContract timeslots,
            StringResources strings,
            ManualAssignService manualAssign,
            RouteDetailsItemMapper presenter,
            OnboardingRepository onboarding,
            AuthorizationManager model,
            Handler handler,
            GlobalPushHandlerContract pushHandler) {

        // Arguments go to createPresenter in parameter order. A null return makes
        // checkNotNullFromProvides throw a NullPointerException instead of handing null to the
        // caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(contract,
                timeslots,
                strings,
                manualAssign,
                presenter,
                onboarding,
                model,
                handler,
                pushHandler));
    }

    /**
     * Same as calling the constructor; no provider is resolved until get runs.
     */
    public static RouteDetailsPresenterFactory2 create(RouteDetailsPresenterFactory module,
                                                       javax.inject.Provider<ContractProvider> contractProvider,
                                                       javax.inject.Provider<TimeslotsContract> timeslotsProvider,
                                                       javax.inject.Provider<StringResources> stringsProvider,
                                                       javax.inject.Provider<ManualAssignService> manualAssignProvider,
                                                       javax.inject.Provider<RouteDetailsItemMapper> presenterProvider,
                                                       javax.inject.Provider<OnboardingRepository> onboardingProvider,
                                                       javax.inject.Provider<AuthorizationManager> modelProvider,
                                                       javax.inject.Provider<Handler> handlerProvider,
                                                       javax.inject.Provider<GlobalPushHandlerContract> pushHandlerProvider) {

        return new RouteDetailsPresenterFactory2(
                module,
                contractProvider,
                timeslotsProvider,
                stringsProvider,
                manualAssignProvider,
                presenterProvider,
                onboardingProvider,
                modelProvider,
                handlerProvider,
                pushHandlerProvider);
    }

    @Override
    public RouteDetailsPresenter get() {
        // Resolves all nine providers in argument order on every call and calls createPresenter
        // again each time; nothing is cached in this class, so each get may receive different
        // dependency instances.
        return provideRouteDetailsPresenter(module,
                contractProvider.get(),
                timeslotsProvider.get(),
                stringsProvider.get(),
                manualAssignProvider.get(),
                presenterProvider.get(),
                onboardingProvider.get(),
                modelProvider.get(),
                handlerProvider.get(),
                pushHandlerProvider.get());
    }
}

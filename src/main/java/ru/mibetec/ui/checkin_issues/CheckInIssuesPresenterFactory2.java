/*
 * Builds a check-in issues presenter for Dagger on demand. The constructor stores a module
 * instance and seven providers. Each get() asks every provider for its current value and hands the
 * values, in a fixed order, to the module's createPresenter. create is a static alternative to the
 * constructor. provideCheckInIssuesPresenter is the static step that get() and direct callers
 * share, so the null check sits in one place.
 */
package ru.mibetec.ui.checkin_issues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchRepository;

import javax.inject.Provider;

public final class CheckInIssuesPresenterFactory2 implements Factory<CheckInIssuesPresenter> {
    /**
     * Module object whose createPresenter does the actual construction; this factory only gathers
     * its arguments.
     */
    private final CheckInIssuesPresenterFactory module;

    private final Provider<CheckInIssuesFragment> fragmentProvider;

    private final Provider<FailDeliveryService> failDeliveryProvider;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<OrderBatchRepository> orderBatchProvider;

    /**
     * Typed as an AppRouter provider despite its name; its value goes to createPresenter as the
     * sixth argument.
     */
    private final Provider<AppRouter> resourcesProvider;

    private final Provider<CheckInIssuesScreenFactory> issueProvider;

    private final Provider<StringResources> stringsProvider;

    public CheckInIssuesPresenterFactory2(final CheckInIssuesPresenterFactory module,
            final Provider<CheckInIssuesFragment> fragmentProvider,
            final Provider<FailDeliveryService> failDeliveryProvider,
            final Provider<OrderRepository> orderProvider,
            final Provider<OrderBatchRepository> orderBatchProvider,
            final Provider<AppRouter> resourcesProvider,
            final Provider<CheckInIssuesScreenFactory> issueProvider,
            final Provider<StringResources> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.failDeliveryProvider = failDeliveryProvider;
        this.orderProvider = orderProvider;
        this.orderBatchProvider = orderBatchProvider;
        this.resourcesProvider = resourcesProvider;
        this.issueProvider = issueProvider;
        this.stringsProvider = stringsProvider;
    }

    /**
     * Static, so code holding plain values rather than providers can reuse the same construction.
     * checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so
     * callers never receive a null presenter.
     */
    public static CheckInIssuesPresenter provideCheckInIssuesPresenter(
            final CheckInIssuesPresenterFactory instance,
            final CheckInIssuesFragment fragment, final FailDeliveryService failDelivery,
            final OrderRepository order,
            final OrderBatchRepository orderBatch, final AppRouter resources,
            final CheckInIssuesScreenFactory issue,
            final StringResources strings) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, failDelivery, order, orderBatch, resources, issue, strings));
    }

    public static CheckInIssuesPresenterFactory2 create(final CheckInIssuesPresenterFactory module,
            final Provider<CheckInIssuesFragment> fragmentProvider,
            final Provider<FailDeliveryService> failDeliveryProvider,
            final Provider<OrderRepository> orderProvider,
            final Provider<OrderBatchRepository> orderBatchProvider,
            final Provider<AppRouter> resourcesProvider,
            final Provider<CheckInIssuesScreenFactory> issueProvider,
            final Provider<StringResources> stringsProvider) {
        return new CheckInIssuesPresenterFactory2(module, fragmentProvider,failDeliveryProvider,orderProvider,orderBatchProvider,resourcesProvider,issueProvider,stringsProvider);
    }

    /**
     * Nothing is cached here: each call re-queries all seven providers and calls createPresenter
     * again. Whether instances are shared depends on the providers and the component's scoping.
     */
    @Override
    public CheckInIssuesPresenter get() {
        // Providers are read left to right before the module is called, so a provider that throws
        // stops creation before createPresenter runs.
        return provideCheckInIssuesPresenter(module, fragmentProvider.get(), failDeliveryProvider.get(), orderProvider.get(), orderBatchProvider.get(), resourcesProvider.get(), issueProvider.get(), stringsProvider.get());
    }
}

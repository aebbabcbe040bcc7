package ru.mibetec.ui.checkin_issues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchRepository;

import xk.a_2;

/**
 * Builds a CheckInIssuesPresenter by handing resolved dependencies to the module's
 * createPresenter. The factory keeps no presenter of its own.
 */
public final class CheckInIssuesPresenterFactory2 implements Factory<CheckInIssuesPresenter> {
    private final CheckInIssuesPresenterFactory module;

    private final a_2<CheckInIssuesFragment> fragmentProvider;

    private final a_2<FailDeliveryService> failDeliveryProvider;

    private final a_2<OrderRepository> orderProvider;

    private final a_2<OrderBatchRepository> orderBatchProvider;

    private final a_2<AppRouter> resourcesProvider;

    private final a_2<CheckInIssuesScreenFactory> issueProvider;

    private final a_2<StringResources> stringsProvider;

    /**
     * Each provider has a distinct type argument, so swapping two of them here or in create fails
     * to compile rather than miswiring at runtime.
     */
    public CheckInIssuesPresenterFactory2(final CheckInIssuesPresenterFactory module,
            final a_2<CheckInIssuesFragment> fragmentProvider,
            final a_2<FailDeliveryService> failDeliveryProvider,
            final a_2<OrderRepository> orderProvider,
            final a_2<OrderBatchRepository> orderBatchProvider,
            final a_2<AppRouter> resourcesProvider,
            final a_2<CheckInIssuesScreenFactory> issueProvider,
            final a_2<StringResources> stringsProvider) {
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
     * Static, so a caller that already holds the dependencies can build the presenter without a
     * factory instance. Arguments reach createPresenter in the same order.
     */
    public static CheckInIssuesPresenter provideCheckInIssuesPresenter(
            final CheckInIssuesPresenterFactory instance,
            final CheckInIssuesFragment fragment, final FailDeliveryService failDelivery,
            final OrderRepository order,
            final OrderBatchRepository orderBatch, final AppRouter resources,
            final CheckInIssuesScreenFactory issue,
            final StringResources strings) {
        return Preconditions.e(instance.createPresenter(fragment, failDelivery, order, orderBatch, resources, issue, strings));
    }

    public static CheckInIssuesPresenterFactory2 create(final CheckInIssuesPresenterFactory module,
            final a_2<CheckInIssuesFragment> fragmentProvider,
            final a_2<FailDeliveryService> failDeliveryProvider,
            final a_2<OrderRepository> orderProvider,
            final a_2<OrderBatchRepository> orderBatchProvider,
            final a_2<AppRouter> resourcesProvider,
            final a_2<CheckInIssuesScreenFactory> issueProvider,
            final a_2<StringResources> stringsProvider) {
        return new CheckInIssuesPresenterFactory2(module, fragmentProvider,failDeliveryProvider,orderProvider,orderBatchProvider,resourcesProvider,issueProvider,stringsProvider);
    }

    @Override
    public CheckInIssuesPresenter get() {
        // Every call resolves all seven providers again, left to right, and asks the module for a
        // presenter. Nothing is cached between calls.
        return provideCheckInIssuesPresenter(module, fragmentProvider.get(), failDeliveryProvider.get(), orderProvider.get(), orderBatchProvider.get(), resourcesProvider.get(), issueProvider.get(), stringsProvider.get());
    }
}

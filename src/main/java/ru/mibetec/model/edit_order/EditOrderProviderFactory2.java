/*
 * Supplies an EditOrderRepository to Dagger from five inputs: a Context, an ApiCreator, an
 * OrderRepository, a VersionHistoryProvider and a PhoneFormatterBase. get() resolves each provider
 * and passes the values, in that order, to EditOrderProviderFactory.create through
 * provideEditOrder. The module's result is null-checked, and nothing is cached, so every get()
 * builds through the module again.
 */
package ru.mibetec.model.edit_order;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import ru.mibetec.base.formatter.phone.local.PhoneFormatterBase;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

import javax.inject.Provider;

public final class EditOrderProviderFactory2 implements Factory<EditOrderRepository> {
  private final EditOrderProviderFactory module;

  private final Provider<Context> context;

  private final Provider<ApiCreator> configProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<VersionHistoryProvider> versionHistoryProvider;

  /**
   * Despite its name, this supplies the PhoneFormatterBase, the last argument of module.create.
   */
  private final Provider<PhoneFormatterBase> regionProvider;

  public EditOrderProviderFactory2(EditOrderProviderFactory module, Provider<Context> context,
      Provider<ApiCreator> configProvider, Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<PhoneFormatterBase> regionProvider) {
    this.module = module;
    this.context = context;
    this.configProvider = configProvider;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.regionProvider = regionProvider;
  }

  public static EditOrderProviderFactory2 create(EditOrderProviderFactory module,
      Provider<Context> context, Provider<ApiCreator> configProvider,
      Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<PhoneFormatterBase> regionProvider) {
    return new EditOrderProviderFactory2(module, context, configProvider, orderProvider,
        versionHistoryProvider, regionProvider);
  }

  public static EditOrderRepository provideEditOrder(EditOrderProviderFactory module,
      Context context, ApiCreator configProvider, OrderRepository orderProvider,
      VersionHistoryProvider versionHistoryProvider, PhoneFormatterBase regionProvider) {
    // checkNotNullFromProvides turns a null from module.create into a NullPointerException, so a
    // null repository never reaches callers.
    return Preconditions.checkNotNullFromProvides(module.create(context, configProvider, orderProvider, versionHistoryProvider, regionProvider));
  }

  @Override
  public EditOrderRepository get() {
    // Arguments are evaluated left to right, so providers resolve in the order Context,
    // ApiCreator, OrderRepository, VersionHistoryProvider, PhoneFormatterBase; a failure in one
    // leaves the rest unresolved.
    return provideEditOrder(module, context.get(), configProvider.get(), orderProvider.get(),
        versionHistoryProvider.get(), regionProvider.get());
  }
}

package com.zenberel.delivery.di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import abtest.AbTestingProvider;
import abtest.AbTestingProviderFactory;

import app.di.ApiServiceFactory;
import app.di.GstWarningFactory;
import app.di.GstWarningManager;
import app.ids.Lifecycle;
import app.network.helpers.ApiCreator;
import app.network.helpers.ApiCreatorFactory;
import app.network.helpers.ApiCreatorModule;
import app.network.helpers.AppUserAgent;

import balancer.ConfigBalancerProvider;

import cancellation.CancellationMessageProvider;

import chat.ChatService;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.DApplicationFieldInjector;
import com.zenberel.delivery.db.CountryDatabaseFactory;
import com.zenberel.delivery.db.DatabaseFactory;
import com.zenberel.delivery.db.DatabaseModule;
import com.zenberel.delivery.location.LocationTrackingService;
import com.zenberel.delivery.location.LocationTrackingServiceInjector;
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver;
import com.zenberel.delivery.location.geofence.GeofenceManager;
import com.zenberel.delivery.location.geofence.GeofenceManagerFactory;
import com.zenberel.delivery.location.geofence.GeofenceProviderFactory;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoupdateController;
import com.zenberel.delivery.model.autoupdate.AutoupdateProviderFactory;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.cod.CodPaymentProviderFactory;
import com.zenberel.delivery.model.device.info.DeviceCapabilities;
import com.zenberel.delivery.model.device.info.DeviceInfoProvider;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.holiday.HolidayProviderFactory;
import com.zenberel.delivery.model.holiday.HolidayRepositoryFactory;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerFactory;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerFactoryImpl;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProviderFactory;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProviderFactory2;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory2;
import com.zenberel.delivery.model.registration.RegistrationContract;
import com.zenberel.delivery.model.registration.RegistrationProviderFactory;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderFactory;
import com.zenberel.delivery.model.restore_session.LegacyUserLoader;
import com.zenberel.delivery.model.restore_session.RestoreSessionFactory;
import com.zenberel.delivery.model.restore_session.RestoreSessionProviderFactory;
import com.zenberel.delivery.model.waiting_page.WaitingPageFactory;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderFactory;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandler;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentSource;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsProviderFactory;
import com.zenberel.delivery.quarantine.data.QuarantineRepositoryFactory;
import com.zenberel.delivery.ui.FullscreenImageActivity;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenter;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenterFactory2;
import com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory;
import com.zenberel.delivery.ui.authorization.number.NumberFragment;
import com.zenberel.delivery.ui.authorization.number.NumberFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.number.NumberModule;
import com.zenberel.delivery.ui.authorization.number.NumberPresenter;
import com.zenberel.delivery.ui.authorization.number.NumberPresenterFactory;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity;
import com.zenberel.delivery.ui.code_checkin.qr.QrScannerActivity;
import com.zenberel.delivery.ui.country.CountryFlowScreenFactory;
import com.zenberel.delivery.ui.country.SelectCountryFlowFragment;
import com.zenberel.delivery.ui.country.SelectCountryFlowPresenter;
import com.zenberel.delivery.ui.country.SelectCountryFlowPresenterFactory;
import com.zenberel.delivery.ui.country.SelectCountryFlowPresenterFactory2;
import com.zenberel.delivery.ui.country.list.SelectCountryListFragment;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenter;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenterFactory;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenterFactory2;
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenter;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenterFactory;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenterProvider;
import com.zenberel.delivery.ui.country.root.SelectCountryScreenFactory;
import com.zenberel.delivery.ui.orders.OrderScreens;
import com.zenberel.delivery.ui.orders.OrdersActivity;
import com.zenberel.delivery.ui.restore_session.RestoreSessionFragment;
import com.zenberel.delivery.ui.restore_session.RestoreSessionPresenter;
import com.zenberel.delivery.ui.restore_session.RestoreSessionPresenterFactory;
import com.zenberel.delivery.ui.restore_session.RestoreSessionPresenterProvider;
import com.zenberel.delivery.ui.root.RootFlowFragment;
import com.zenberel.delivery.ui.root.RootFlowPresenter;
import com.zenberel.delivery.ui.root.RootFlowPresenterFactory;
import com.zenberel.delivery.ui.root.RootFlowPresenterFactory2;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenter;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterModule;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowScreenFactoryContract;

import app.profile.initialpath.InitialPathFragment;
import app.profile.initialpath.SettingsNavigator;
import app.selfemployed.SelfEmployedRepositoryFactory;
import app.selfemployed.SelfEmployedSource;
import autostart.AutostartProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoPresentationModule;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;
import com.zenberel.delivery.ui.profile.flow.store.ProfilePresentationModule;
import com.zenberel.delivery.ui.profile.flow.store.ProfileStore;
import com.zenberel.delivery.ui.profile.flow.store.ProfileStoreFactory;
import currency.CurrencyFormatProvider;
import links.LinkScreenFactory;
import profile.di.CourierInfoSubcomponent;
import profile.di.ProfileSettingsSectionHostSubcomponent;
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import ru.mibetec.base.ui.base.TeaFragmentMembersInjector;
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider;
import ru.mibetec.model.courier.statistics.CourierStatisticsProviderFactory;
import ru.mibetec.model.courier.statistics.CourierStatisticsProviderFactory2;
import subsidies.SubsidyRepository;
import subsidies.SubsidyRepositoryFactory;

import com.zenberel.delivery.model.banks.BankProvider;
import com.zenberel.delivery.model.banks.BankProviderContract;
import bankapi.BankApi;
import com.google.gson.GsonBuilder;
import ru.mibetec.base.model.network.ApiType;
import com.zenberel.delivery.ui.profile.wallet.WalletFragment;
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentInjector;
import profile.di.WalletSubcomponent;
import dagger.android.support.DaggerFragment_MembersInjector;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowPresenter;
import ru.mibetec.base.ui.base.DialogFlowFragmentMembersInjector;
import com.zenberel.delivery.ui.withdrawal.WithdrawFragment;
import com.zenberel.delivery.ui.withdrawal.WithdrawPresenter;
import com.zenberel.delivery.ui.withdrawal.WithdrawPresenterFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import distance.DistanceFormatModule;

import events.EventRecorder;

import files.FileContentProvider;

import firstorder.FirstOrderDialogFragment;

import invitefriends.InviteFriendsProvider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import navigation.AppRouter;

import notifications.otp.OtpPushHandler;
import notifications.otp.PushHandlerFactory;

import phoneformat.PhoneFormatProvider;

import requiredupdate.RequiredUpdateFragment;
import requiredupdate.RequiredUpdatePresenterProvider;

import requisites.RequisiteProvider;
import requisites.RequisiteProviderFactory;

import resources.RawResourceReader;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.date.DateFormatterFactory;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.SessionContentProvider;
import ru.mibetec.base.model.session.SessionFactory;
import ru.mibetec.base.model.session.SessionStore;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.InstallationProvider;
import ru.mibetec.model.InstallationProviderImpl;
import ru.mibetec.base.resource.strings.StringsFactory;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.translations.TranslationsFactory;
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment;
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment;
import ru.mibetec.base.ui.base.BaseTeaFlowFragment;
import ru.mibetec.base.ui.base.FragmentMembersInjector;
import ru.mibetec.model.appconfig.AppConfigProviderFactory;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionProviderFactory;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaController;
import ru.mibetec.model.captcha.CaptchaProviderFactory;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.CheckInProviderFactory;
import ru.mibetec.model.checkin.retry.CheckInRetryManager;
import ru.mibetec.model.checkin.retry.CheckInRetryManagerFactory;
import ru.mibetec.model.checkin.retry.RetryProviderFactory;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorkerFactory;
import ru.mibetec.model.checkin.retry.worker.RetryWorkerAssistedFactory;
import ru.mibetec.model.courier.CourierFactory;
import ru.mibetec.model.courier.CourierProviderFactory;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter;
import ru.mibetec.model.geocoder.GeocoderContract;
import ru.mibetec.model.geocoder.GeocoderProviderFactory;
import ru.mibetec.model.geocoder.GeocoderProviderFactory2;
import ru.mibetec.model.location.config.LocationConfigProviderFactory;
import ru.mibetec.model.location.config.SellaVikConfigFactory;
import ru.mibetec.model.location.config.SellaVikConfigRepository;
import ru.mibetec.model.order.OrderProviderFactory;
import ru.mibetec.model.order.OrderProviderFactory2;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.OrderVersionHistoryProviderFactory;
import ru.mibetec.model.order.version_history.VersionHistoryFactory;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchFactory;
import ru.mibetec.model.order_batch.OrderBatchProviderFactory;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListFactory;
import ru.mibetec.model.order_list.OrderListItemsProviderFactory;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionGatewayFactory;
import ru.mibetec.model.region.RegionModule;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.region.RegionRepositoryFactory;
import ru.mibetec.model.token.PushTokenProviderFactory;
import ru.mibetec.model.token.PushTokenRegistry;
import ru.mibetec.model.token.TokenFactory;
import ru.mibetec.model.vehicle.VehicleFactory;
import ru.mibetec.model.vehicle.VehicleProviderFactory;
import ru.mibetec.model.vehicle.VehicleRepository;

import testutils.LocatorMalfunctionPrefs;
import testutils.LocatorMalfunctionSettings;

import time.Clock;
import time.DefaultClock;

import timezone.TimeZoneProvider;

/**
 * The component Dagger would generate for AppComponent: one graph per session (DApplication drops
 * and rebuilds it on a session reset), singletons held in DoubleCheck providers, and one
 * subcomponent factory per injected Activity, Fragment, Service, Receiver and Provider, handed to
 * the DispatchingAndroidInjector by class. A new injector is a SubcomponentFactory/Impl pair, a
 * SwitchingProvider case and a map entry.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private final Lifecycle lifecycle;

  private final AuthorizationManager session;

  private final DaggerAppComponent appComponent = this;

  private final WorkerModule workerModule = new WorkerModule();

  private final ChatModule chatModule = new ChatModule();

  private final NavigationModule navigationModule = new NavigationModule();

  private final DatabaseModule databaseModule = new DatabaseModule();

  private final RegionModule regionModule = new RegionModule();

  private final DistanceFormatModule distanceFormatModule = new DistanceFormatModule();

  private final DateFormatterFactory dateFormatterFactory = new DateFormatterFactory();

  private final AbTestingProviderFactory abTestingProviderFactory = new AbTestingProviderFactory();

  private final AppConfigProviderFactory appConfigProviderFactory = new AppConfigProviderFactory();

  private final AttributionProviderFactory attributionProviderFactory = new AttributionProviderFactory();

  private final AutoupdateProviderFactory autoupdateProviderFactory = new AutoupdateProviderFactory();

  private final CaptchaProviderFactory captchaProviderFactory = new CaptchaProviderFactory();

  private final CheckInProviderFactory checkInProviderFactory = new CheckInProviderFactory();

  private final CheckInRetryManagerFactory checkInRetryManagerFactory = new CheckInRetryManagerFactory();

  private final CodPaymentProviderFactory codPaymentProviderFactory = new CodPaymentProviderFactory();

  private final CourierProviderFactory courierProviderFactory = new CourierProviderFactory();

  private final GeocoderProviderFactory geocoderProviderFactory = new GeocoderProviderFactory();

  private final GeofenceProviderFactory geofenceProviderFactory = new GeofenceProviderFactory();

  private final GstWarningFactory gstWarningFactory = new GstWarningFactory();

  private final HolidayProviderFactory holidayProviderFactory = new HolidayProviderFactory();

  private final OrderBatchProviderFactory orderBatchProviderFactory = new OrderBatchProviderFactory();

  private final OrderListItemsProviderFactory orderListItemsProviderFactory = new OrderListItemsProviderFactory();

  private final OrderProviderFactory orderProviderFactory = new OrderProviderFactory();

  private final OrderVersionHistoryProviderFactory orderVersionHistoryProviderFactory = new OrderVersionHistoryProviderFactory();

  private final PaidWaitingProviderFactory paidWaitingProviderFactory = new PaidWaitingProviderFactory();

  private final ProfileSettingsProviderFactory profileSettingsProviderFactory = new ProfileSettingsProviderFactory();

  private final PushHandlerFactory pushHandlerFactory = new PushHandlerFactory();

  private final PushTokenProviderFactory pushTokenProviderFactory = new PushTokenProviderFactory();

  private final QuarantineDocumentsProviderFactory quarantineDocumentsProviderFactory = new QuarantineDocumentsProviderFactory();

  private final RegistrationFormProviderFactory registrationFormProviderFactory = new RegistrationFormProviderFactory();

  private final RegistrationProviderFactory registrationProviderFactory = new RegistrationProviderFactory();

  private final RequisiteProviderFactory requisiteProviderFactory = new RequisiteProviderFactory();

  private final RestoreSessionProviderFactory restoreSessionProviderFactory = new RestoreSessionProviderFactory();

  private final SellaVikConfigFactory sellaVikConfigFactory = new SellaVikConfigFactory();

  private final VehicleProviderFactory vehicleProviderFactory = new VehicleProviderFactory();

  private final WaitingPageProviderFactory waitingPageProviderFactory = new WaitingPageProviderFactory();

  private final CourierStatisticsProviderFactory courierStatisticsProviderFactory = new CourierStatisticsProviderFactory();

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<Lifecycle> lifecycleProvider;

  private Provider<AuthorizationManager> sessionProvider;

  private Provider<Clock> clockProvider;

  private Provider<CountryProvider> countryProvider;

  private Provider<Country> currentCountryProvider;

  private Provider<DeviceIdProvider> deviceIdProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<GlobalErrorHandlerContract> globalErrorHandlerProvider;

  private Provider<GlobalPushHandlerContract> globalPushHandlerProvider;

  private Provider<ConfigBalancerProvider> balancerProvider;

  private Provider<AppUserAgent> appUserAgentProvider;

  private Provider<ApiCreator> apiCreatorProvider;

  private Provider<ApiCreatorFactory> apiCreatorFactoryProvider;

  private Provider<DaoProvider> courierDatabaseProvider;

  private Provider<DaoProvider> countryDatabaseProvider;

  private Provider<RawResourceReader> rawResourceReaderProvider;

  private Provider<AppConfigRepository> appConfigProvider;

  private Provider<RequisiteProvider> requisiteProvider;

  private Provider<PushTokenRegistry> pushTokenProvider;

  private Provider<VehicleRepository> vehicleProvider;

  private Provider<CourierWithRelationsAdapter> courierWithRelationsAdapterProvider;

  private Provider<CourierRepository> courierProvider;

  private Provider<RegionProviderContract> regionProvider;

  private Provider<TimeZoneProvider> timeZoneProvider;

  private Provider<OrderRepository> orderProvider;

  private Provider<VersionHistoryProvider> versionHistoryProvider;

  private Provider<OrderBatchRepository> orderBatchProvider;

  private Provider<OrderListItemsRepository> orderListItemsProvider;

  private Provider<ProfileSettingsProvider> profileSettingsProvider;

  private Provider<WaitingPageProviderContract> waitingPageProvider;

  private Provider<FileContentProvider> fileContentProvider;

  private Provider<QuarantineDocumentSource> quarantineProvider;

  private Provider<Translations> translationsProvider;

  private Provider<StringResources> stringsProvider;

  private Provider<DateFormatterApi> dateFormatterProvider;

  private Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  private Provider<PhoneFormatProvider> phoneFormatProvider;

  private Provider<PhoneFormatter> phoneFormatterProvider;

  private Provider<LocatorMalfunctionSettings> locatorMalfunctionSettingsProvider;

  private Provider<DeviceCapabilities> deviceCapabilitiesProvider;

  private Provider<AutoupdateController> autoupdateControllerProvider;

  private Provider<CaptchaController> captchaControllerProvider;

  private Provider<AttributionTracker> attributionTrackerProvider;

  private Provider<SellaVikConfigRepository> sellaVikConfigProvider;

  private Provider<HolidayProvider> holidayProvider;

  private Provider<CompetitorsProvider> competitorsProvider;

  private Provider<EventRecorder> eventRecorderProvider;

  private Provider<ChatService> intercomChatProvider;

  private Provider<ChatService> jivoChatProvider;

  private Provider<ChatService> chatServiceProvider;

  private Provider<CheckInProvider> checkInProvider;

  private Provider<CheckInRetryManager> checkInRetryManagerProvider;

  private Provider<RetryOfflineRequestsWorker.Factory> retryOfflineRequestsWorkerFactoryProvider;

  private Provider<HolidayWatchdogWorker.Factory> holidayWatchdogWorkerFactoryProvider;

  private Provider<androidx.work.Configuration> workConfigurationProvider;

  private Provider<GeocoderContract> geocoderProvider;

  private Provider<GeofenceManager> geofenceManagerProvider;

  private Provider<CodPaymentProvider> codPaymentProvider;

  private Provider<PaidWaitingProvider> paidWaitingProvider;

  private Provider<LegacyUserLoader> legacyUserLoaderProvider;

  private Provider<AbTestingProvider> abTestingProvider;

  private Provider<RegistrationFormContract> registrationFormProvider;

  private Provider<RegistrationContract> registrationProvider;

  private Provider<OtpPushHandler> otpPushHandlerProvider;

  private Provider<AuthorizationScreenFactory> authorizationScreenFactoryProvider;

  private Provider<InviteFriendsProvider> inviteFriendsProvider;

  private Provider<CancellationMessageProvider> cancellationMessageProvider;

  private Provider<InstallationProvider> installationProvider;

  private Provider<GstWarningManager> gstWarningProvider;

  private Provider<OrderScreens> orderScreensProvider;

  private Provider<UnauthorizedFlowScreenFactoryContract> unauthorizedScreenFactoryProvider;

  private Provider<CountryFlowScreenFactory> countryScreenFactoryProvider;

  private Provider<SelectCountryScreenFactory> countryRootScreenFactoryProvider;

  private Provider<OrdersActivitySubcomponent.Builder> ordersActivitySubcomponentFactoryProvider;

  private Provider<UnauthorizedActivitySubcomponent.Builder> unauthorizedActivitySubcomponentFactoryProvider;

  private Provider<FullscreenImageActivitySubcomponent.FullscreenImageActivitySubcomponentBuilder> fullscreenImageActivitySubcomponentFactoryProvider;

  private Provider<QrScannerActivitySubcomponent.Builder> qrScannerActivitySubcomponentFactoryProvider;

  private Provider<RequiredUpdateActivitySubcomponent.RequiredUpdateActivitySubcomponentBuilder> requiredUpdateActivitySubcomponentFactoryProvider;

  private Provider<InvalidInstallationActivitySubcomponent.Builder> invalidInstallationActivitySubcomponentFactoryProvider;

  private Provider<UnauthorizedFlowFragmentSubcomponent.Builder> unauthorizedFlowFragmentSubcomponentFactoryProvider;

  private Provider<AuthorizationFlowFragmentSubcomponent.Builder> authorizationFlowFragmentSubcomponentFactoryProvider;

  private Provider<NumberFragmentSubcomponent.NumberFragmentSubcomponentBuilder> numberFragmentSubcomponentFactoryProvider;

  private Provider<RootFlowFragmentSubcomponent.RootFlowFragmentSubcomponentBuilder> rootFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryFlowFragmentSubcomponent.Builder> selectCountryFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryRootFragmentSubcomponent.Builder> selectCountryRootFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryListFragmentSubcomponent.Builder> selectCountryListFragmentSubcomponentFactoryProvider;

  private Provider<RestoreSessionFragmentSubcomponent.RestoreSessionFragmentSubcomponentBuilder> restoreSessionFragmentSubcomponentFactoryProvider;

  private Provider<RequiredUpdateFragmentSubcomponent.RequiredUpdateFragmentSubcomponentBuilder> requiredUpdateFragmentSubcomponentFactoryProvider;

  private Provider<OrderSubcomponent.OrderSubcomponentBuilder> orderSubcomponentFactoryProvider;

  private Provider<LocationTrackingServiceSubcomponent.Builder> locationTrackingServiceSubcomponentFactoryProvider;

  private Provider<GeofenceBroadcastReceiverSubcomponent.GeofenceBroadcastReceiverSubcomponentBuilder> geofenceBroadcastReceiverSubcomponentFactoryProvider;

  private Provider<SessionContentProviderSubcomponent.Builder> sessionContentProviderSubcomponentFactoryProvider;

  // The profile and money screens (ProfileActivity's flow, wallet, settings, vehicles, self-employed, GST).

  private Provider<CourierStatisticsProvider> courierStatisticsProvider;

  private Provider<SubsidyRepository> subsidyProvider;

  private Provider<SelfEmployedSource> selfEmployedProvider;

  private Provider<AutostartProvider> autostartProvider;

  private Provider<CurrencyFormatProvider> currencyFormatProvider;

  private Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

  private Provider<NotificationsList> notificationsListProvider;

  private Provider<LinkScreenFactory> linkScreenFactoryProvider;

  private Provider<CourierInfoScreenFactory> courierInfoScreenFactoryProvider;

  private Provider<SettingsNavigator> settingsNavigatorProvider;

  private Provider<ProfileSettingsSectionHostSubcomponent.Builder> initialPathFragmentSubcomponentFactoryProvider;

  private Provider<CourierInfoSubcomponent.Builder> courierInfoFragmentSubcomponentFactoryProvider;

  private Provider<BankProviderContract> bankProvider;

  private Provider<WalletSubcomponent.Builder> walletFragmentSubcomponentFactoryProvider;

  private Provider<TrivialBottomPanelFlowFragmentSubcomponent.Builder> trivialBottomPanelFlowFragmentSubcomponentFactoryProvider;

  private Provider<WithdrawFragmentSubcomponent.Builder> withdrawFragmentSubcomponentFactoryProvider;

  private DaggerAppComponent(Application applicationParam, Lifecycle lifecycleParam,
      AuthorizationManager sessionParam) {
    this.application = applicationParam;
    this.lifecycle = lifecycleParam;
    this.session = sessionParam;
    initialize();
    initialize2();
    initializeProfile();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Singletons are built on first get(); the order below only keeps every provider assigned before
   * a factory that wraps it is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = (Provider) applicationProvider;
    this.lifecycleProvider = InstanceFactory.create(lifecycle);
    this.sessionProvider = InstanceFactory.create(session);
    this.clockProvider = new SwitchingProvider<>(appComponent, 0);
    this.countryProvider = DoubleCheck.provider(new SwitchingProvider<CountryProvider>(appComponent, 1));
    this.currentCountryProvider = new SwitchingProvider<>(appComponent, 2);
    this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(appComponent, 3));
    this.sessionStoreProvider = DoubleCheck.provider(SessionFactory.create(contextProvider, currentCountryProvider));
    this.globalErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<GlobalErrorHandlerContract>(appComponent, 4));
    this.globalPushHandlerProvider = DoubleCheck.provider(new SwitchingProvider<GlobalPushHandlerContract>(appComponent, 5));
    this.balancerProvider = DoubleCheck.provider(new SwitchingProvider<ConfigBalancerProvider>(appComponent, 6));
    this.appUserAgentProvider = DoubleCheck.provider(new SwitchingProvider<AppUserAgent>(appComponent, 7));
    this.apiCreatorProvider = DoubleCheck.provider(new SwitchingProvider<ApiCreator>(appComponent, 8));
    this.apiCreatorFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiCreatorFactory>(appComponent, 9));
    this.courierDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModule, contextProvider));
    this.countryDatabaseProvider = DoubleCheck.provider(CountryDatabaseFactory.create(databaseModule, contextProvider, currentCountryProvider));
    this.rawResourceReaderProvider = new SwitchingProvider<>(appComponent, 10);
    this.appConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigRepository>(appComponent, 11));
    this.requisiteProvider = DoubleCheck.provider(new SwitchingProvider<RequisiteProvider>(appComponent, 12));
    this.pushTokenProvider = DoubleCheck.provider(TokenFactory.create(pushTokenProviderFactory));
    this.vehicleProvider = DoubleCheck.provider(VehicleFactory.create(vehicleProviderFactory, apiCreatorProvider, countryDatabaseProvider, rawResourceReaderProvider, clockProvider));
    this.courierWithRelationsAdapterProvider = CourierWithRelationsAdapterFactory.create(requisiteProvider, vehicleProvider);
    this.courierProvider = DoubleCheck.provider(CourierFactory.create(courierProviderFactory, deviceIdProvider, apiCreatorProvider, courierDatabaseProvider, courierWithRelationsAdapterProvider));
    this.regionProvider = DoubleCheck.provider(RegionRepositoryFactory.create(regionModule, courierProvider, appConfigProvider, apiCreatorProvider, countryDatabaseProvider, rawResourceReaderProvider, (Provider) sessionProvider, clockProvider));
    this.timeZoneProvider = RegionGatewayFactory.create(regionModule, regionProvider);
    this.orderProvider = DoubleCheck.provider(OrderProviderFactory2.create(orderProviderFactory, clockProvider, apiCreatorProvider, courierDatabaseProvider));
    this.versionHistoryProvider = DoubleCheck.provider(VersionHistoryFactory.create(orderVersionHistoryProviderFactory, orderProvider, courierDatabaseProvider, clockProvider));
    this.orderBatchProvider = DoubleCheck.provider(OrderBatchFactory.create(orderBatchProviderFactory, apiCreatorProvider, courierDatabaseProvider, orderProvider, clockProvider));
    this.orderListItemsProvider = DoubleCheck.provider(OrderListFactory.create(orderListItemsProviderFactory, courierProvider, orderProvider, orderBatchProvider, appConfigProvider, apiCreatorProvider, courierDatabaseProvider, clockProvider));
    this.profileSettingsProvider = DoubleCheck.provider(ProfileSettingsProviderFactory2.create(profileSettingsProviderFactory, apiCreatorProvider, currentCountryProvider, courierWithRelationsAdapterProvider, sessionProvider));
    this.waitingPageProvider = DoubleCheck.provider(WaitingPageFactory.create(waitingPageProviderFactory, appConfigProvider, apiCreatorProvider, contextProvider, currentCountryProvider, sessionProvider, profileSettingsProvider, countryDatabaseProvider, clockProvider));
    this.fileContentProvider = DoubleCheck.provider(new SwitchingProvider<FileContentProvider>(appComponent, 13));
    this.quarantineProvider = DoubleCheck.provider(QuarantineRepositoryFactory.create(quarantineDocumentsProviderFactory, apiCreatorProvider, contextProvider, fileContentProvider, sessionProvider, requisiteProvider));
    this.translationsProvider = DoubleCheck.provider(TranslationsFactory.create(contextProvider, apiCreatorProvider, countryDatabaseProvider, clockProvider));
    this.stringsProvider = StringsFactory.create(contextProvider, currentCountryProvider, translationsProvider);
    this.dateFormatterProvider = DoubleCheck.provider(new SwitchingProvider<DateFormatterApi>(appComponent, 14));
    this.currencyFormatUtilsProvider = DoubleCheck.provider(new SwitchingProvider<CurrencyFormatUtils>(appComponent, 15));
    this.distanceFormatterProvider = DoubleCheck.provider(new SwitchingProvider<DistanceFormatter>(appComponent, 16));
    this.phoneFormatProvider = DoubleCheck.provider(new SwitchingProvider<PhoneFormatProvider>(appComponent, 17));
    this.phoneFormatterProvider = new SwitchingProvider<>(appComponent, 18);
    this.locatorMalfunctionSettingsProvider = DoubleCheck.provider(new SwitchingProvider<LocatorMalfunctionSettings>(appComponent, 19));
    this.deviceCapabilitiesProvider = DoubleCheck.provider(new SwitchingProvider<DeviceCapabilities>(appComponent, 20));
    this.autoupdateControllerProvider = DoubleCheck.provider(new SwitchingProvider<AutoupdateController>(appComponent, 21));
    this.captchaControllerProvider = DoubleCheck.provider(new SwitchingProvider<CaptchaController>(appComponent, 22));
    this.attributionTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AttributionTracker>(appComponent, 23));
    this.sellaVikConfigProvider = DoubleCheck.provider(LocationConfigProviderFactory.create(sellaVikConfigFactory, apiCreatorProvider, countryDatabaseProvider, clockProvider));
    this.holidayProvider = DoubleCheck.provider(HolidayRepositoryFactory.create(holidayProviderFactory, countryProvider, appConfigProvider, clockProvider, contextProvider));
    this.competitorsProvider = DoubleCheck.provider(new SwitchingProvider<CompetitorsProvider>(appComponent, 24));
    this.eventRecorderProvider = DoubleCheck.provider(new SwitchingProvider<EventRecorder>(appComponent, 25));
    this.intercomChatProvider = ChatRepositoryFactory.create(chatModule, countryProvider, apiCreatorProvider, pushTokenProvider, courierProvider);
    this.jivoChatProvider = ChatCountryRepositoryFactory.create(chatModule, currentCountryProvider, appConfigProvider, courierProvider, apiCreatorProvider, pushTokenProvider);
    this.chatServiceProvider = DoubleCheck.provider(ChatCacheRepositoryFactory.create(chatModule, appConfigProvider, countryProvider, intercomChatProvider, jivoChatProvider));
  }

  /**
   * CheckInProvider and its retry manager need each other: the manager gets a delegate that is
   * pointed at the real provider once both exist.
   */
  @SuppressWarnings("unchecked")
  private void initialize2() {
    this.checkInProvider = new DelegateFactory<>();
    this.checkInRetryManagerProvider = DoubleCheck.provider(RetryProviderFactory.create(checkInRetryManagerFactory, contextProvider, checkInProvider));
    DelegateFactory.setDelegate(checkInProvider, DoubleCheck.provider(new SwitchingProvider<CheckInProvider>(appComponent, 26)));
    this.retryOfflineRequestsWorkerFactoryProvider = RetryWorkerAssistedFactory.create(RetryOfflineRequestsWorkerFactory.create(checkInProvider));
    this.holidayWatchdogWorkerFactoryProvider = HolidayWatchdogWorkerFactoryImpl.create(HolidayWatchdogWorkerFactory.create(appConfigProvider, holidayProvider));
    this.workConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<androidx.work.Configuration>(appComponent, 27));
    this.geocoderProvider = DoubleCheck.provider(GeocoderProviderFactory2.create(geocoderProviderFactory, appConfigProvider, apiCreatorProvider, contextProvider, regionProvider));
    this.geofenceManagerProvider = DoubleCheck.provider(GeofenceManagerFactory.create(geofenceProviderFactory, orderListItemsProvider));
    this.codPaymentProvider = DoubleCheck.provider(new SwitchingProvider<CodPaymentProvider>(appComponent, 28));
    this.paidWaitingProvider = DoubleCheck.provider(PaidWaitingProviderFactory2.create(paidWaitingProviderFactory, appConfigProvider, clockProvider, courierDatabaseProvider, globalPushHandlerProvider, orderListItemsProvider, geocoderProvider));
    this.legacyUserLoaderProvider = RestoreSessionFactory.create(restoreSessionProviderFactory, deviceIdProvider, countryProvider, apiCreatorFactoryProvider, courierWithRelationsAdapterProvider, contextProvider);
    this.abTestingProvider = DoubleCheck.provider(new SwitchingProvider<AbTestingProvider>(appComponent, 29));
    this.registrationFormProvider = DoubleCheck.provider(com.zenberel.delivery.model.registration.form.RegistrationFormFactory.create(registrationFormProviderFactory, appConfigProvider, vehicleProvider, regionProvider, abTestingProvider, currentCountryProvider, contextProvider));
    this.registrationProvider = DoubleCheck.provider(com.zenberel.delivery.model.registration.RegistrationFactory.create(registrationProviderFactory, apiCreatorProvider, clockProvider, deviceIdProvider, phoneFormatterProvider, sessionProvider, pushTokenProvider));
    this.otpPushHandlerProvider = DoubleCheck.provider(new SwitchingProvider<OtpPushHandler>(appComponent, 30));
    this.authorizationScreenFactoryProvider = AuthorizationPresenterFactory.create(navigationModule);
    this.inviteFriendsProvider = DoubleCheck.provider(new SwitchingProvider<InviteFriendsProvider>(appComponent, 31));
    this.cancellationMessageProvider = DoubleCheck.provider(new SwitchingProvider<CancellationMessageProvider>(appComponent, 32));
    this.installationProvider = DoubleCheck.provider(new SwitchingProvider<InstallationProvider>(appComponent, 33));
    this.gstWarningProvider = DoubleCheck.provider(ApiServiceFactory.create(gstWarningFactory, countryProvider, appConfigProvider, contextProvider, sessionProvider, clockProvider));
    this.orderScreensProvider = OrdersFactory.create(navigationModule);
    this.unauthorizedScreenFactoryProvider = UnauthorizedViewModelFactory.create(navigationModule);
    this.countryScreenFactoryProvider = CountryFactory.create(navigationModule);
    this.countryRootScreenFactoryProvider = CountryRootFactory.create(navigationModule);
    this.ordersActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 100);
    this.unauthorizedActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 101);
    this.fullscreenImageActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 102);
    this.qrScannerActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 103);
    this.requiredUpdateActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 104);
    this.invalidInstallationActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 118);
    this.unauthorizedFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 105);
    this.authorizationFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 115);
    this.numberFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 116);
    this.rootFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 117);
    this.selectCountryFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 106);
    this.selectCountryRootFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 107);
    this.selectCountryListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 108);
    this.restoreSessionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 109);
    this.requiredUpdateFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 110);
    this.orderSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 111);
    this.locationTrackingServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 112);
    this.geofenceBroadcastReceiverSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 113);
    this.sessionContentProviderSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 114);
  }

  /** The profile and money screens' singletons and injectors. */
  @SuppressWarnings("unchecked")
  private void initializeProfile() {
    this.courierStatisticsProvider = DoubleCheck.provider(CourierStatisticsProviderFactory2.create(courierStatisticsProviderFactory, apiCreatorProvider, clockProvider));
    this.subsidyProvider = DoubleCheck.provider(new SwitchingProvider<SubsidyRepository>(appComponent, 400));
    this.selfEmployedProvider = DoubleCheck.provider(new SwitchingProvider<SelfEmployedSource>(appComponent, 401));
    this.autostartProvider = DoubleCheck.provider(new SwitchingProvider<AutostartProvider>(appComponent, 402));
    this.currencyFormatProvider = DoubleCheck.provider(new SwitchingProvider<CurrencyFormatProvider>(appComponent, 403));
    this.apiTemplateFormatterProvider = DoubleCheck.provider(new SwitchingProvider<ApiTemplateFormatter>(appComponent, 404));
    this.notificationsListProvider = DoubleCheck.provider(NotificationsListFactory.create(apiCreatorProvider));
    this.linkScreenFactoryProvider = ContextServiceFactory.create(navigationModule, contextProvider);
    this.courierInfoScreenFactoryProvider = CourierInfoStoreFactory.create(navigationModule, profileSettingsProvider, linkScreenFactoryProvider);
    this.settingsNavigatorProvider = CourierSettingsFactory.create(navigationModule, courierProvider, profileSettingsProvider);
    this.initialPathFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 500);
    this.courierInfoFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 501);
    this.bankProvider = DoubleCheck.provider(new SwitchingProvider<BankProviderContract>(appComponent, 405));
    this.walletFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 502);
    this.trivialBottomPanelFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 503);
    this.withdrawFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 504);
  }

  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(24)
        .put(OrdersActivity.class, (Provider) ordersActivitySubcomponentFactoryProvider)
        .put(UnauthorizedActivity.class, (Provider) unauthorizedActivitySubcomponentFactoryProvider)
        .put(FullscreenImageActivity.class, (Provider) fullscreenImageActivitySubcomponentFactoryProvider)
        .put(QrScannerActivity.class, (Provider) qrScannerActivitySubcomponentFactoryProvider)
        .put(RequiredUpdateActivity.class, (Provider) requiredUpdateActivitySubcomponentFactoryProvider)
        .put(InvalidInstallationActivity.class, (Provider) invalidInstallationActivitySubcomponentFactoryProvider)
        .put(UnauthorizedFlowFragment.class, (Provider) unauthorizedFlowFragmentSubcomponentFactoryProvider)
        .put(AuthorizationFlowFragment.class, (Provider) authorizationFlowFragmentSubcomponentFactoryProvider)
        .put(NumberFragment.class, (Provider) numberFragmentSubcomponentFactoryProvider)
        .put(RootFlowFragment.class, (Provider) rootFlowFragmentSubcomponentFactoryProvider)
        .put(SelectCountryFlowFragment.class, (Provider) selectCountryFlowFragmentSubcomponentFactoryProvider)
        .put(SelectCountryRootFragment.class, (Provider) selectCountryRootFragmentSubcomponentFactoryProvider)
        .put(SelectCountryListFragment.class, (Provider) selectCountryListFragmentSubcomponentFactoryProvider)
        .put(RestoreSessionFragment.class, (Provider) restoreSessionFragmentSubcomponentFactoryProvider)
        .put(RequiredUpdateFragment.class, (Provider) requiredUpdateFragmentSubcomponentFactoryProvider)
        .put(FirstOrderDialogFragment.class, (Provider) orderSubcomponentFactoryProvider)
        .put(LocationTrackingService.class, (Provider) locationTrackingServiceSubcomponentFactoryProvider)
        .put(GeofenceBroadcastReceiver.class, (Provider) geofenceBroadcastReceiverSubcomponentFactoryProvider)
        .put(SessionContentProvider.class, (Provider) sessionContentProviderSubcomponentFactoryProvider)
        .put(InitialPathFragment.class, (Provider) initialPathFragmentSubcomponentFactoryProvider)
        .put(CourierInfoFragment.class, (Provider) courierInfoFragmentSubcomponentFactoryProvider)
        .put(WalletFragment.class, (Provider) walletFragmentSubcomponentFactoryProvider)
        .put(TrivialBottomPanelFlowFragment.class, (Provider) trivialBottomPanelFlowFragmentSubcomponentFactoryProvider)
        .put(WithdrawFragment.class, (Provider) withdrawFragmentSubcomponentFactoryProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The router of the nearest enclosing flow fragment, which the screens of that flow navigate
   * with.
   */
  private static AppRouter flowRouter(Fragment fragment) {
    Fragment parent = fragment.getParentFragment();
    while (parent != null) {
      if (parent instanceof BaseMoxyFlowFragment) {
        return ((BaseMoxyFlowFragment<?>) parent).getCicerone().getRouter();
      }
      if (parent instanceof BaseTeaFlowFragment) {
        return ((BaseTeaFlowFragment<?, ?>) parent).getCicerone().getRouter();
      }
      if (parent instanceof BaseMoxyDialogFlowFragment) {
        return ((BaseMoxyDialogFlowFragment<?>) parent).getCicerone().getRouter();
      }
      parent = parent.getParentFragment();
    }
    throw new IllegalStateException("Fragment " + fragment.getClass().getSimpleName() + " has no parent flow");
  }

  @Override
  public void inject(DApplication arg0) {
    injectDApplication(arg0);
  }

  @Override
  public void inject(GeofenceBroadcastReceiver receiver) {
    receiver.geofenceProvider = geofenceManagerProvider.get();
  }

  @Override
  public RequisiteProvider getRequisitesProvider() {
    return requisiteProvider.get();
  }

  @Override
  public OrderListItemsRepository getOrderListItemsProvider() {
    return orderListItemsProvider.get();
  }

  @Override
  public OrderBatchRepository getOrderBatchProvider() {
    return orderBatchProvider.get();
  }

  @Override
  public DeviceIdProvider getDeviceIdProvider() {
    return deviceIdProvider.get();
  }

  @Override
  public PushTokenRegistry getPushTokenProvider() {
    return pushTokenProvider.get();
  }

  @Override
  public VehicleRepository getVehicleProvider() {
    return vehicleProvider.get();
  }

  @Override
  public ProfileSettingsProvider getProfileSettingsProvider() {
    return profileSettingsProvider.get();
  }

  @Override
  public SessionStore getSessionProvider() {
    return sessionStoreProvider.get();
  }

  @Override
  public AppConfigRepository getAppConfigProvider() {
    return appConfigProvider.get();
  }

  @Override
  public OrderRepository getOrderProvider() {
    return orderProvider.get();
  }

  @Override
  public CourierRepository getCourierProvider() {
    return courierProvider.get();
  }

  @Override
  public QuarantineDocumentSource getQuarantineProvider() {
    return quarantineProvider.get();
  }

  @Override
  public ApiCreator getApiBuilder() {
    return apiCreatorProvider.get();
  }

  @Override
  public WaitingPageProviderContract getWaitingPageProvider() {
    return waitingPageProvider.get();
  }

  @Override
  public VersionHistoryProvider getOrderVersionStore() {
    return versionHistoryProvider.get();
  }

  @Override
  public CancellationMessageProvider getCancellationMessageProvider() {
    return cancellationMessageProvider.get();
  }

  private DApplication injectDApplication(DApplication instance) {
    DApplicationFieldInjector.injectWorkManagerConfig(instance, workConfigurationProvider.get());
    DApplicationFieldInjector.injectAppConfig(instance, appConfigProvider.get());
    DApplicationFieldInjector.injectAttributionTracker(instance, attributionTrackerProvider.get());
    DApplicationFieldInjector.injectAutoUpdate(instance, autoupdateControllerProvider.get());
    DApplicationFieldInjector.injectEventRecorder(instance, eventRecorderProvider.get());
    DApplicationFieldInjector.injectCaptchaController(instance, captchaControllerProvider.get());
    DApplicationFieldInjector.injectResourceCleaner(instance, chatServiceProvider.get());
    DApplicationFieldInjector.injectCompetitorsProvider(instance, competitorsProvider.get());
    DApplicationFieldInjector.injectCountryProvider(instance, countryProvider.get());
    DApplicationFieldInjector.injectLocationConfig(instance, sellaVikConfigProvider.get());
    DApplicationFieldInjector.injectCurrencyFormatter(instance, currencyFormatUtilsProvider.get());
    DApplicationFieldInjector.injectDateFormatter(instance, dateFormatterProvider.get());
    DApplicationFieldInjector.injectDeviceIdProvider(instance, deviceIdProvider.get());
    DApplicationFieldInjector.injectDeviceInfo(instance, deviceCapabilitiesProvider.get());
    DApplicationFieldInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    DApplicationFieldInjector.injectDistanceFormatter(instance, distanceFormatterProvider.get());
    DApplicationFieldInjector.injectErrorHandler(instance, globalErrorHandlerProvider.get());
    DApplicationFieldInjector.injectPushHandler(instance, globalPushHandlerProvider.get());
    DApplicationFieldInjector.injectHolidayWatchdog(instance, holidayProvider.get());
    DApplicationFieldInjector.injectVersionHistory(instance, versionHistoryProvider.get());
    DApplicationFieldInjector.injectPhoneFormatter(instance, phoneFormatterProvider.get());
    DApplicationFieldInjector.injectTokenProvider(instance, pushTokenProvider.get());
    DApplicationFieldInjector.injectRegionProvider(instance, regionProvider.get());
    DApplicationFieldInjector.injectSessionProvider(instance, sessionStoreProvider.get());
    DApplicationFieldInjector.injectConnectionMonitor(instance, locatorMalfunctionSettingsProvider.get());
    DApplicationFieldInjector.injectTranslations(instance, translationsProvider.get());
    DApplicationFieldInjector.injectVehicleProvider(instance, vehicleProvider.get());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private Lifecycle lifecycle;

    private AuthorizationManager session;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder lifecycle(Lifecycle handler) {
      this.lifecycle = Preconditions.checkNotNull(handler);
      return this;
    }

    @Override
    public Builder session(AuthorizationManager manager) {
      this.session = Preconditions.checkNotNull(manager);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(lifecycle, Lifecycle.class);
      Preconditions.checkBuilderRequirement(session, AuthorizationManager.class);
      return new DaggerAppComponent(application, lifecycle, session);
    }
  }

  private static final class OrdersActivitySubcomponentFactory implements OrdersActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrdersActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrdersActivitySubcomponent create(OrdersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrdersActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrdersActivitySubcomponentImpl implements OrdersActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private OrdersActivitySubcomponentImpl(DaggerAppComponent appComponent, OrdersActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrdersActivity arg0) {
      arg0.manager = appComponent.session;
    }
  }

  private static final class UnauthorizedActivitySubcomponentFactory implements UnauthorizedActivitySubcomponent.Builder {
    @Override
    public UnauthorizedActivitySubcomponent create(UnauthorizedActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UnauthorizedActivitySubcomponentImpl();
    }
  }

  private static final class UnauthorizedActivitySubcomponentImpl implements UnauthorizedActivitySubcomponent {
    @Override
    public void inject(UnauthorizedActivity arg0) {
    }
  }

  private static final class FullscreenImageActivitySubcomponentFactory implements FullscreenImageActivitySubcomponent.FullscreenImageActivitySubcomponentBuilder {
    @Override
    public FullscreenImageActivitySubcomponent create(FullscreenImageActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FullscreenImageActivitySubcomponentImpl();
    }
  }

  private static final class FullscreenImageActivitySubcomponentImpl implements FullscreenImageActivitySubcomponent {
    @Override
    public void inject(FullscreenImageActivity arg0) {
    }
  }

  private static final class QrScannerActivitySubcomponentFactory implements QrScannerActivitySubcomponent.Builder {
    @Override
    public QrScannerActivitySubcomponent create(QrScannerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new QrScannerActivitySubcomponentImpl();
    }
  }

  private static final class QrScannerActivitySubcomponentImpl implements QrScannerActivitySubcomponent {
    @Override
    public void inject(QrScannerActivity arg0) {
    }
  }

  private static final class RequiredUpdateActivitySubcomponentFactory implements RequiredUpdateActivitySubcomponent.RequiredUpdateActivitySubcomponentBuilder {
    @Override
    public RequiredUpdateActivitySubcomponent create(RequiredUpdateActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RequiredUpdateActivitySubcomponentImpl();
    }
  }

  private static final class RequiredUpdateActivitySubcomponentImpl implements RequiredUpdateActivitySubcomponent {
    @Override
    public void inject(RequiredUpdateActivity arg0) {
    }
  }

  private static final class InvalidInstallationActivitySubcomponentFactory implements InvalidInstallationActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private InvalidInstallationActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InvalidInstallationActivitySubcomponent create(InvalidInstallationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InvalidInstallationActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class InvalidInstallationActivitySubcomponentImpl implements InvalidInstallationActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private InvalidInstallationActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(InvalidInstallationActivity arg0) {
      arg0.strings = appComponent.stringsProvider.get();
      arg0.installationProvider = appComponent.installationProvider.get();
    }
  }

  private static final class UnauthorizedFlowFragmentSubcomponentFactory implements UnauthorizedFlowFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private UnauthorizedFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnauthorizedFlowFragmentSubcomponent create(UnauthorizedFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UnauthorizedFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class UnauthorizedFlowFragmentSubcomponentImpl implements UnauthorizedFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<UnauthorizedFlowPresenter> presenterProvider;

    private UnauthorizedFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        UnauthorizedFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = UnauthorizedFlowPresenterFactory.create(new UnauthorizedFlowPresenterModule(), InstanceFactory.create(arg0), appComponent.courierProvider, appComponent.countryProvider, appComponent.unauthorizedScreenFactoryProvider, appComponent.stringsProvider, appComponent.lifecycleProvider);
    }

    @Override
    public void inject(UnauthorizedFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class AuthorizationFlowFragmentSubcomponentFactory implements AuthorizationFlowFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AuthorizationFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizationFlowFragmentSubcomponent create(AuthorizationFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AuthorizationFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AuthorizationFlowFragmentSubcomponentImpl implements AuthorizationFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<AuthorizationFlowPresenter> presenterProvider;

    private AuthorizationFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        AuthorizationFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = AuthorizationFlowPresenterFactory2.b(new AuthorizationFlowPresenterFactory(), InstanceFactory.create(arg0), appComponent.registrationFormProvider, appComponent.abTestingProvider, appComponent.globalPushHandlerProvider, appComponent.otpPushHandlerProvider, appComponent.authorizationScreenFactoryProvider, appComponent.appConfigProvider);
    }

    @Override
    public void inject(AuthorizationFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class NumberFragmentSubcomponentFactory implements NumberFragmentSubcomponent.NumberFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private NumberFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NumberFragmentSubcomponent create(NumberFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NumberFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NumberFragmentSubcomponentImpl implements NumberFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<NumberPresenter> presenterProvider;

    private NumberFragmentSubcomponentImpl(DaggerAppComponent appComponent, NumberFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = NumberPresenterFactory.create(new NumberModule(), InstanceFactory.create(arg0), appComponent.appConfigProvider, appComponent.phoneFormatProvider, appComponent.registrationFormProvider, appComponent.registrationProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(NumberFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      NumberFragmentMembersInjector.injectPhoneFormatter(arg0, appComponent.phoneFormatterProvider.get());
    }
  }

  private static final class RootFlowFragmentSubcomponentFactory implements RootFlowFragmentSubcomponent.RootFlowFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private RootFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RootFlowFragmentSubcomponent create(RootFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RootFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RootFlowFragmentSubcomponentImpl implements RootFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RootFlowPresenter> presenterProvider;

    private RootFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent, RootFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = RootFlowPresenterFactory2.create(new RootFlowPresenterFactory(), InstanceFactory.create(arg0), appComponent.sessionProvider, appComponent.inviteFriendsProvider, appComponent.orderListItemsProvider, appComponent.orderScreensProvider, appComponent.waitingPageProvider, appComponent.courierProvider, appComponent.gstWarningProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(RootFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelectCountryFlowFragmentSubcomponentFactory implements SelectCountryFlowFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectCountryFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectCountryFlowFragmentSubcomponent create(SelectCountryFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelectCountryFlowFragmentSubcomponentImpl implements SelectCountryFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelectCountryFlowPresenter> presenterProvider;

    private SelectCountryFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        SelectCountryFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = SelectCountryFlowPresenterFactory2.create(new SelectCountryFlowPresenterFactory(), InstanceFactory.create(arg0), appComponent.countryScreenFactoryProvider);
    }

    @Override
    public void inject(SelectCountryFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelectCountryRootFragmentSubcomponentFactory implements SelectCountryRootFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectCountryRootFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectCountryRootFragmentSubcomponent create(SelectCountryRootFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryRootFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelectCountryRootFragmentSubcomponentImpl implements SelectCountryRootFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelectCountryRootPresenter> presenterProvider;

    private SelectCountryRootFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        SelectCountryRootFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = SelectCountryRootPresenterFactory.create(new SelectCountryRootPresenterProvider(), InstanceFactory.create(arg0), new FlowRouterProvider(arg0), appComponent.countryRootScreenFactoryProvider, appComponent.countryProvider);
    }

    @Override
    public void inject(SelectCountryRootFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelectCountryListFragmentSubcomponentFactory implements SelectCountryListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectCountryListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectCountryListFragmentSubcomponent create(SelectCountryListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelectCountryListFragmentSubcomponentImpl implements SelectCountryListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelectCountryListPresenter> presenterProvider;

    private SelectCountryListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        SelectCountryListFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = SelectCountryListPresenterFactory2.create(new SelectCountryListPresenterFactory(), InstanceFactory.create(arg0), new FlowRouterProvider(arg0), appComponent.countryProvider);
    }

    @Override
    public void inject(SelectCountryListFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class RestoreSessionFragmentSubcomponentFactory implements RestoreSessionFragmentSubcomponent.RestoreSessionFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private RestoreSessionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RestoreSessionFragmentSubcomponent create(RestoreSessionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RestoreSessionFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RestoreSessionFragmentSubcomponentImpl implements RestoreSessionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RestoreSessionPresenter> presenterProvider;

    private RestoreSessionFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        RestoreSessionFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = RestoreSessionPresenterFactory.create(new RestoreSessionPresenterProvider(), InstanceFactory.create(arg0), appComponent.contextProvider, appComponent.legacyUserLoaderProvider);
    }

    @Override
    public void inject(RestoreSessionFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class RequiredUpdateFragmentSubcomponentFactory implements RequiredUpdateFragmentSubcomponent.RequiredUpdateFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private RequiredUpdateFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequiredUpdateFragmentSubcomponent create(RequiredUpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RequiredUpdateFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class RequiredUpdateFragmentSubcomponentImpl implements RequiredUpdateFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final RequiredUpdatePresenterProvider requiredUpdatePresenterProvider = new RequiredUpdatePresenterProvider();

    private RequiredUpdateFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RequiredUpdateFragment arg0) {
      arg0.presenter = requiredUpdatePresenterProvider.createPresenter(appComponent.stringsProvider.get());
    }
  }

  private static final class OrderSubcomponentFactory implements OrderSubcomponent.OrderSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private OrderSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderSubcomponent create(FirstOrderDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderSubcomponentImpl(appComponent);
    }
  }

  private static final class OrderSubcomponentImpl implements OrderSubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FirstOrderDialogFragment arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class LocationTrackingServiceSubcomponentFactory implements LocationTrackingServiceSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LocationTrackingServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationTrackingServiceSubcomponent create(LocationTrackingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new LocationTrackingServiceSubcomponentImpl(appComponent);
    }
  }

  private static final class LocationTrackingServiceSubcomponentImpl implements LocationTrackingServiceSubcomponent {
    private final DaggerAppComponent appComponent;

    private LocationTrackingServiceSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LocationTrackingService arg0) {
      LocationTrackingServiceInjector.setCodPaymentProvider(arg0, appComponent.codPaymentProvider.get());
      LocationTrackingServiceInjector.setLocationConfig(arg0, appComponent.sellaVikConfigProvider.get());
      LocationTrackingServiceInjector.setCountry(arg0, appComponent.currentCountryProvider.get());
      LocationTrackingServiceInjector.setGeofenceManager(arg0, appComponent.geofenceManagerProvider.get());
      LocationTrackingServiceInjector.setPaidWaitingProvider(arg0, appComponent.paidWaitingProvider.get());
    }
  }

  private static final class GeofenceBroadcastReceiverSubcomponentFactory implements GeofenceBroadcastReceiverSubcomponent.GeofenceBroadcastReceiverSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private GeofenceBroadcastReceiverSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeofenceBroadcastReceiverSubcomponent create(GeofenceBroadcastReceiver arg0) {
      Preconditions.checkNotNull(arg0);
      return new GeofenceBroadcastReceiverSubcomponentImpl(appComponent);
    }
  }

  private static final class GeofenceBroadcastReceiverSubcomponentImpl implements GeofenceBroadcastReceiverSubcomponent {
    private final DaggerAppComponent appComponent;

    private GeofenceBroadcastReceiverSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(GeofenceBroadcastReceiver arg0) {
      appComponent.inject(arg0);
    }
  }

  private static final class SessionContentProviderSubcomponentFactory implements SessionContentProviderSubcomponent.Builder {
    @Override
    public SessionContentProviderSubcomponent create(SessionContentProvider arg0) {
      Preconditions.checkNotNull(arg0);
      return new SessionContentProviderSubcomponentImpl();
    }
  }

  private static final class SessionContentProviderSubcomponentImpl implements SessionContentProviderSubcomponent {
    @Override
    public void inject(SessionContentProvider arg0) {
    }
  }

  /**
   * Hands a screen the router of its flow, looked up when the presenter is created, since the
   * fragment is attached to its parent by then.
   */
  private static final class InitialPathFragmentSubcomponentFactory implements ProfileSettingsSectionHostSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private InitialPathFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsSectionHostSubcomponent create(InitialPathFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InitialPathFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class InitialPathFragmentSubcomponentImpl implements ProfileSettingsSectionHostSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<ProfileStore> storeProvider;

    private InitialPathFragmentSubcomponentImpl(DaggerAppComponent appComponent, InitialPathFragment arg0) {
      this.appComponent = appComponent;
      this.storeProvider = ProfileStoreFactory.create(new ProfilePresentationModule(), appComponent.currentCountryProvider, appComponent.settingsNavigatorProvider, InstanceFactory.create(arg0));
    }

    @Override
    public void inject(InitialPathFragment arg0) {
      TeaFragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      TeaFragmentMembersInjector.injectStoreProvider(arg0, storeProvider);
    }
  }

  private static final class CourierInfoFragmentSubcomponentFactory implements CourierInfoSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CourierInfoFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CourierInfoSubcomponent create(CourierInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CourierInfoFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CourierInfoFragmentSubcomponentImpl implements CourierInfoSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<CourierInfoStore> storeProvider;

    private CourierInfoFragmentSubcomponentImpl(DaggerAppComponent appComponent, CourierInfoFragment arg0) {
      this.appComponent = appComponent;
      this.storeProvider = com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStoreFactory.create(new CourierInfoPresentationModule(), InstanceFactory.create(arg0), appComponent.sessionProvider, appComponent.courierProvider, appComponent.courierStatisticsProvider, appComponent.appConfigProvider, appComponent.selfEmployedProvider, appComponent.countryProvider, appComponent.autostartProvider, appComponent.currencyFormatProvider, appComponent.apiTemplateFormatterProvider, appComponent.notificationsListProvider, appComponent.holidayProvider, appComponent.courierInfoScreenFactoryProvider, new FlowRouterProvider(arg0), appComponent.stringsProvider);
    }

    @Override
    public void inject(CourierInfoFragment arg0) {
      TeaFragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      TeaFragmentMembersInjector.injectStoreProvider(arg0, storeProvider);
    }
  }

  private static final class WalletFragmentSubcomponentFactory implements WalletSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WalletFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WalletSubcomponent create(WalletFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalletFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WalletFragmentSubcomponentImpl implements WalletSubcomponent {
    private final DaggerAppComponent appComponent;

    private WalletFragmentSubcomponentImpl(DaggerAppComponent appComponent, WalletFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WalletFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      WalletFragmentInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
      WalletFragmentInjector.injectCurrencyFormatter(arg0, appComponent.currencyFormatUtilsProvider.get());
      WalletFragmentInjector.injectMoneyFormatter(arg0, appComponent.bankProvider.get());
      WalletFragmentInjector.injectDateFormatter(arg0, appComponent.dateFormatterProvider.get());
      WalletFragmentInjector.injectStringResources(arg0, appComponent.stringsProvider.get());
      WalletFragmentInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
    }
  }

  private static final class TrivialBottomPanelFlowFragmentSubcomponentFactory implements TrivialBottomPanelFlowFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TrivialBottomPanelFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrivialBottomPanelFlowFragmentSubcomponent create(TrivialBottomPanelFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TrivialBottomPanelFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TrivialBottomPanelFlowFragmentSubcomponentImpl implements TrivialBottomPanelFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TrivialBottomPanelFlowPresenter> presenterProvider;

    private TrivialBottomPanelFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent, TrivialBottomPanelFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new TrivialBottomPanelFlowPresenter(arg0.getCicerone().getRouter(), arg0.getInitialScreenFactory().invoke(), arg0.getRetained());
    }

    @Override
    public void inject(TrivialBottomPanelFlowFragment arg0) {
      DialogFlowFragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      DialogFlowFragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class WithdrawFragmentSubcomponentFactory implements WithdrawFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WithdrawFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WithdrawFragmentSubcomponent create(WithdrawFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WithdrawFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WithdrawFragmentSubcomponentImpl implements WithdrawFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<WithdrawPresenter> presenterProvider;

    private WithdrawFragmentSubcomponentImpl(DaggerAppComponent appComponent, WithdrawFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new WithdrawPresenterFactory().createPresenter(appComponent.appConfigProvider.get(), appComponent.bankProvider.get(), appComponent.currencyFormatUtilsProvider.get(), appComponent.session, flowRouter(arg0), appComponent.stringsProvider.get());
    }

    @Override
    public void inject(WithdrawFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class FlowRouterProvider implements Provider<AppRouter> {
    private final Fragment fragment;

    private FlowRouterProvider(Fragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public AppRouter get() {
      return flowRouter(fragment);
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // time.Clock
        return (T) DefaultClock.INSTANCE;

        case 1: // ru.mibetec.base.model.country.CountryProvider
        return (T) new CountryProvider(appComponent.application);

        case 2: // ru.mibetec.base.model.country.Country
        return (T) appComponent.countryProvider.get().getCountry();

        case 3: // ru.mibetec.base.model.device_id.DeviceIdProvider
        return (T) new DeviceIdProvider(appComponent.application);

        case 4: // ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
        return (T) new GlobalErrorHandler();

        case 5: // com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
        return (T) new GlobalPushHandler();

        case 6: // balancer.ConfigBalancerProvider
        return (T) new ConfigBalancerProvider(appComponent.currentCountryProvider.get());

        case 7: // app.network.helpers.AppUserAgent
        return (T) ApiCreatorModule.INSTANCE.createAgent(appComponent.currentCountryProvider.get());

        case 8: // app.network.helpers.ApiCreator
        return (T) ApiCreatorModule.INSTANCE.createCreator(appComponent.sessionStoreProvider.get(), appComponent.balancerProvider.get(), appComponent.globalErrorHandlerProvider.get(), appComponent.currentCountryProvider.get(), appComponent.appUserAgentProvider.get(), appComponent.application, appComponent.deviceIdProvider.get());

        case 9: // app.network.helpers.ApiCreatorFactory
        return (T) ApiCreatorModule.INSTANCE.createFactory(appComponent.appUserAgentProvider.get(), appComponent.application);

        case 10: // resources.RawResourceReader
        return (T) new RawResourceReader(appComponent.application);

        case 11: // ru.mibetec.model.appconfig.AppConfigRepository
        return (T) appComponent.appConfigProviderFactory.createAppConfigProvider(appComponent.balancerProvider.get(), appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get(), appComponent.currentCountryProvider.get(), appComponent.countryDatabaseProvider.get(), appComponent.rawResourceReaderProvider.get());

        case 12: // requisites.RequisiteProvider
        return (T) appComponent.requisiteProviderFactory.createProvider(appComponent.currentCountryProvider.get());

        case 13: // files.FileContentProvider
        return (T) new FileContentProvider(appComponent.application);

        case 14: // ru.mibetec.base.formatter.date.DateFormatterApi
        return (T) appComponent.dateFormatterFactory.create(appComponent.currentCountryProvider.get(), appComponent.timeZoneProvider.get(), appComponent.clockProvider.get());

        case 15: // ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
        return (T) new CurrencyFormatUtils(appComponent.currentCountryProvider.get());

        case 16: // ru.mibetec.base.formatter.distance.local.DistanceFormatter
        return (T) appComponent.distanceFormatModule.getDistanceFormatter(appComponent.distanceFormatModule.createDistanceProvider(appComponent.currentCountryProvider.get()));

        case 17: // phoneformat.PhoneFormatProvider
        return (T) new PhoneFormatProvider(appComponent.countryProvider.get());

        case 18: // ru.mibetec.base.formatter.phone.local.PhoneFormatter
        return (T) appComponent.phoneFormatProvider.get().getPhoneFormatter();

        case 19: // testutils.LocatorMalfunctionSettings
        return (T) new LocatorMalfunctionPrefs(appComponent.application.getSharedPreferences("locator_malfunction", Context.MODE_PRIVATE));

        case 20: // com.zenberel.delivery.model.device.info.DeviceCapabilities
        return (T) new DeviceInfoProvider(appComponent.application, appComponent.pushTokenProvider.get(), appComponent.deviceIdProvider.get(), appComponent.apiCreatorProvider.get());

        case 21: // com.zenberel.delivery.model.autoupdate.AutoupdateController
        return (T) appComponent.autoupdateProviderFactory.createAutoupdateController(appComponent.application, appComponent.appConfigProvider.get(), appComponent.globalErrorHandlerProvider.get());

        case 22: // ru.mibetec.model.captcha.CaptchaController
        return (T) appComponent.captchaProviderFactory.create(appComponent.apiCreatorProvider.get(), appComponent.globalErrorHandlerProvider.get());

        case 23: // ru.mibetec.model.attribution.AttributionTracker
        return (T) appComponent.attributionProviderFactory.create(appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get());

        case 24: // com.zenberel.delivery.model.CompetitorsProvider
        return (T) new CompetitorsProvider(appComponent.application, appComponent.apiCreatorProvider.get());

        case 25: // events.EventRecorder
        return (T) new EventRecorder();

        case 26: // ru.mibetec.model.checkin.CheckInProvider
        return (T) appComponent.checkInProviderFactory.create(appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get(), appComponent.appConfigProvider.get(), appComponent.orderProvider.get(), appComponent.checkInRetryManagerProvider.get(), appComponent.courierDatabaseProvider.get());

        case 27: // androidx.work.Configuration
        return (T) WorkConfigurationFactory.provideWorkConfiguration(appComponent.workerModule, appComponent.retryOfflineRequestsWorkerFactoryProvider.get(), appComponent.holidayWatchdogWorkerFactoryProvider.get());

        case 28: // com.zenberel.delivery.model.cod.CodPaymentProvider
        return (T) appComponent.codPaymentProviderFactory.createCodPaymentProvider(appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get(), appComponent.appConfigProvider.get(), appComponent.globalPushHandlerProvider.get(), appComponent.deviceCapabilitiesProvider.get(), appComponent.courierDatabaseProvider.get(), appComponent.session, appComponent.application);

        case 29: // abtest.AbTestingProvider
        return (T) appComponent.abTestingProviderFactory.create();

        case 30: // notifications.otp.OtpPushHandler
        return (T) appComponent.pushHandlerFactory.create(appComponent.session);

        case 31: // invitefriends.InviteFriendsProvider
        return (T) new InviteFriendsProvider(appComponent.application.getSharedPreferences("invite_friends", Context.MODE_PRIVATE));

        case 32: // cancellation.CancellationMessageProvider
        return (T) new CancellationMessageProvider();

        case 33: // ru.mibetec.model.InstallationProvider
        return (T) new InstallationProviderImpl(appComponent.application);

        case 100: // com.zenberel.delivery.di.OrdersActivitySubcomponent.Builder
        return (T) new OrdersActivitySubcomponentFactory(appComponent);

        case 101: // com.zenberel.delivery.di.UnauthorizedActivitySubcomponent.Builder
        return (T) new UnauthorizedActivitySubcomponentFactory();

        case 102: // com.zenberel.delivery.di.FullscreenImageActivitySubcomponent.FullscreenImageActivitySubcomponentBuilder
        return (T) new FullscreenImageActivitySubcomponentFactory();

        case 103: // com.zenberel.delivery.di.QrScannerActivitySubcomponent.Builder
        return (T) new QrScannerActivitySubcomponentFactory();

        case 104: // com.zenberel.delivery.di.RequiredUpdateActivitySubcomponent.RequiredUpdateActivitySubcomponentBuilder
        return (T) new RequiredUpdateActivitySubcomponentFactory();

        case 105: // com.zenberel.delivery.di.UnauthorizedFlowFragmentSubcomponent.Builder
        return (T) new UnauthorizedFlowFragmentSubcomponentFactory(appComponent);

        case 106: // com.zenberel.delivery.di.SelectCountryFlowFragmentSubcomponent.Builder
        return (T) new SelectCountryFlowFragmentSubcomponentFactory(appComponent);

        case 107: // com.zenberel.delivery.di.SelectCountryRootFragmentSubcomponent.Builder
        return (T) new SelectCountryRootFragmentSubcomponentFactory(appComponent);

        case 108: // com.zenberel.delivery.di.SelectCountryListFragmentSubcomponent.Builder
        return (T) new SelectCountryListFragmentSubcomponentFactory(appComponent);

        case 109: // com.zenberel.delivery.di.RestoreSessionFragmentSubcomponent.RestoreSessionFragmentSubcomponentBuilder
        return (T) new RestoreSessionFragmentSubcomponentFactory(appComponent);

        case 110: // com.zenberel.delivery.di.RequiredUpdateFragmentSubcomponent.RequiredUpdateFragmentSubcomponentBuilder
        return (T) new RequiredUpdateFragmentSubcomponentFactory(appComponent);

        case 111: // com.zenberel.delivery.di.OrderSubcomponent.OrderSubcomponentBuilder
        return (T) new OrderSubcomponentFactory(appComponent);

        case 112: // com.zenberel.delivery.di.LocationTrackingServiceSubcomponent.Builder
        return (T) new LocationTrackingServiceSubcomponentFactory(appComponent);

        case 113: // com.zenberel.delivery.di.GeofenceBroadcastReceiverSubcomponent.GeofenceBroadcastReceiverSubcomponentBuilder
        return (T) new GeofenceBroadcastReceiverSubcomponentFactory(appComponent);

        case 114: // com.zenberel.delivery.di.SessionContentProviderSubcomponent.Builder
        return (T) new SessionContentProviderSubcomponentFactory();

        case 115: // com.zenberel.delivery.di.AuthorizationFlowFragmentSubcomponent.Builder
        return (T) new AuthorizationFlowFragmentSubcomponentFactory(appComponent);

        case 116: // com.zenberel.delivery.di.NumberFragmentSubcomponent.NumberFragmentSubcomponentBuilder
        return (T) new NumberFragmentSubcomponentFactory(appComponent);

        case 117: // com.zenberel.delivery.di.RootFlowFragmentSubcomponent.RootFlowFragmentSubcomponentBuilder
        return (T) new RootFlowFragmentSubcomponentFactory(appComponent);

        case 118: // com.zenberel.delivery.di.InvalidInstallationActivitySubcomponent.Builder
        return (T) new InvalidInstallationActivitySubcomponentFactory(appComponent);

        case 400: // subsidies.SubsidyRepository
        return (T) new SubsidyRepositoryFactory().create(appComponent.apiCreatorProvider.get(), appComponent.countryDatabaseProvider.get(), appComponent.clockProvider.get(), appComponent.application);

        case 401: // app.selfemployed.SelfEmployedSource
        return (T) new SelfEmployedRepositoryFactory().create(appComponent.apiCreatorProvider.get(), appComponent.subsidyProvider.get(), appComponent.session);

        case 402: // autostart.AutostartProvider
        return (T) new AutostartProvider(appComponent.application);

        case 403: // currency.CurrencyFormatProvider
        return (T) new CurrencyFormatProvider(appComponent.countryProvider.get());

        case 404: // ru.mibetec.base.formatter.templates.ApiTemplateFormatter
        return (T) new ApiTemplateFormatter(appComponent.dateFormatterProvider.get(), appComponent.currencyFormatUtilsProvider.get());

        case 500: // profile.di.ProfileSettingsSectionHostSubcomponent.Builder
        return (T) new InitialPathFragmentSubcomponentFactory(appComponent);

        case 501: // profile.di.CourierInfoSubcomponent.Builder
        return (T) new CourierInfoFragmentSubcomponentFactory(appComponent);

        case 405: // com.zenberel.delivery.model.banks.BankProviderContract
        return (T) new BankProvider(appComponent.apiCreatorProvider.get().createApi(BankApi.class, ApiType.NEW_2_x, new GsonBuilder(), "BankApi"), appComponent.countryDatabaseProvider.get(), appComponent.clockProvider.get(), appComponent.session);

        case 502: // WalletSubcomponent.Builder
        return (T) new WalletFragmentSubcomponentFactory(appComponent);

        case 503: // TrivialBottomPanelFlowFragmentSubcomponent.Builder
        return (T) new TrivialBottomPanelFlowFragmentSubcomponentFactory(appComponent);

        case 504: // WithdrawFragmentSubcomponent.Builder
        return (T) new WithdrawFragmentSubcomponentFactory(appComponent);

        default: throw new AssertionError(id);
      }
    }
  }
}

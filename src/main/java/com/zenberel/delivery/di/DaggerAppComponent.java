package com.zenberel.delivery.di;

import android.app.Application;
import com.zenberel.delivery.di.BirthdayFieldFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationBankAccountFieldFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationFormFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationImageFieldFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationPromoCodeFieldFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationRegionFieldFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationStepFragmentSubcomponent;
import com.zenberel.delivery.di.RegistrationTransportTypeFieldFragmentSubcomponent;
import com.zenberel.delivery.model.promo.PromoCodeProviderFactory;
import com.zenberel.delivery.model.promo.PromoProviderFactory;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragment;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragmentPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormPresenter;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormPresenterProvider;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFactory;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFormPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepModule;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepPresenter;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration.blocks.BirthdayFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment;
import registration.form.step.RegistrationFormStep;
import com.zenberel.delivery.ui.waiting_page.BannedFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.CompletedOrdersFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.RegistrationApprovedFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.RegistrationFailedFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.ResubmitRequisitesFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingForApprovalFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingPageBooleanRequisiteFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingPageFileRequisiteFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingPageFragment;
import com.zenberel.delivery.ui.waiting_page.WaitingPageFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingPagePhotoRequisiteFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.WaitingPagePresenterFactory;
import com.zenberel.delivery.ui.waiting_page.WaitingPagePresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.WaitingPageTextRequisiteFragmentSubcomponent;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenter;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragmentMembersInjector;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenter;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragment;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenter;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesPresenter;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageBooleanRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenter;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenterProvider;
import dagger.android.support.DaggerFragment_MembersInjector;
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
import com.zenberel.delivery.model.app_review.AppReviewFactory;
import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.notifications.action_push.ActionPushFactory;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationManagerFactory;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceInjector;
import com.zenberel.delivery.notifications.push_services.NotificationServiceFactory;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenterFactory;
import app.messages.MessageTopicListFactory;
import app.messages.MessageTopicListSource;
import app.messages.ReportTopicListSource;
import com.zenberel.delivery.model.announcements.AnnouncementProviderFactory;
import com.zenberel.delivery.model.announcements.AnnouncementSource;
import com.zenberel.delivery.model.help.HelpFactory;
import com.zenberel.delivery.model.help.HelpProviderFactory;
import com.zenberel.delivery.model.help.HelpSource;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.about.AboutActivity;
import com.zenberel.delivery.ui.about.AboutActivityInjector;
import com.zenberel.delivery.ui.announcment.AnnouncementActivity;
import com.zenberel.delivery.ui.announcment.AnnouncementActivityInjector;
import com.zenberel.delivery.ui.help.article.HelpInstructionFactory;
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment;
import com.zenberel.delivery.ui.help.article.HelpInstructionPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory2;
import com.zenberel.delivery.ui.messages.MessagesActivity;
import com.zenberel.delivery.ui.messages.MessagesActivityMembersInjector;
import com.zenberel.delivery.ui.messages.NewMessageActivity;
import com.zenberel.delivery.ui.captcha.CaptchaFragment;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceInjector;
import com.zenberel.delivery.notifications.push_services.NotificationServiceFactory;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenterFactory;
import com.zenberel.delivery.notifications.action_push.ActionPushFactory;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationManagerFactory;
import com.zenberel.delivery.model.app_review.AppReviewFactory;
import com.zenberel.delivery.ui.captcha.CaptchaPresenterFactory;
import com.zenberel.delivery.ui.captcha.CaptchaPresenterFactory2;
import com.zenberel.delivery.ui.captcha.CaptchaPresenterInjector;
import com.zenberel.delivery.ui.messages.NewMessageActivityMembersInjector;
import com.zenberel.delivery.ui.messages.ReportTopicsActivity;
import com.zenberel.delivery.ui.messages.ReportTopicsActivityMembersInjector;
import com.zenberel.delivery.ui.messages.ValvoRoActivity;
import com.zenberel.delivery.ui.messages.ValvoRoActivityMembersInjector;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragment;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory2;
import report.topic.ReportTopicListFactory;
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
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment;
import com.zenberel.delivery.ui.authorization.verify.VerifyPresenter;
import com.zenberel.delivery.ui.authorization.verify.VerifyPresenterFactory;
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
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragmentMembersInjector;
import com.zenberel.delivery.ui.profile.settings.CreateProfileSettingsPresenterFactory;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsPresenterFactory;
import profile.di.ProfileSettingsSubcomponent;
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity;
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditFragment;
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditFragmentInjector;
import profile.di.ProfileSettingSectionEditFragmentSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsPhotoFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.TextFieldFragment;
import profile.di.ProfileSettingsFullNameFieldSubcomponent;
import profile.di.ProfileSettingsPhotoFieldSubcomponent;
import profile.di.ProfileSettingsPersonalBlockSubcomponent;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoPresenterFactory;
import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment;
import com.zenberel.delivery.ui.util.upload.file.UploadFilePresenterFactory;
import balance.BalanceProvider;
import balance.BalanceTransactionsRepositoryFactory;
import com.zenberel.delivery.ui.balance.BalanceFragment;
import com.zenberel.delivery.ui.balance.BalancePresenterFactory;
import com.zenberel.delivery.ui.transactions.TransactionsFragment;
import com.zenberel.delivery.ui.transactions.TransactionsFragmentModule;
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment;
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsPresentationModule;
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsPresenterFactory;
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragment;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodePresenterFactory;
import profile.di.PromoCodeSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.RegionFragment;
import com.zenberel.delivery.ui.region.RegionListFragment;
import com.zenberel.delivery.ui.region.RegionListPresenterFactory;
import com.zenberel.delivery.ui.region.RegionPresenterFactory;
import profile.di.ProfileSettingsTaxBlockSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragmentInjector;
import profile.di.ProfileSettingsDefaultNavigatorSubcomponent;
import com.zenberel.delivery.model.top_up.TopUpBalanceProviderFactory;
import com.zenberel.delivery.model.top_up.TopUpServiceFactory;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersMembersInjector;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresenterFactory;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresenterFactory2;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresenterFactory;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresenterFactory2;
import com.zenberel.delivery.ui.banks.BankSelectorFragment;
import com.zenberel.delivery.ui.banks.BankSelectorFragmentInjector;
import com.zenberel.delivery.ui.banks.BankSelectorPresenterFactory;
import com.zenberel.delivery.ui.banks.BankSelectorPresenterFactory2;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankSelectorFragment;
import profile.di.BankSelectorFragmentSubcomponent;
import profile.di.ProfileSettingsBankSelectorSubcomponent;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivityInjector;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentInjector;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment;
import profile.di.SelectVehicleActivitySubcomponent;
import profile.di.SelectVehicleModelSubcomponent;
import profile.di.SelectVehicleTypeSubcomponent;
import profile.di.VehicleSelectionHostSubcomponent;
import com.zenberel.delivery.ui.profile.selfie.SelfieFragment;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.card.CardCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.card.CardCheckInPresenterFactory2;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInEditPhoneFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenterFactory2;
import com.zenberel.delivery.ui.checkin.delayed.PhoneFormatterInjector;
import com.zenberel.delivery.ui.profile.selfie.SelfieFragmentMembersInjector;
import profile.di.SelfieSubcomponent;
import profile.di.SelfEmployedFlowSubcomponent;
import profile.di.SelfEmployedRegistrationFlowSubcomponent;
import profile.di.SelfEmployedDocumentsSubcomponent;
import profile.di.GovernmentSubsidiesSubcomponent;
import profile.di.TaxAppRegistrationSubcomponent;
import profile.di.TaxAppPermissionsSubcomponent;
import profile.di.SelfEmployedCompleteSubcomponent;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowFragment;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowPresenter;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.PresenterProvider;
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowPresenter;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsPresenter;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsPresenterBinder;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesPresenter;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.CreateTaxAppRegistrationPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationPresenter;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsPresenter;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmployedCompleteFragment;
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmployedCompletePresenter;
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmployedCompletePresenterFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import app.mapper.OrderItemMapper;
import com.zenberel.delivery.di.CheckInTypeFragmentSubcomponent;
import com.zenberel.delivery.ui.navigator.NavigatorSelectDialog;
import com.zenberel.delivery.ui.navigator.NavigatorTargetInjector;
import com.zenberel.delivery.ui.navigator.NavigatorProposalDialog;
import com.zenberel.delivery.ui.navigator.NavigatorFragmentInjector;
import app.lateness.LatenessDialog;
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;
import xh.InstructionsFragment;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProviderFactory;
import com.zenberel.delivery.model.contract.ContractProviderFactory2;
import com.zenberel.delivery.model.onboarding.OnboardingFactory;
import com.zenberel.delivery.model.onboarding.OnboardingProviderFactory;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.order.invoices.InvoiceProvider;
import com.zenberel.delivery.model.order.invoices.InvoiceProviderFactory;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInFragment;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInPresenter;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInPresenterProvider;
import com.zenberel.delivery.model.app_review.AppReviewFactory;
import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.notifications.action_push.ActionPushFactory;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationManagerFactory;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceInjector;
import com.zenberel.delivery.notifications.push_services.NotificationServiceFactory;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenter;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenterFactory;
import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragmentBuilderFactory;
import com.zenberel.delivery.ui.order_checkin.CheckInTypePresenterFactory;
import com.zenberel.delivery.ui.order_checkin.CheckInTypePresenterFactory2;
import com.zenberel.delivery.ui.order_checkin.CheckInTypePresenterProviderFactory;
import com.zenberel.delivery.ui.orders.BaseOrderActivityInjector;
import com.zenberel.delivery.ui.orders.HandSignatureActivity;
import com.zenberel.delivery.ui.orders.HandSignatureActivityHelper;
import com.zenberel.delivery.ui.orders.OrderActionPresenter;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrderDetailsInjector;
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragmentInjector;
import com.zenberel.delivery.ui.orders.chat.OrderDetailsChatFragment;
import com.zenberel.delivery.ui.orders.chat.OrderDetailsChatFragmentInjector;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragmentInjector;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragmentInjector;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientFragmentInjector;
import ru.mibetec.ui.edit_order.EditOrderFragment;
import ru.mibetec.ui.edit_order.EditOrderFragmentInjector;
import ru.mibetec.ui.edit_order.EditOrderPresenter;
import ru.mibetec.ui.edit_order.EditOrderPresenterFactory;
import ru.mibetec.ui.edit_order.EditOrderPresenterFactory2;
import dagger.android.support.DaggerFragment_MembersInjector;
import devsettings.Settings;
import navigator.NavigatorSettings;
import navigator.NavigatorSettingsFactory;
import order.actionbutton.OrderActionButtonFactory;
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import ru.mibetec.base.utils.AutoClickerDetector;
import ru.mibetec.model.edit_order.EditOrderProviderFactory;
import ru.mibetec.model.edit_order.EditOrderProviderFactory2;
import ru.mibetec.model.edit_order.EditOrderRepository;
import wellador.PhoneCallsTracker;
import ru.mibetec.base.ui.trivial.TrivialFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialFlowPresenter;
import ru.mibetec.model.fail_delivery.FailDeliveryProviderFactory;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.fail_delivery.FailedDeliveryProviderFactory;
import ru.mibetec.ui.checkin_issues.CheckInIssuesFragment;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenter;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenterFactory;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenterFactory2;
import ru.mibetec.ui.return_options.ReturnOptionsFragment;
import ru.mibetec.ui.return_options.ReturnOptionsPresenter;
import ru.mibetec.ui.return_options.ReturnOptionsPresenterFactory;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerPresenter;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.CameraActivityInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import colors.ContextColorResolver;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProviderFactory;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProviderFactory;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignService;
import com.zenberel.delivery.model.onboarding.OnboardingProviderFactory;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.model.timeslots.TimeslotsFactory;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment;
import com.zenberel.delivery.ui.contract.details.RouteDetailsMembersInjector;
import com.zenberel.delivery.ui.contract.details.RouteDetailsPresenterFactory;
import com.zenberel.delivery.ui.contract.details.RouteDetailsPresenterFactory2;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory2;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityMembersInjector;
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity;
import com.zenberel.delivery.ui.timeslots.TimeslotsActivityFieldInjector;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragmentFieldInjector;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarPresenterFactory;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsPresenterFactory;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsPresenterFactory;
import com.zenberel.delivery.ui.timeslots.filter.FilterFragment;
import com.zenberel.delivery.ui.timeslots.filter.FilterFragmentMembersInjector;
import com.zenberel.delivery.ui.timeslots.filter.FilterPresenterFactory;
import com.zenberel.delivery.ui.timeslots.filter.FilterPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory2;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import devsettings.Settings;
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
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
import ru.mibetec.model.location.config.CourierActivityConfigFactory;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.order.OrderProviderFactory;
import ru.mibetec.model.order.OrderProviderFactory2;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.OrderVersionHistoryProviderFactory;
import ru.mibetec.model.order.version_history.VersionHistoryFactory;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchFactory;
import ru.mibetec.model.order_batch.OrderBatchProviderFactory;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFragment;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsPresenter;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsModule;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsPresenterFactory;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsProviderFactory;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenter;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenterFactory;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenterFactory2;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragmentInjector;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenter;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory2;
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
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.net.wifi.WifiManager;
import app.devicestate.DeviceStateSource;
import approval.ApprovedStatusManager;
import app.devicestate.SignalStateMonitor;
import app.migration.MigrationPopupFactory;
import app.migration.MigrationPopupStorage;
import app.orderpopup.OrderPopupActions;
import app.orderpopup.OrderPopupRepositoryFactory;
import colors.ColorResolver;
import colors.ColorResolverFactory;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProviderFactory;
import com.zenberel.delivery.model.contract.ContractProviderFactory2;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupFactory;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupGateway;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupPresenterFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupSource;
import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import com.zenberel.delivery.ui.maps.MapWrapperFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory2;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory2;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierProviderFactory;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;
import com.zenberel.delivery.ui.orders.OrderActionPresenter;
import com.zenberel.delivery.ui.orders.OrderPresenterFactory;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;
import com.zenberel.delivery.ui.orders.OrderSelectionProviderFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragmentInjector;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenter;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragmentInjector;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefs;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefsFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenter;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterProvider;
import com.zenberel.delivery.ui.orders.available.map.MapContextFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.root.OrdersFragment;
import com.zenberel.delivery.ui.orders.root.OrdersFragmentInjector;
import com.zenberel.delivery.ui.orders.root.OrdersPresenter;
import com.zenberel.delivery.ui.orders.root.OrdersPresenterFactory2;
import com.zenberel.delivery.ui.orders.root.OrdersScreenFactoryContract;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenter;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePrefs;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenter;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewDependencyFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewFactory;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragment;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenter;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenterFactory;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenterFactory2;
import courier.activity.LocationProvider;
import courier.activity.LocationProviderFactory;
import currency.CurrencyFormatProvider;
import dagger.android.AndroidInjection;
import dagger.android.support.DaggerFragment_MembersInjector;
import infopopup.InfoPopupFactory;
import infopopup.InfoPopupManager;
import review.proposal.ReviewProposalPolicy;
import review.proposal.ReviewProposalPolicyFactory;
import routes.RoutesApi;
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import ru.mibetec.base.utils.AutoClickerDetector;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.heatmap.HeatmapProviderFactory;
import ru.mibetec.model.heatmap.HeatmapProviderFactory2;
import ru.mibetec.model.order_filter.OrderFilterFactory;
import ru.mibetec.model.order_filter.OrderFilterProviderFactory;
import ru.mibetec.model.order_filter.OrderFilterRepository;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingApiFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProviderFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.net.wifi.WifiManager;
import app.devicestate.DeviceStateSource;
import approval.ApprovedStatusManager;
import app.devicestate.SignalStateMonitor;
import app.migration.MigrationPopupFactory;
import app.migration.MigrationPopupStorage;
import app.orderpopup.OrderPopupActions;
import app.orderpopup.OrderPopupRepositoryFactory;
import colors.ColorResolver;
import colors.ColorResolverFactory;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProviderFactory;
import com.zenberel.delivery.model.contract.ContractProviderFactory2;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupFactory;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupGateway;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupPresenterFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupSource;
import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import com.zenberel.delivery.ui.maps.MapWrapperFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory2;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory2;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierProviderFactory;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;
import com.zenberel.delivery.ui.orders.OrderActionPresenter;
import com.zenberel.delivery.ui.orders.OrderPresenterFactory;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;
import com.zenberel.delivery.ui.orders.OrderSelectionProviderFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragmentInjector;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenter;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragmentInjector;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefs;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefsFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenter;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterProvider;
import com.zenberel.delivery.ui.orders.available.map.MapContextFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.root.OrdersFragment;
import com.zenberel.delivery.ui.orders.root.OrdersFragmentInjector;
import com.zenberel.delivery.ui.orders.root.OrdersPresenter;
import com.zenberel.delivery.ui.orders.root.OrdersPresenterFactory2;
import com.zenberel.delivery.ui.orders.root.OrdersScreenFactoryContract;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenter;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePrefs;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenter;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewDependencyFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewFactory;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragment;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenter;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenterFactory;
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsPresenterFactory2;
import courier.activity.LocationProvider;
import courier.activity.LocationProviderFactory;
import currency.CurrencyFormatProvider;
import dagger.android.AndroidInjection;
import dagger.android.support.DaggerFragment_MembersInjector;
import infopopup.InfoPopupFactory;
import infopopup.InfoPopupManager;
import review.proposal.ReviewProposalPolicy;
import review.proposal.ReviewProposalPolicyFactory;
import routes.RoutesApi;
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import ru.mibetec.base.utils.AutoClickerDetector;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.heatmap.HeatmapProviderFactory;
import ru.mibetec.model.heatmap.HeatmapProviderFactory2;
import ru.mibetec.model.order_filter.OrderFilterFactory;
import ru.mibetec.model.order_filter.OrderFilterProviderFactory;
import ru.mibetec.model.order_filter.OrderFilterRepository;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingApiFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProviderFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource;
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment;
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragmentFieldInjector;
import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment;
import com.zenberel.delivery.ui.test_utils.currency_input.TestCurrencyInputFragment;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragmentFieldInjector;
import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment;
import dagger.internal.SetBuilder;
import ru.mibetec.base.utils.ResettablePrefs;
import testutils.TestUtilsFactory;
import app.onboarding2.OnboardingRegularScreenFragment;
import app.onboarding2.OnboardingRegularScreenModule;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragmentInjector;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenterFactory;
import com.zenberel.delivery.ui.onboarding.OnboardingPresenterFactory;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageModule;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowPresenterFactory;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowPresenterFactory2;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointPresenterFactory2;
import ru.mibetec.model.add_contract_point.AddContractPointProviderFactory;
import ru.mibetec.model.add_contract_point.AddContractPointSource;
import ru.mibetec.model.suggestions.AddressSuggestionsFactory;
import ru.mibetec.model.suggestions.AddressSuggestionsSource;
import ru.mibetec.model.suggestions.SuggestionsFactory;
import ru.mibetec.ui.address_selection.SelectAddressFragment;
import ru.mibetec.ui.address_selection.SelectAddressPresenterFactory;
import ru.mibetec.ui.address_selection.SelectAddressPresenter_Factory;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowFragment;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowPresenterProvider;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowPresenter_Factory;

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

  private final CourierActivityConfigFactory courierActivityConfigFactory = new CourierActivityConfigFactory();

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

  private Provider<OrderBatchDetailsFragmentSubcomponent.Builder> orderBatchDetailsFragmentSubcomponentFactoryProvider;

  private Provider<OrderBatchDetailsMapFragmentSubcomponent.Builder> orderBatchDetailsMapFragmentSubcomponentFactoryProvider;

  private Provider<AbandonOrderBatchFragmentSubcomponent.Builder> abandonOrderBatchFragmentSubcomponentFactoryProvider;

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

  private Provider<CourierActivityConfigRepository> courierActivityConfigProvider;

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

  private Provider<VerifyFragmentSubcomponent.VerifyFragmentSubcomponentBuilder> verifyFragmentSubcomponentFactoryProvider;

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

  private Provider<WaitingPageFragmentSubcomponent.Builder> waitingPageFragmentSubcomponentFactoryProvider;
  private Provider<WaitingForApprovalFragmentSubcomponent.Builder> waitingForApprovalFragmentSubcomponentFactoryProvider;
  private Provider<ResubmitRequisitesFragmentSubcomponent.Builder> resubmitRequisitesFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationApprovedFragmentSubcomponent.Builder> registrationApprovedFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationFailedFragmentSubcomponent.Builder> registrationFailedFragmentSubcomponentFactoryProvider;
  private Provider<BannedFragmentSubcomponent.Builder> bannedFragmentSubcomponentFactoryProvider;
  private Provider<CompletedOrdersFragmentSubcomponent.Builder> completedOrdersFragmentSubcomponentFactoryProvider;
  private Provider<WaitingPagePhotoRequisiteFragmentSubcomponent.Builder> waitingPagePhotoRequisiteFragmentSubcomponentFactoryProvider;
  private Provider<WaitingPageFileRequisiteFragmentSubcomponent.Builder> waitingPageFileRequisiteFragmentSubcomponentFactoryProvider;
  private Provider<WaitingPageTextRequisiteFragmentSubcomponent.Builder> waitingPageTextRequisiteFragmentSubcomponentFactoryProvider;
  private Provider<WaitingPageBooleanRequisiteFragmentSubcomponent.Builder> waitingPageBooleanRequisiteFragmentSubcomponentFactoryProvider;


  private Provider<EditOrderRepository> editOrderProvider;

  private Provider<OnboardingRepository> onboardingProvider;

  private Provider<NavigatorSettings> navigatorSettingsProvider;

  private Provider<OrderActionButtonFactory> orderActionButtonFactoryProvider;

  private Provider<PhoneCallsTracker> phoneCallsTrackerProvider;

  private Provider<InvoiceProvider> invoiceProvider;

  private Provider<OrderDetailsActivitySubcomponent.Builder> orderDetailsActivitySubcomponentFactoryProvider;

  private Provider<OrderDetailsMapFragmentSubcomponent.Builder> orderDetailsMapFragmentSubcomponentFactoryProvider;

  private Provider<OrderInformationFragmentSubcomponent.Builder> orderInformationFragmentSubcomponentFactoryProvider;

  private Provider<OrderDetailsChatFragmentSubcomponent.Builder> orderDetailsChatFragmentSubcomponentFactoryProvider;

  private Provider<OrderDetailsTransactionsFragmentSubcomponent.Builder> orderDetailsTransactionsFragmentSubcomponentFactoryProvider;

  private Provider<CheckInTypeFragmentSubcomponent.Builder> checkInTypeFragmentSubcomponentFactoryProvider;

  private Provider<HandSignatureActivitySubcomponent.HandSignatureActivitySubcomponentBuilder> handSignatureActivitySubcomponentFactoryProvider;

  private Provider<ManualCodeCheckInFragmentSubcomponent.Builder> manualCodeCheckInFragmentSubcomponentFactoryProvider;

  private Provider<FailDeliveryService> failDeliveryProvider;

  private Provider<TrivialFlowFragmentSubcomponent.Builder> trivialFlowFragmentSubcomponentFactoryProvider;

  private Provider<CheckInIssuesFragmentSubcomponent.Builder> checkInIssuesFragmentSubcomponentFactoryProvider;

  private Provider<ReturnOptionsFragmentSubcomponent.ReturnOptionsFragmentSubcomponentBuilder> returnOptionsFragmentSubcomponentFactoryProvider;

  private Provider<CameraActivitySubcomponent.Builder> cameraActivitySubcomponentFactoryProvider;
  private Provider<RateClientFragmentSubcomponent.Builder> rateClientFragmentSubcomponentFactoryProvider;
  private Provider<EditOrderFragmentSubcomponent.EditOrderFragmentSubcomponentBuilder> editOrderFragmentSubcomponentFactoryProvider;
  private Provider<DateTimeIntervalPickerFragmentSubcomponent.Builder> dateTimeIntervalPickerFragmentSubcomponentFactoryProvider;

  private final ContractProviderFactory contractProviderFactory = new ContractProviderFactory();
  private Provider<OrderActionPresenter> orderActionPresenterProvider;
  private Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;
  private Provider<MapWrapperFragmentSubcomponent.Builder> mapWrapperFragmentSubcomponentFactoryProvider;
  private Provider<ContractProvider> contractProvider;

  private final TimeslotsFactory timeslotsFactory = new TimeslotsFactory();

  private final OnboardingProviderFactory onboardingProviderFactory = new OnboardingProviderFactory();

  private final ManualAssignProviderFactory manualAssignProviderFactory = new ManualAssignProviderFactory();

  private Provider<TimeslotsContract> timeslotsProvider;

  private Provider<TimeSlotCalendarProvider> timeSlotCalendarProvider;

  private Provider<TimeSlotListProvider> timeSlotListProvider;


  private Provider<ManualAssignService> manualAssignProvider;





  private Provider<AndroidInjector.Factory<?>> timeslotsInjectorProvider;

  // The profile and money screens (ProfileActivity's flow, wallet, settings, vehicles, self-employed, GST).

  private Provider<CourierStatisticsProvider> courierStatisticsProvider;

  private Provider<SubsidyRepository> subsidyProvider;

  private Provider<SelfEmployedSource> selfEmployedProvider;

  private Provider<AutostartProvider> autostartProvider;

  private Provider<CurrencyFormatProvider> currencyFormatProvider;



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

  // Messages, help, about and announcements: the sources their screens share.

  private Provider<HelpSource> helpProvider;

  private Provider<MessageTopicListSource> messageTopicsProvider;

  private Provider<ReportTopicListSource> reportTopicsProvider;

  private Provider<AnnouncementSource> announcementProvider;

  // Push: the handlers a message goes to.
  private Provider<ScreenNotificationHandler> screenNotificationHandlerProvider;

  private Provider<AppReviewStateProvider> appReviewStateProvider;

  private Provider<Handler> mainHandlerProvider;

  private Provider<ApprovedStatusManager> approvedStatusManagerProvider;



  private Provider<OrderSelectionProvider> orderSelectionProvider;

  private Provider<OrdersScreenFactoryContract> ordersScreenFactoryProvider;

  private Provider<ReviewProposalPolicy> reviewProposalPolicyProvider;

  private Provider<MigrationPopupStorage> migrationPopupStorageProvider;

  private Provider<InfoPopupManager> infoPopupManagerProvider;

  private Provider<ColorResolver> colorResolverProvider;



  private Provider<TelephonyManager> telephonyManagerProvider;

  private Provider<WifiManager> wifiManagerProvider;

  private Provider<DeviceStateSource> deviceStateSourceProvider;

  private Provider<OrderPopupActions> orderPopupActionsProvider;

  private Provider<OnDemandPopupGateway> onDemandPopupProvider;

  private Provider<OrderPopupSource> orderPopupSourceProvider;

  private Provider<OrderPopupNotifierContract> orderPopupNotifierProvider;

  private Provider<OrderPopupHandler> orderPopupHandlerProvider;






  private Provider<HeatmapProvider> heatmapProvider;

  private Provider<OrderFilterRepository> orderFilterProvider;

  private Provider<AvailableOrdersMapPrefs> availableOrdersMapPrefsProvider;

  private Provider<TaxiHomePrefs> taxiHomePrefsProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<RoutesApi> routesApiProvider;

  private Provider<SingleTapBookingSource> singleTapBookingProvider;

  private Provider<OrdersFragmentSubcomponent.Builder> ordersFragmentSubcomponentFactoryProvider;

  private Provider<AvailableOrdersFragmentSubcomponent.Builder> availableOrdersFragmentSubcomponentFactoryProvider;

  private Provider<AvailableOrdersListFragmentSubcomponent.Builder> availableOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<AvailableOrdersMapFragmentSubcomponent.Builder> availableOrdersMapFragmentSubcomponentFactoryProvider;

  private Provider<ActiveOrdersListFragmentSubcomponent.Builder> activeOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<CompletedOrdersListFragmentSubcomponent.Builder> completedOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<OrderFiltersSelectionFragmentSubcomponent.Builder> orderFiltersSelectionFragmentSubcomponentFactoryProvider;

  private Provider<SingleTapBookingFragmentSubcomponent.Builder> singleTapBookingFragmentSubcomponentFactoryProvider;

  private Provider<OrderPopupActivitySubcomponent.Builder> orderPopupActivitySubcomponentFactoryProvider;

  private Provider<TaxiHomeFragmentSubcomponent.Builder> taxiHomeFragmentSubcomponentFactoryProvider;

  private Provider<TaxiTabsFragmentSubcomponent.Builder> taxiTabsFragmentSubcomponentFactoryProvider;

  private Provider<TaxiAutoAssignFragmentSubcomponent.Builder> taxiAutoAssignFragmentSubcomponentFactoryProvider;



  private Provider<FirebaseNotificationServiceSubcomponent.Builder> firebaseNotificationServiceSubcomponentFactoryProvider;


  private Provider<RegistrationFormFragmentSubcomponent.Builder> registrationFormFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationStepFragmentSubcomponent.Builder> registrationStepFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationRegionFieldFragmentSubcomponent.Builder> registrationRegionFieldFragmentSubcomponentFactoryProvider;
  private Provider<BirthdayFieldFragmentSubcomponent.Builder> birthdayFieldFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationImageFieldFragmentSubcomponent.Builder> registrationImageFieldFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationBankAccountFieldFragmentSubcomponent.Builder> registrationBankAccountFieldFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationPromoCodeFieldFragmentSubcomponent.Builder> registrationPromoCodeFieldFragmentSubcomponentFactoryProvider;
  private Provider<RegistrationTransportTypeFieldFragmentSubcomponent.Builder> registrationTransportTypeFieldFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsSubcomponent.Builder> profileSettingsFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingSectionEditFragmentSubcomponent.Builder> profileSettingSectionEditFragmentSubcomponentFactoryProvider;




















  private Provider<AutoClickerDetector> autoClickerDetectorProvider;






















  private Provider<ProfileSettingsFullNameFieldSubcomponent.Builder> profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsPhotoFieldSubcomponent.Builder> profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsPersonalBlockSubcomponent.Builder> textFieldFragmentSubcomponentFactoryProvider;

  private Provider<PhotoUploadFragmentSubcomponent.Builder> uploadPhotoFragmentSubcomponentFactoryProvider;

  private Provider<FileUploadFragmentSubcomponent.Builder> uploadFileFragmentSubcomponentFactoryProvider;

  private Provider<BalanceProvider> balanceProvider;

  private Provider<BalanceFragmentSubcomponent.Builder> balanceFragmentSubcomponentFactoryProvider;

  private Provider<TransactionsFragmentSubcomponent.TransactionsFragmentSubcomponentBuilder> transactionsFragmentSubcomponentFactoryProvider;

  private Provider<CourierStatisticsFragmentSubcomponent.Builder> courierStatisticsFragmentSubcomponentFactoryProvider;

  private Provider<PromoCodeSubcomponent.Builder> promoCodeFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsTaxBlockSubcomponent.Builder> regionFragmentSubcomponentFactoryProvider;

  private Provider<RegionListFragmentSubcomponent.Builder> regionListFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsDefaultNavigatorSubcomponent.Builder> profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider;

  private Provider<TopUpBalanceActivitySubcomponent.TopUpBalanceActivitySubcomponentBuilder> topUpBalanceActivitySubcomponentFactoryProvider;

  private Provider<TopUpParametersFragmentSubcomponent.TopUpParametersFragmentSubcomponentBuilder> topUpParametersFragmentSubcomponentFactoryProvider;

  private Provider<PaymentPageFragmentSubcomponent.Builder> paymentPageFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsBankSelectorSubcomponent.Builder> profileSettingsBankSelectorFragmentSubcomponentFactoryProvider;

  private Provider<BankSelectorFragmentSubcomponent.Builder> bankSelectorFragmentSubcomponentFactoryProvider;

  private Provider<SelectVehicleActivitySubcomponent.Builder> selectVehicleActivitySubcomponentFactoryProvider;

  private Provider<SelectVehicleTypeSubcomponent.Builder> selectVehicleTypeFragmentSubcomponentFactoryProvider;

  private Provider<SelectVehicleModelSubcomponent.Builder> selectVehicleModelFragmentSubcomponentFactoryProvider;

  private Provider<VehicleSelectionHostSubcomponent.Builder> selectVehicleNumberFragmentSubcomponentFactoryProvider;

  private Provider<SelfieSubcomponent.Builder> selfieFragmentSubcomponentFactoryProvider;

  private Provider<NavigatorSelectDialogSubcomponent.Builder> navigatorSelectDialogSubcomponentFactoryProvider;

  private Provider<NavigatorSubcomponent.Builder> navigatorProposalDialogSubcomponentFactoryProvider;

  private Provider<ServiceSubcomponent.Builder> latenessDialogSubcomponentFactoryProvider;

  private Provider<InvisibleMileGalleryActivitySubcomponent.Builder> invisibleMileGalleryActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjectorSubcomponent.Builder> instructionsFragmentSubcomponentFactoryProvider;

  // Self-employed: the flow, its registration steps and the completed screen.
  private Provider<SelfEmployedFlowSubcomponent.Builder> selfEmployedFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelfEmployedRegistrationFlowSubcomponent.Builder> selfEmployedRegistrationFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelfEmployedDocumentsSubcomponent.Builder> selfEmployedDocumentsFragmentSubcomponentFactoryProvider;

  private Provider<GovernmentSubsidiesSubcomponent.Builder> governmentSubsidiesFragmentSubcomponentFactoryProvider;

  private Provider<TaxAppRegistrationSubcomponent.Builder> taxAppRegistrationFragmentSubcomponentFactoryProvider;

  private Provider<TaxAppPermissionsSubcomponent.Builder> taxAppPermissionsFragmentSubcomponentFactoryProvider;

  private Provider<SelfEmployedCompleteSubcomponent.Builder> selfEmployedCompleteFragmentSubcomponentFactoryProvider;

  private Provider<DelayedCheckInFlowActivitySubcomponent.Builder> delayedCheckInFlowActivitySubcomponentFactoryProvider;

  private Provider<DelayedCheckInFragmentSubcomponent.Builder> delayedCheckInFragmentSubcomponentFactoryProvider;

  private Provider<DelayedCheckinSubcomponent.DelayedCheckinSubcomponentBuilder> delayedCheckInEditPhoneFragmentSubcomponentFactoryProvider;

  private Provider<AddressSuggestionsSource> addressSuggestionsProvider;

  private Provider<AddContractPointSource> addContractPointProvider;

  private Provider<AndroidInjector.Factory<?>> addressInjectorProvider;

  private DaggerAppComponent(Application applicationParam, Lifecycle lifecycleParam,
      AuthorizationManager sessionParam) {
    this.application = applicationParam;
    this.lifecycle = lifecycleParam;
    this.session = sessionParam;
    initialize();
    initialize2();
    initializeProfile();
    initializeSupport();
    initializeOrders();
    initializeAddress();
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
    this.orderBatchDetailsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6500);
    this.orderBatchDetailsMapFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6501);
    this.abandonOrderBatchFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6502);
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
    this.courierActivityConfigProvider = DoubleCheck.provider(LocationConfigProviderFactory.create(courierActivityConfigFactory, apiCreatorProvider, countryDatabaseProvider, clockProvider));
    this.holidayProvider = DoubleCheck.provider(HolidayRepositoryFactory.create(holidayProviderFactory, countryProvider, appConfigProvider, clockProvider, contextProvider));
    this.competitorsProvider = DoubleCheck.provider(new SwitchingProvider<CompetitorsProvider>(appComponent, 24));
    this.eventRecorderProvider = DoubleCheck.provider(new SwitchingProvider<EventRecorder>(appComponent, 25));
    this.intercomChatProvider = DoubleCheck.provider(ChatRepositoryFactory.create(chatModule, countryProvider, apiCreatorProvider, pushTokenProvider, courierProvider));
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
    this.verifyFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 150);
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
    this.registrationFormFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 411);
    this.registrationStepFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 412);
    this.registrationRegionFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 413);
    this.birthdayFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 414);
    this.registrationImageFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 415);
    this.registrationBankAccountFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 416);
    this.registrationPromoCodeFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 417);
    this.registrationTransportTypeFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 418);
    this.waitingPageFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 400);
    this.waitingForApprovalFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 401);
    this.resubmitRequisitesFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 402);
    this.registrationApprovedFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 403);
    this.registrationFailedFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 404);
    this.bannedFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 405);
    this.completedOrdersFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 406);
    this.waitingPagePhotoRequisiteFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 407);
    this.waitingPageFileRequisiteFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 408);
    this.waitingPageTextRequisiteFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 409);
    this.waitingPageBooleanRequisiteFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 410);
    this.editOrderProvider = DoubleCheck.provider(EditOrderProviderFactory2.create(new EditOrderProviderFactory(), contextProvider, apiCreatorProvider, orderProvider, versionHistoryProvider, (Provider) phoneFormatterProvider));
    this.onboardingProvider = DoubleCheck.provider(OnboardingFactory.create(new OnboardingProviderFactory(), apiCreatorProvider, sessionProvider, new SwitchingProvider<>(appComponent, 190)));
    this.navigatorSettingsProvider = DoubleCheck.provider(new SwitchingProvider<NavigatorSettings>(appComponent, 191));
    this.orderActionButtonFactoryProvider = new SwitchingProvider<>(appComponent, 192);
    this.phoneCallsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<PhoneCallsTracker>(appComponent, 193));
    this.invoiceProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceProvider>(appComponent, 195));
    this.orderDetailsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1900);
    this.orderDetailsMapFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1901);
    this.orderInformationFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1903);
    this.orderDetailsChatFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1904);
    this.orderDetailsTransactionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1905);
    this.checkInTypeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1906);
    this.handSignatureActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1907);
    this.manualCodeCheckInFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1908);
    this.failDeliveryProvider = DoubleCheck.provider(FailDeliveryProviderFactory.create(new FailedDeliveryProviderFactory(), orderProvider, versionHistoryProvider, apiCreatorProvider, clockProvider));
    this.trivialFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1909);
    this.checkInIssuesFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1910);
    this.returnOptionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1911);
    this.cameraActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1912);
    this.rateClientFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6200);
    this.editOrderFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6201);
    this.dateTimeIntervalPickerFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6202);
    this.contractProvider = DoubleCheck.provider(new SwitchingProvider<ContractProvider>(appComponent, 40));
    this.orderActionPresenterProvider = DoubleCheck.provider(OrdersPresenterFactory.create(apiCreatorProvider, appConfigProvider, orderProvider, orderListItemsProvider, checkInProvider, sessionProvider, currentCountryProvider, chatServiceProvider, InstanceFactory.create(AutoClickerDetector.INSTANCE)));
    this.apiTemplateFormatterProvider = new SwitchingProvider<>(appComponent, 194);
    this.mapWrapperFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1902);
    this.timeslotsProvider = DoubleCheck.provider(new SwitchingProvider<TimeslotsContract>(appComponent, 41));
    this.timeSlotCalendarProvider = DoubleCheck.provider(new SwitchingProvider<TimeSlotCalendarProvider>(appComponent, 42));
    this.timeSlotListProvider = DoubleCheck.provider(new SwitchingProvider<TimeSlotListProvider>(appComponent, 43));
    this.manualAssignProvider = DoubleCheck.provider(new SwitchingProvider<ManualAssignService>(appComponent, 45));
    this.timeslotsInjectorProvider = new SwitchingProvider<>(appComponent, 200);
  }

  /** Address selection (suggestions, geocoder) and adding a point to the running contract. */
  @SuppressWarnings("unchecked")
  private void initializeAddress() {
    this.addressSuggestionsProvider = DoubleCheck.provider(SuggestionsFactory.create(new AddressSuggestionsFactory(), appConfigProvider, apiCreatorProvider, regionProvider));
    this.addContractPointProvider = DoubleCheck.provider(() -> new AddContractPointProviderFactory().createAddContractPointProvider(apiCreatorProvider.get(), clockProvider.get()));
    this.addressInjectorProvider = new SwitchingProvider<>(appComponent, 6550);
  }

  /** The profile and money screens' singletons and injectors. */
  @SuppressWarnings("unchecked")
  private void initializeProfile() {
    this.courierStatisticsProvider = DoubleCheck.provider(CourierStatisticsProviderFactory2.create(courierStatisticsProviderFactory, apiCreatorProvider, clockProvider));
    this.subsidyProvider = DoubleCheck.provider(new SwitchingProvider<SubsidyRepository>(appComponent, 5400));
    this.selfEmployedProvider = DoubleCheck.provider(new SwitchingProvider<SelfEmployedSource>(appComponent, 5401));
    this.autostartProvider = DoubleCheck.provider(new SwitchingProvider<AutostartProvider>(appComponent, 5402));
    this.currencyFormatProvider = DoubleCheck.provider(new SwitchingProvider<CurrencyFormatProvider>(appComponent, 5403));
    this.notificationsListProvider = DoubleCheck.provider(NotificationsListFactory.create(apiCreatorProvider));
    this.linkScreenFactoryProvider = ContextServiceFactory.create(navigationModule, contextProvider);
    this.courierInfoScreenFactoryProvider = CourierInfoStoreFactory.create(navigationModule, profileSettingsProvider, linkScreenFactoryProvider);
    this.settingsNavigatorProvider = CourierSettingsFactory.create(navigationModule, courierProvider, profileSettingsProvider);
    this.initialPathFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 500);
    this.courierInfoFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 501);
    this.bankProvider = DoubleCheck.provider(new SwitchingProvider<BankProviderContract>(appComponent, 5405));
    this.walletFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 502);
    this.trivialBottomPanelFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 503);
    this.withdrawFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 504);
    this.profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 507);
    this.profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 508);
    this.textFieldFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 509);
    this.uploadPhotoFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 510);
    this.uploadFileFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 511);
    this.balanceProvider = DoubleCheck.provider(new SwitchingProvider<BalanceProvider>(appComponent, 5406));
    this.balanceFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 512);
    this.transactionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 513);
    this.courierStatisticsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 514);
    this.promoCodeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 515);
    this.regionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 516);
    this.regionListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 517);
    this.profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 518);
    this.topUpBalanceActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6400);
    this.topUpParametersFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6401);
    this.paymentPageFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6402);
    this.profileSettingsBankSelectorFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6403);
    this.bankSelectorFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6404);
    this.selectVehicleActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6405);
    this.selectVehicleTypeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6406);
    this.selectVehicleModelFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6407);
    this.selectVehicleNumberFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6408);
    this.selfieFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6409);
    this.navigatorSelectDialogSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6650);
    this.navigatorProposalDialogSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6651);
    this.latenessDialogSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6652);
    this.invisibleMileGalleryActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6653);
    this.instructionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6654);
    this.selfEmployedFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6750);
    this.selfEmployedRegistrationFlowFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6751);
    this.selfEmployedDocumentsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6752);
    this.governmentSubsidiesFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6753);
    this.taxAppRegistrationFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6754);
    this.taxAppPermissionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6755);
    this.selfEmployedCompleteFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6756);
    this.delayedCheckInFlowActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6600);
    this.delayedCheckInFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6601);
    this.delayedCheckInEditPhoneFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 6602);
  }

  @SuppressWarnings("unchecked")
  private void initializeSupport() {
    this.helpProvider = DoubleCheck.provider(HelpFactory.create(new HelpProviderFactory(), apiCreatorProvider, countryDatabaseProvider, clockProvider));
    this.messageTopicsProvider = DoubleCheck.provider(() -> new MessageTopicListFactory().create(apiCreatorProvider.get(), countryDatabaseProvider.get(), clockProvider.get()));
    this.reportTopicsProvider = DoubleCheck.provider(() -> new ReportTopicListFactory().create(apiCreatorProvider.get(), countryDatabaseProvider.get(), clockProvider.get()));
    this.announcementProvider = DoubleCheck.provider(() -> new AnnouncementProviderFactory().createProvider(apiCreatorProvider.get(), countryDatabaseProvider.get(), session, clockProvider.get()));
    this.screenNotificationHandlerProvider = DoubleCheck.provider(ActionPushFactory.create(new ScreenNotificationManagerFactory(), countryDatabaseProvider, orderProvider));
    this.appReviewStateProvider = DoubleCheck.provider(() -> new AppReviewFactory().createAppReviewStateProvider(checkInProvider.get(), application, clockProvider.get()));
    this.profileSettingsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 505);
    this.profileSettingSectionEditFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 506);
  }

  /**
   * The orders home, its lists and map, the order popup and taxi mode.
   */
  @SuppressWarnings("unchecked")
  private void initializeOrders() {
    this.mainHandlerProvider = HandlerFactory.create();
    this.approvedStatusManagerProvider = ApprovedStatusManagerFactory.create();
    this.orderSelectionProvider = DoubleCheck.provider(OrderPresenterFactory.create(new OrderSelectionProviderFactory(), appConfigProvider));
    this.ordersScreenFactoryProvider = OrdersRootFactory.create(navigationModule);
    this.reviewProposalPolicyProvider = DoubleCheck.provider(new SwitchingProvider<ReviewProposalPolicy>(appComponent, 1800));
    this.migrationPopupStorageProvider = DoubleCheck.provider(new SwitchingProvider<MigrationPopupStorage>(appComponent, 1801));
    this.infoPopupManagerProvider = DoubleCheck.provider(new SwitchingProvider<InfoPopupManager>(appComponent, 1802));
    this.colorResolverProvider = new SwitchingProvider<>(appComponent, 1803);
    this.telephonyManagerProvider = TelephonyManagerFactory.create(contextProvider);
    this.wifiManagerProvider = WifiManagerFactory.create(contextProvider);
    this.deviceStateSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStateSource>(appComponent, 1806));
    this.orderPopupActionsProvider = DoubleCheck.provider(new SwitchingProvider<OrderPopupActions>(appComponent, 1807));
    this.onDemandPopupProvider = DoubleCheck.provider(OnDemandPopupFactory.create(new OnDemandPopupProviderFactory(), apiCreatorProvider, orderProvider));
    this.orderPopupSourceProvider = DoubleCheck.provider(OrderPopupPresenterFactory.create(new OrderPopupProviderFactory(), orderPopupActionsProvider, onDemandPopupProvider, orderProvider, orderBatchProvider));
    this.orderPopupNotifierProvider = DoubleCheck.provider(OrderPopupNotifierProviderFactory.create(new OrderPopupHandlerFactory(), appConfigProvider, clockProvider));
    this.orderPopupHandlerProvider = DoubleCheck.provider(OrderPopupHandlerFactory2.create(new OrderPopupHandlerFactory(), appConfigProvider, currencyFormatProvider, distanceFormatterProvider, deviceStateSourceProvider, orderPopupSourceProvider, currentCountryProvider, orderPopupNotifierProvider, translationsProvider, clockProvider, apiTemplateFormatterProvider, sessionProvider, colorResolverProvider));
    this.heatmapProvider = DoubleCheck.provider(HeatmapProviderFactory2.create(new HeatmapProviderFactory(), appConfigProvider, apiCreatorProvider, contextProvider, courierProvider));
    this.orderFilterProvider = DoubleCheck.provider(OrderFilterFactory.create(new OrderFilterProviderFactory(), apiCreatorProvider));
    this.availableOrdersMapPrefsProvider = DoubleCheck.provider(MapContextFactory.create(new AvailableOrdersMapPrefsFactory(), contextProvider));
    this.taxiHomePrefsProvider = DoubleCheck.provider(TaxiHomeViewDependencyFactory.create(new TaxiHomeViewFactory(), contextProvider));
    this.locationProvider = new SwitchingProvider<>(appComponent, 1808);
    this.routesApiProvider = SingleTapBookingFactory.create(new SingleTapBookingApiFactory(), apiCreatorProvider);
    this.singleTapBookingProvider = (Provider) SingleTapBookingProviderFactory.create(routesApiProvider);
    this.ordersFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1850);
    this.availableOrdersFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1851);
    this.availableOrdersListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1852);
    this.availableOrdersMapFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1853);
    this.activeOrdersListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1854);
    this.completedOrdersListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1855);
    this.orderFiltersSelectionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1856);
    this.singleTapBookingFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1857);
    this.orderPopupActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1858);
    this.taxiHomeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1859);
    this.taxiTabsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1860);
    this.taxiAutoAssignFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1861);
    this.firebaseNotificationServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponent, 1863);
  }

  /**
   * The orders home, its lists and map, the order popup and taxi mode.
   */

  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(145)
        .put(FirebaseNotificationService.class, () -> (AndroidInjector.Factory<FirebaseNotificationService>) instance -> this::injectFirebaseNotificationService)
        .put(MessagesActivity.class, () -> (AndroidInjector.Factory<MessagesActivity>) instance -> this::injectMessagesActivity)
        .put(CaptchaFragment.class, () -> (AndroidInjector.Factory<CaptchaFragment>) instance -> target -> CaptchaPresenterInjector.injectPresenter(target, new CaptchaPresenterFactory2(new CaptchaPresenterFactory(), captchaControllerProvider, stringsProvider).get()))
        .put(NewMessageActivity.class, () -> (AndroidInjector.Factory<NewMessageActivity>) instance -> this::injectNewMessageActivity)
        .put(ValvoRoActivity.class, () -> (AndroidInjector.Factory<ValvoRoActivity>) instance -> target -> ValvoRoActivityMembersInjector.injectTopicsResource(target, messageTopicsProvider.get()))
        .put(ReportTopicsActivity.class, () -> (AndroidInjector.Factory<ReportTopicsActivity>) instance -> target -> ReportTopicsActivityMembersInjector.injectReportTopicsResource(target, reportTopicsProvider.get()))
        .put(HelpMenuFragment.class, () -> (AndroidInjector.Factory<HelpMenuFragment>) this::helpMenuFragmentInjector)
        .put(HelpInstructionFragment.class, () -> (AndroidInjector.Factory<HelpInstructionFragment>) this::helpInstructionFragmentInjector)
        .put(NotificationSettingsFragment.class, () -> (AndroidInjector.Factory<NotificationSettingsFragment>) this::notificationSettingsFragmentInjector)
        .put(AboutActivity.class, () -> (AndroidInjector.Factory<AboutActivity>) instance -> this::injectAboutActivity)
        .put(AnnouncementActivity.class, () -> (AndroidInjector.Factory<AnnouncementActivity>) instance -> this::injectAnnouncementActivity)
        .put(TestUtilsListFragment.class, () -> (AndroidInjector.Factory<TestUtilsListFragment>) instance -> this::injectTestUtilsListFragment)
        .put(ApiUrlFragment.class, () -> (AndroidInjector.Factory<ApiUrlFragment>) instance -> this::injectApiUrlFragment)
        .put(TestCountrySelectionFragment.class, () -> (AndroidInjector.Factory<TestCountrySelectionFragment>) instance -> target -> DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject()))
        .put(TestCurrencyInputFragment.class, () -> (AndroidInjector.Factory<TestCurrencyInputFragment>) instance -> target -> DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject()))
        .put(TestNotificationFragment.class, () -> (AndroidInjector.Factory<TestNotificationFragment>) instance -> target -> DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject()))
        .put(OnboardingDialogFragment.class, () -> (AndroidInjector.Factory<OnboardingDialogFragment>) instance -> this::injectOnboardingDialogFragment)
        .put(OnboardingRegularScreenFragment.class, () -> (AndroidInjector.Factory<OnboardingRegularScreenFragment>) instance -> this::injectOnboardingRegularScreenFragment)
        .put(OnboardingFullscreenImageFragment.class, () -> (AndroidInjector.Factory<OnboardingFullscreenImageFragment>) instance -> this::injectOnboardingFullscreenImageFragment)
        .put(OrdersActivity.class, (Provider) ordersActivitySubcomponentFactoryProvider)
        .put(UnauthorizedActivity.class, (Provider) unauthorizedActivitySubcomponentFactoryProvider)
        .put(FullscreenImageActivity.class, (Provider) fullscreenImageActivitySubcomponentFactoryProvider)
        .put(QrScannerActivity.class, (Provider) qrScannerActivitySubcomponentFactoryProvider)
        .put(RequiredUpdateActivity.class, (Provider) requiredUpdateActivitySubcomponentFactoryProvider)
        .put(InvalidInstallationActivity.class, (Provider) invalidInstallationActivitySubcomponentFactoryProvider)
        .put(UnauthorizedFlowFragment.class, (Provider) unauthorizedFlowFragmentSubcomponentFactoryProvider)
        .put(AuthorizationFlowFragment.class, (Provider) authorizationFlowFragmentSubcomponentFactoryProvider)
        .put(NumberFragment.class, (Provider) numberFragmentSubcomponentFactoryProvider)
        .put(VerifyFragment.class, (Provider) verifyFragmentSubcomponentFactoryProvider)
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
        .put(RegistrationFormFragment.class, (Provider) registrationFormFragmentSubcomponentFactoryProvider)
        .put(RegistrationStepFragment.class, (Provider) registrationStepFragmentSubcomponentFactoryProvider)
        .put(RegistrationRegionFieldFragment.class, (Provider) registrationRegionFieldFragmentSubcomponentFactoryProvider)
        .put(BirthdayFieldFragment.class, (Provider) birthdayFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationImageFieldFragment.class, (Provider) registrationImageFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationBankAccountFieldFragment.class, (Provider) registrationBankAccountFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationPromoCodeFieldFragment.class, (Provider) registrationPromoCodeFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationTransportTypeFieldFragment.class, (Provider) registrationTransportTypeFieldFragmentSubcomponentFactoryProvider)
        .put(WaitingPageFragment.class, (Provider) waitingPageFragmentSubcomponentFactoryProvider)
        .put(WaitingForApprovalFragment.class, (Provider) waitingForApprovalFragmentSubcomponentFactoryProvider)
        .put(ResubmitRequisitesFragment.class, (Provider) resubmitRequisitesFragmentSubcomponentFactoryProvider)
        .put(RegistrationApprovedFragment.class, (Provider) registrationApprovedFragmentSubcomponentFactoryProvider)
        .put(RegistrationFailedFragment.class, (Provider) registrationFailedFragmentSubcomponentFactoryProvider)
        .put(BannedFragment.class, (Provider) bannedFragmentSubcomponentFactoryProvider)
        .put(CompletedOrdersFragment.class, (Provider) completedOrdersFragmentSubcomponentFactoryProvider)
        .put(WaitingPagePhotoRequisiteFragment.class, (Provider) waitingPagePhotoRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPageFileRequisiteFragment.class, (Provider) waitingPageFileRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPageTextRequisiteFragment.class, (Provider) waitingPageTextRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPageBooleanRequisiteFragment.class, (Provider) waitingPageBooleanRequisiteFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsActivity.class, (Provider) orderDetailsActivitySubcomponentFactoryProvider)
        .put(OrderDetailsMapFragment.class, (Provider) orderDetailsMapFragmentSubcomponentFactoryProvider)
        .put(MapWrapperFragment.class, (Provider) mapWrapperFragmentSubcomponentFactoryProvider)
        .put(OrderInformationFragment.class, (Provider) orderInformationFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsChatFragment.class, (Provider) orderDetailsChatFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsTransactionsFragment.class, (Provider) orderDetailsTransactionsFragmentSubcomponentFactoryProvider)
        .put(CheckInTypeFragment.class, (Provider) checkInTypeFragmentSubcomponentFactoryProvider)
        .put(HandSignatureActivity.class, (Provider) handSignatureActivitySubcomponentFactoryProvider)
        .put(ManualCodeCheckInFragment.class, (Provider) manualCodeCheckInFragmentSubcomponentFactoryProvider)
        .put(TrivialFlowFragment.class, (Provider) trivialFlowFragmentSubcomponentFactoryProvider)
        .put(CheckInIssuesFragment.class, (Provider) checkInIssuesFragmentSubcomponentFactoryProvider)
        .put(ReturnOptionsFragment.class, (Provider) returnOptionsFragmentSubcomponentFactoryProvider)
        .put(CameraActivity.class, (Provider) cameraActivitySubcomponentFactoryProvider)
        .put(RateClientFragment.class, (Provider) rateClientFragmentSubcomponentFactoryProvider)
        .put(EditOrderFragment.class, (Provider) editOrderFragmentSubcomponentFactoryProvider)
        .put(DateTimeIntervalPickerFragment.class, (Provider) dateTimeIntervalPickerFragmentSubcomponentFactoryProvider)
        .put(TimeslotsActivity.class, timeslotsInjectorProvider)
        .put(TimeslotsCalendarFragment.class, timeslotsInjectorProvider)
        .put(TimeslotsListFragment.class, timeslotsInjectorProvider)
        .put(FilterFragment.class, timeslotsInjectorProvider)
        .put(TimeslotDetailsFragment.class, timeslotsInjectorProvider)
        .put(TimeslotBookingFragment.class, timeslotsInjectorProvider)
        .put(TimeslotRepeatBookingFragment.class, timeslotsInjectorProvider)
        .put(FullTariffDetailsDialogFragment.class, timeslotsInjectorProvider)
        .put(RouteDetailsFragment.class, timeslotsInjectorProvider)
        .put(ManualAssignFragment.class, timeslotsInjectorProvider)
        .put(ContractAvailabilityDialogFragment.class, timeslotsInjectorProvider)
        .put(InitialPathFragment.class, (Provider) initialPathFragmentSubcomponentFactoryProvider)
        .put(CourierInfoFragment.class, (Provider) courierInfoFragmentSubcomponentFactoryProvider)
        .put(WalletFragment.class, (Provider) walletFragmentSubcomponentFactoryProvider)
        .put(TrivialBottomPanelFlowFragment.class, (Provider) trivialBottomPanelFlowFragmentSubcomponentFactoryProvider)
        .put(WithdrawFragment.class, (Provider) withdrawFragmentSubcomponentFactoryProvider)
        .put(OrdersFragment.class, (Provider) ordersFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersFragment.class, (Provider) availableOrdersFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersListFragment.class, (Provider) availableOrdersListFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersMapFragment.class, (Provider) availableOrdersMapFragmentSubcomponentFactoryProvider)
        .put(ActiveOrdersListFragment.class, (Provider) activeOrdersListFragmentSubcomponentFactoryProvider)
        .put(CompletedOrdersListFragment.class, (Provider) completedOrdersListFragmentSubcomponentFactoryProvider)
        .put(OrderFiltersSelectionFragment.class, (Provider) orderFiltersSelectionFragmentSubcomponentFactoryProvider)
        .put(SingleTapBookingFragment.class, (Provider) singleTapBookingFragmentSubcomponentFactoryProvider)
        .put(OrderPopupActivity.class, (Provider) orderPopupActivitySubcomponentFactoryProvider)
        .put(OrderBatchDetailsFragment.class, (Provider) orderBatchDetailsFragmentSubcomponentFactoryProvider)
        .put(OrderBatchDetailsMapFragment.class, (Provider) orderBatchDetailsMapFragmentSubcomponentFactoryProvider)
        .put(AbandonOrderBatchFragment.class, (Provider) abandonOrderBatchFragmentSubcomponentFactoryProvider)
        .put(TaxiHomeFragment.class, (Provider) taxiHomeFragmentSubcomponentFactoryProvider)
        .put(TaxiTabsFragment.class, (Provider) taxiTabsFragmentSubcomponentFactoryProvider)
        .put(TaxiAutoAssignFragment.class, (Provider) taxiAutoAssignFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingSectionEditFragment.class, (Provider) profileSettingSectionEditFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsFullNameFieldFragment.class, (Provider) profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsPhotoFieldFragment.class, (Provider) profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider)
        .put(TextFieldFragment.class, (Provider) textFieldFragmentSubcomponentFactoryProvider)
        .put(UploadPhotoFragment.class, (Provider) uploadPhotoFragmentSubcomponentFactoryProvider)
        .put(UploadFileFragment.class, (Provider) uploadFileFragmentSubcomponentFactoryProvider)
        .put(BalanceFragment.class, (Provider) balanceFragmentSubcomponentFactoryProvider)
        .put(TransactionsFragment.class, (Provider) transactionsFragmentSubcomponentFactoryProvider)
        .put(CourierStatisticsFragment.class, (Provider) courierStatisticsFragmentSubcomponentFactoryProvider)
        .put(PromoCodeFragment.class, (Provider) promoCodeFragmentSubcomponentFactoryProvider)
        .put(RegionFragment.class, (Provider) regionFragmentSubcomponentFactoryProvider)
        .put(RegionListFragment.class, (Provider) regionListFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsDefaultNavigatorFragment.class, (Provider) profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider)
        .put(TopUpBalanceActivity.class, (Provider) topUpBalanceActivitySubcomponentFactoryProvider)
        .put(TopUpParametersFragment.class, (Provider) topUpParametersFragmentSubcomponentFactoryProvider)
        .put(PaymentPageFragment.class, (Provider) paymentPageFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsBankSelectorFragment.class, (Provider) profileSettingsBankSelectorFragmentSubcomponentFactoryProvider)
        .put(BankSelectorFragment.class, (Provider) bankSelectorFragmentSubcomponentFactoryProvider)
        .put(SelectVehicleActivity.class, (Provider) selectVehicleActivitySubcomponentFactoryProvider)
        .put(SelectVehicleTypeFragment.class, (Provider) selectVehicleTypeFragmentSubcomponentFactoryProvider)
        .put(SelectVehicleModelFragment.class, (Provider) selectVehicleModelFragmentSubcomponentFactoryProvider)
        .put(SelectVehicleNumberFragment.class, (Provider) selectVehicleNumberFragmentSubcomponentFactoryProvider)
        .put(SelfieFragment.class, (Provider) selfieFragmentSubcomponentFactoryProvider)
        .put(NavigatorSelectDialog.class, (Provider) navigatorSelectDialogSubcomponentFactoryProvider)
        .put(NavigatorProposalDialog.class, (Provider) navigatorProposalDialogSubcomponentFactoryProvider)
        .put(LatenessDialog.class, (Provider) latenessDialogSubcomponentFactoryProvider)
        .put(InvisibleMileGalleryActivity.class, (Provider) invisibleMileGalleryActivitySubcomponentFactoryProvider)
        .put(InstructionsFragment.class, (Provider) instructionsFragmentSubcomponentFactoryProvider)
        .put(SelfEmployedFlowFragment.class, (Provider) selfEmployedFlowFragmentSubcomponentFactoryProvider)
        .put(SelfEmployedRegistrationFlowFragment.class, (Provider) selfEmployedRegistrationFlowFragmentSubcomponentFactoryProvider)
        .put(SelfEmployedDocumentsFragment.class, (Provider) selfEmployedDocumentsFragmentSubcomponentFactoryProvider)
        .put(GovernmentSubsidiesFragment.class, (Provider) governmentSubsidiesFragmentSubcomponentFactoryProvider)
        .put(TaxAppRegistrationFragment.class, (Provider) taxAppRegistrationFragmentSubcomponentFactoryProvider)
        .put(TaxAppPermissionsFragment.class, (Provider) taxAppPermissionsFragmentSubcomponentFactoryProvider)
        .put(SelfEmployedCompleteFragment.class, (Provider) selfEmployedCompleteFragmentSubcomponentFactoryProvider)
        .put(DelayedCheckInFlowActivity.class, (Provider) delayedCheckInFlowActivitySubcomponentFactoryProvider)
        .put(DelayedCheckInFragment.class, (Provider) delayedCheckInFragmentSubcomponentFactoryProvider)
        .put(DelayedCheckInEditPhoneFragment.class, (Provider) delayedCheckInEditPhoneFragmentSubcomponentFactoryProvider)
        .put(CardCheckInFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<CardCheckInFragment>) this::cardCheckInFragmentInjector)
        .put(SelectAddressFragment.class, addressInjectorProvider)
        .put(SimpleSelectAddressFlowFragment.class, addressInjectorProvider)
        .put(AddContractPointFlowFragment.class, addressInjectorProvider)
        .put(AddContractPointFragment.class, addressInjectorProvider)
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
  public AutoupdateController getAutoupdateController() {
    return autoupdateControllerProvider.get();
  }

  @Override
  public CaptchaController getCaptchaController() {
    return captchaControllerProvider.get();
  }

  @Override
  public AnnouncementSource getAnnouncementProvider() {
    return announcementProvider.get();
  }

  @Override
  public CancellationMessageProvider getCancellationMessageProvider() {
    return cancellationMessageProvider.get();
  }

  private void injectFirebaseNotificationService(FirebaseNotificationService instance) {
    FirebaseNotificationServiceInjector.injectAnalytics(instance, chatServiceProvider.get());
    FirebaseNotificationServiceInjector.injectCountry(instance, currentCountryProvider.get());
    FirebaseNotificationServiceInjector.injectPresenter(instance, NotificationServicePresenterFactory.provideNotificationServicePresenter(new NotificationServiceFactory<FirebaseNotificationService>() {}, contractProvider.get(), cancellationMessageProvider.get(), screenNotificationHandlerProvider.get(), orderPopupHandlerProvider.get(), appConfigProvider.get(), selfEmployedProvider.get(), orderListItemsProvider.get(), orderProvider.get(), appReviewStateProvider.get(), globalPushHandlerProvider.get(), stringsProvider.get(), clockProvider.get(), session));
    FirebaseNotificationServiceInjector.injectTokenProvider(instance, pushTokenProvider.get());
  }

  private void injectMessagesActivity(MessagesActivity instance) {
    MessagesActivityMembersInjector.injectMessagesComponent(instance, apiCreatorProvider.get());
    MessagesActivityMembersInjector.injectAppConfig(instance, appConfigProvider.get());
    MessagesActivityMembersInjector.injectNavigator(instance, chatServiceProvider.get());
    MessagesActivityMembersInjector.injectDateFormatter(instance, dateFormatterProvider.get());
    MessagesActivityMembersInjector.injectNotificationsList(instance, notificationsListProvider.get());
    MessagesActivityMembersInjector.injectSession(instance, session);
  }


  private void injectNewMessageActivity(NewMessageActivity instance) {
    NewMessageActivityMembersInjector.injectTopicsResource(instance, messageTopicsProvider.get());
    NewMessageActivityMembersInjector.injectCountry(instance, currentCountryProvider.get());
  }

  private void injectAboutActivity(AboutActivity instance) {
    AboutActivityInjector.setAnnouncements(instance, announcementProvider.get());
    AboutActivityInjector.setAppConfig(instance, appConfigProvider.get());
    AboutActivityInjector.setLocationConfig(instance, courierActivityConfigProvider.get());
    AboutActivityInjector.setTranslations(instance, translationsProvider.get());
    AboutActivityInjector.setVehicle(instance, vehicleProvider.get());
  }

  private void injectAnnouncementActivity(AnnouncementActivity instance) {
    AnnouncementActivityInjector.setAnnouncements(instance, announcementProvider.get());
    AnnouncementActivityInjector.setAppConfig(instance, appConfigProvider.get());
  }

  private AndroidInjector<HelpMenuFragment> helpMenuFragmentInjector(HelpMenuFragment fragment) {
    Provider<com.zenberel.delivery.ui.help.menu.HelpMenuPresenter> presenterProvider = HelpMenuPresenterFactory2.create(new HelpMenuPresenterFactory(), InstanceFactory.create(fragment), helpProvider, waitingPageProvider, stringsProvider, sessionProvider);
    return instance -> {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      instance.presenter = presenterProvider.get();
    };
  }

  private AndroidInjector<HelpInstructionFragment> helpInstructionFragmentInjector(HelpInstructionFragment fragment) {
    Provider<com.zenberel.delivery.ui.help.article.HelpInstructionPresenter> presenterProvider = HelpInstructionPresenterFactory.create(new HelpInstructionFactory(), InstanceFactory.create(fragment), currentCountryProvider, stringsProvider);
    return instance -> {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      instance.presenter = presenterProvider.get();
    };
  }

  private AndroidInjector<NotificationSettingsFragment> notificationSettingsFragmentInjector(NotificationSettingsFragment fragment) {
    Provider<com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenter> presenterProvider = NotificationSettingsPresenterFactory2.create(new NotificationSettingsPresenterFactory(), InstanceFactory.create(fragment), appConfigProvider, countryProvider, stringsProvider, clockProvider);
    return instance -> {
      FragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(instance, presenterProvider);
    };
  }

  /**
   * The dev menu's list: the storages it can reset are the preferences bound into the set (the
   * heatmap, the available orders' map, taxi home) and the factory's own elements.
   */
  private void injectTestUtilsListFragment(TestUtilsListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    TestUtilsListFragmentFieldInjector.setListener(instance, abTestingProvider.get());
    TestUtilsListFragmentFieldInjector.setAppConfig(instance, appConfigProvider.get());
    TestUtilsListFragmentFieldInjector.setAppReviewManager(instance, appReviewStateProvider.get());
    TestUtilsListFragmentFieldInjector.setPresenterFactory(instance, clockProvider.get());
    TestUtilsListFragmentFieldInjector.setCountryProvider(instance, countryProvider.get());
    TestUtilsListFragmentFieldInjector.setRegistrationProvider(instance, reviewProposalPolicyProvider.get());
    TestUtilsListFragmentFieldInjector.setOnboardingModel(instance, onboardingProvider.get());
    TestUtilsListFragmentFieldInjector.setOrderPopupHandler(instance, orderPopupHandlerProvider.get());
    TestUtilsListFragmentFieldInjector.setNavigator(instance, rawResourceReaderProvider.get());
    TestUtilsListFragmentFieldInjector.setRegistrationForm(instance, registrationFormProvider.get());
    TestUtilsListFragmentFieldInjector.setUtilsSet(instance, SetBuilder.<ResettablePrefs>newSetBuilder(3)
        .add(new HeatmapProviderFactory().asResettable(heatmapProvider.get()))
        .add(new AvailableOrdersMapPrefsFactory().asResettable(availableOrdersMapPrefsProvider.get()))
        .add(new TaxiHomeViewFactory().asResettable(taxiHomePrefsProvider.get()))
        .addAll(new TestUtilsFactory().getEmptySet())
        .build());
    TestUtilsListFragmentFieldInjector.setSession(instance, sessionStoreProvider.get());
    TestUtilsListFragmentFieldInjector.setStringResources(instance, stringsProvider.get());
    TestUtilsListFragmentFieldInjector.setPreferences(instance, locatorMalfunctionSettingsProvider.get());
  }

  private void injectApiUrlFragment(ApiUrlFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    ApiUrlFragmentFieldInjector.setCountry(instance, currentCountryProvider.get());
    ApiUrlFragmentFieldInjector.setSession(instance, sessionStoreProvider.get());
  }

  /**
   * The onboarding dialog's presenter, built from the popup in its arguments; its screens use that
   * same presenter through their modules.
   */
  private void injectOnboardingDialogFragment(OnboardingDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    OnboardingDialogFragmentInjector.injectPresenter(instance, OnboardingPresenterFactory.provideInstance(new OnboardingDialogPresenterFactory(), instance, onboardingProvider.get()));
  }

  private void injectOnboardingRegularScreenFragment(OnboardingRegularScreenFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    OnboardingRegularScreenModule module = new OnboardingRegularScreenModule();
    instance.setPresenter(module.provideScreenPresenter(instance, module.provideOnboardingPresenter(instance)));
  }

  private void injectOnboardingFullscreenImageFragment(OnboardingFullscreenImageFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    OnboardingFullscreenImageModule module = new OnboardingFullscreenImageModule();
    instance.setPresenter(module.providePresenter(instance, module.provideOnboardingPresenter(instance)));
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
    DApplicationFieldInjector.injectLocationConfig(instance, courierActivityConfigProvider.get());
    DApplicationFieldInjector.injectCurrencyFormatter(instance, currencyFormatUtilsProvider.get());
    DApplicationFieldInjector.injectDateFormatter(instance, dateFormatterProvider.get());
    DApplicationFieldInjector.injectDeviceIdProvider(instance, deviceIdProvider.get());
    DApplicationFieldInjector.injectDeviceInfo(instance, deviceCapabilitiesProvider.get());
    DApplicationFieldInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    DApplicationFieldInjector.injectDistanceFormatter(instance, distanceFormatterProvider.get());
    DApplicationFieldInjector.injectErrorHandler(instance, globalErrorHandlerProvider.get());
    DApplicationFieldInjector.injectPushHandler(instance, globalPushHandlerProvider.get());
    DApplicationFieldInjector.injectHolidayWatchdog(instance, holidayProvider.get());
    DApplicationFieldInjector.injectAppReview(instance, appReviewStateProvider.get());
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
      this.presenterProvider = AuthorizationFlowPresenterFactory2.create(new AuthorizationFlowPresenterFactory(), InstanceFactory.create(arg0), appComponent.registrationFormProvider, appComponent.abTestingProvider, appComponent.globalPushHandlerProvider, appComponent.otpPushHandlerProvider, appComponent.authorizationScreenFactoryProvider, appComponent.appConfigProvider);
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

  private static final class MapWrapperFragmentSubcomponentFactory implements MapWrapperFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private MapWrapperFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MapWrapperFragmentSubcomponent create(MapWrapperFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MapWrapperFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class MapWrapperFragmentSubcomponentImpl implements MapWrapperFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private MapWrapperFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MapWrapperFragment arg0) {
      MapWrapperFragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      MapWrapperFragmentMembersInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
    }
  }

  private static final class VerifyFragmentSubcomponentFactory implements VerifyFragmentSubcomponent.VerifyFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private VerifyFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VerifyFragmentSubcomponent create(VerifyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VerifyFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class VerifyFragmentSubcomponentImpl implements VerifyFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<VerifyPresenter> presenterProvider;

    private VerifyFragmentSubcomponentImpl(DaggerAppComponent appComponent, VerifyFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new VerifyPresenterFactory().createPresenter(appComponent.appConfigProvider.get(), appComponent.clockProvider.get(), arg0, appComponent.registrationFormProvider.get(), appComponent.registrationProvider.get(), appComponent.stringsProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.phoneFormatProvider.get(), appComponent.otpPushHandlerProvider.get());
    }

    @Override
    public void inject(VerifyFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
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
      LocationTrackingServiceInjector.setLocationConfig(arg0, appComponent.courierActivityConfigProvider.get());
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

  private static final class OrderDetailsActivitySubcomponentFactory implements OrderDetailsActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderDetailsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderDetailsActivitySubcomponent create(OrderDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class OrderDetailsActivitySubcomponentImpl implements OrderDetailsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderDetailsActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderDetailsActivity arg0) {
      BaseOrderActivityInjector.injectEventBus(arg0, appComponent.session);
      BaseOrderActivityInjector.injectRegistrationForm(arg0, appComponent.registrationFormProvider.get());
      BaseOrderActivityInjector.injectCheckInProvider(arg0, appComponent.checkInProvider.get());
      BaseOrderActivityInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
      BaseOrderActivityInjector.injectOrderBatch(arg0, appComponent.orderBatchProvider.get());
      BaseOrderActivityInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
      BaseOrderActivityInjector.injectStringProvider(arg0, appComponent.stringsProvider.get());
      BaseOrderActivityInjector.injectRegion(arg0, appComponent.regionProvider.get());
      BaseOrderActivityInjector.injectNavigationProvider(arg0, appComponent.navigatorSettingsProvider.get());
      BaseOrderActivityInjector.injectVersionHistory(arg0, appComponent.versionHistoryProvider.get());
      BaseOrderActivityInjector.injectOrderList(arg0, appComponent.orderListItemsProvider.get());
      BaseOrderActivityInjector.injectOrderRepository(arg0, appComponent.orderProvider.get());
      BaseOrderActivityInjector.injectDateFormatter(arg0, appComponent.dateFormatterProvider.get());
      BaseOrderActivityInjector.injectOrderRouter(arg0, appComponent.orderActionPresenterProvider.get());
      OrderDetailsInjector.setContractProvider(arg0, appComponent.contractProvider.get());
      OrderDetailsInjector.setSecondContractProvider(arg0, appComponent.contractProvider.get());
      OrderDetailsInjector.setEditOrderProvider(arg0, appComponent.editOrderProvider.get());
      OrderDetailsInjector.setAppConfig(arg0, appComponent.appConfigProvider.get());
      OrderDetailsInjector.setStringProvider(arg0, appComponent.stringsProvider.get());
      OrderDetailsInjector.setOrderListProvider(arg0, appComponent.orderListItemsProvider.get());
      OrderDetailsInjector.setGlobalPushHandler(arg0, appComponent.globalPushHandlerProvider.get());
      OrderDetailsInjector.setCodPaymentProvider(arg0, appComponent.codPaymentProvider.get());
      OrderDetailsInjector.setOnboardingProvider(arg0, appComponent.onboardingProvider.get());
      OrderDetailsInjector.setActionButtonFactory(arg0, appComponent.orderActionButtonFactoryProvider.get());
      OrderDetailsInjector.setPaidWaitingProvider(arg0, appComponent.paidWaitingProvider.get());
    }
  }

  private static final class OrderDetailsMapFragmentSubcomponentFactory implements OrderDetailsMapFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderDetailsMapFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderDetailsMapFragmentSubcomponent create(OrderDetailsMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsMapFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class OrderDetailsMapFragmentSubcomponentImpl implements OrderDetailsMapFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderDetailsMapFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderDetailsMapFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsMapFragmentInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
      OrderDetailsMapFragmentInjector.injectRegion(arg0, appComponent.regionProvider.get());
      OrderDetailsMapFragmentInjector.injectMapSource(arg0, appComponent.navigatorSettingsProvider.get());
      OrderDetailsMapFragmentInjector.injectTranslations(arg0, appComponent.translationsProvider.get());
      OrderDetailsMapFragmentInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
    }
  }



  private static final class OrderInformationFragmentSubcomponentFactory implements OrderInformationFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderInformationFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderInformationFragmentSubcomponent create(OrderInformationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderInformationFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class OrderInformationFragmentSubcomponentImpl implements OrderInformationFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderInformationFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderInformationFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsTabFragmentInjector.injectOrder(arg0, appComponent.orderProvider.get());
      OrderInformationFragmentInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
      OrderInformationFragmentInjector.injectUser(arg0, appComponent.session);
      OrderInformationFragmentInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
      OrderInformationFragmentInjector.injectDateFormatter(arg0, appComponent.dateFormatterProvider.get());
      OrderInformationFragmentInjector.injectContract(arg0, appComponent.contractProvider.get());
      OrderInformationFragmentInjector.injectLocationSource(arg0, appComponent.navigatorSettingsProvider.get());
      OrderInformationFragmentInjector.injectStrings(arg0, appComponent.stringsProvider.get());
      OrderInformationFragmentInjector.injectPriceFormatter(arg0, appComponent.phoneFormatProvider.get());
      OrderInformationFragmentInjector.injectCodPayment(arg0, appComponent.codPaymentProvider.get());
      OrderInformationFragmentInjector.injectOrderSource(arg0, appComponent.phoneCallsTrackerProvider.get());
      OrderInformationFragmentInjector.injectCurrencyFormat(arg0, appComponent.currencyFormatUtilsProvider.get());
      OrderInformationFragmentInjector.injectPaymentInfo(arg0, appComponent.apiTemplateFormatterProvider.get());
      OrderInformationFragmentInjector.injectCheckIn(arg0, appComponent.checkInProvider.get());
    }
  }

  private static final class OrderDetailsChatFragmentSubcomponentFactory implements OrderDetailsChatFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderDetailsChatFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderDetailsChatFragmentSubcomponent create(OrderDetailsChatFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsChatFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class OrderDetailsChatFragmentSubcomponentImpl implements OrderDetailsChatFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderDetailsChatFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderDetailsChatFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsTabFragmentInjector.injectOrder(arg0, appComponent.orderProvider.get());
      OrderDetailsChatFragmentInjector.injectChatSource(arg0, appComponent.chatServiceProvider.get());
      OrderDetailsChatFragmentInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
    }
  }

  private static final class OrderDetailsTransactionsFragmentSubcomponentFactory implements OrderDetailsTransactionsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderDetailsTransactionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderDetailsTransactionsFragmentSubcomponent create(OrderDetailsTransactionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsTransactionsFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class OrderDetailsTransactionsFragmentSubcomponentImpl implements OrderDetailsTransactionsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private OrderDetailsTransactionsFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderDetailsTransactionsFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsTabFragmentInjector.injectOrder(arg0, appComponent.orderProvider.get());
      arg0.strings = appComponent.stringsProvider.get();
      arg0.invoiceProvider = appComponent.invoiceProvider.get();
    }
  }

  private static final class CheckInTypeFragmentSubcomponentFactory implements CheckInTypeFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CheckInTypeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CheckInTypeFragmentSubcomponent create(CheckInTypeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInTypeFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CheckInTypeFragmentSubcomponentImpl implements CheckInTypeFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<com.zenberel.delivery.ui.order_checkin.CheckInTypePresenter> presenterProvider;

    private CheckInTypeFragmentSubcomponentImpl(DaggerAppComponent appComponent, CheckInTypeFragment arg0) {
      this.appComponent = appComponent;
      CheckInTypePresenterFactory module = new CheckInTypePresenterFactory();
      Provider<CheckInTypeFragment> fragmentProvider = InstanceFactory.create(arg0);
      this.presenterProvider = CheckInTypePresenterFactory2.create(module, CheckInTypeFragmentBuilderFactory.create(module, fragmentProvider), appComponent.stringsProvider, CheckInTypePresenterProviderFactory.create(module, fragmentProvider), appComponent.appConfigProvider, appComponent.codPaymentProvider, appComponent.paidWaitingProvider, appComponent.orderProvider);
    }

    @Override
    public void inject(CheckInTypeFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = presenterProvider.get();
    }
  }

  private static final class HandSignatureActivitySubcomponentFactory implements HandSignatureActivitySubcomponent.HandSignatureActivitySubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private HandSignatureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HandSignatureActivitySubcomponent create(HandSignatureActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new HandSignatureActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class HandSignatureActivitySubcomponentImpl implements HandSignatureActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private HandSignatureActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(HandSignatureActivity arg0) {
      HandSignatureActivityHelper.setActivityConfig(arg0, appComponent.appConfigProvider.get());
    }
  }

  private static final class ManualCodeCheckInFragmentSubcomponentFactory implements ManualCodeCheckInFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ManualCodeCheckInFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ManualCodeCheckInFragmentSubcomponent create(ManualCodeCheckInFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ManualCodeCheckInFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ManualCodeCheckInFragmentSubcomponentImpl implements ManualCodeCheckInFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<ManualCodeCheckInPresenter> presenterProvider;

    private ManualCodeCheckInFragmentSubcomponentImpl(DaggerAppComponent appComponent, ManualCodeCheckInFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new ManualCodeCheckInPresenterProvider().create(appComponent.clockProvider.get(), arg0, appComponent.checkInProvider.get(), appComponent.stringsProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.phoneFormatProvider.get(), appComponent.orderProvider.get());
    }

    @Override
    public void inject(ManualCodeCheckInFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class TrivialFlowFragmentSubcomponentFactory implements TrivialFlowFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TrivialFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrivialFlowFragmentSubcomponent create(TrivialFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TrivialFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TrivialFlowFragmentSubcomponentImpl implements TrivialFlowFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TrivialFlowPresenter> presenterProvider;

    private TrivialFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent, TrivialFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new TrivialFlowPresenter(arg0.getCicerone().getRouter(), arg0.getInitialScreenBuilder().build());
    }

    @Override
    public void inject(TrivialFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class CheckInIssuesFragmentSubcomponentFactory implements CheckInIssuesFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CheckInIssuesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CheckInIssuesFragmentSubcomponent create(CheckInIssuesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInIssuesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CheckInIssuesFragmentSubcomponentImpl implements CheckInIssuesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<CheckInIssuesPresenter> presenterProvider;

    private CheckInIssuesFragmentSubcomponentImpl(DaggerAppComponent appComponent, CheckInIssuesFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = CheckInIssuesPresenterFactory2.create(new CheckInIssuesPresenterFactory(), InstanceFactory.create(arg0), appComponent.failDeliveryProvider, appComponent.orderProvider, appComponent.orderBatchProvider, new FlowRouterProvider(arg0), CheckinIssuesPresenterFactory.create(appComponent.navigationModule), appComponent.stringsProvider);
    }

    @Override
    public void inject(CheckInIssuesFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class ReturnOptionsFragmentSubcomponentFactory implements ReturnOptionsFragmentSubcomponent.ReturnOptionsFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private ReturnOptionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReturnOptionsFragmentSubcomponent create(ReturnOptionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReturnOptionsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReturnOptionsFragmentSubcomponentImpl implements ReturnOptionsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<ReturnOptionsPresenter> presenterProvider;

    private ReturnOptionsFragmentSubcomponentImpl(DaggerAppComponent appComponent, ReturnOptionsFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new ReturnOptionsPresenterFactory().createPresenter(arg0, appComponent.failDeliveryProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.currencyFormatUtilsProvider.get(), flowRouter(arg0), appComponent.stringsProvider.get(), ReturnOptionsFactory.provideReturnOptions(appComponent.navigationModule));
    }

    @Override
    public void inject(ReturnOptionsFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class CameraActivitySubcomponentFactory implements CameraActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CameraActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CameraActivitySubcomponent create(CameraActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class CameraActivitySubcomponentImpl implements CameraActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private CameraActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CameraActivity arg0) {
      CameraActivityInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
    }
  }

  private static final class RateClientFragmentSubcomponentFactory implements RateClientFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RateClientFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RateClientFragmentSubcomponent create(RateClientFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RateClientFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class RateClientFragmentSubcomponentImpl implements RateClientFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RateClientFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RateClientFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsTabFragmentInjector.injectOrder(arg0, appComponent.orderProvider.get());
      RateClientFragmentInjector.injectRateSource(arg0, appComponent.apiCreatorProvider.get());
      RateClientFragmentInjector.injectStrings(arg0, appComponent.stringsProvider.get());
      RateClientFragmentInjector.injectDateFormatter(arg0, appComponent.dateFormatterProvider.get());
      RateClientFragmentInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
    }
  }

  private static final class EditOrderFragmentSubcomponentFactory implements EditOrderFragmentSubcomponent.EditOrderFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private EditOrderFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EditOrderFragmentSubcomponent create(EditOrderFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditOrderFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class EditOrderFragmentSubcomponentImpl implements EditOrderFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<EditOrderPresenter> presenterProvider;

    private EditOrderFragmentSubcomponentImpl(DaggerAppComponent appComponent, EditOrderFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = EditOrderPresenterFactory2.create(new EditOrderPresenterFactory(), InstanceFactory.create(arg0), appComponent.orderProvider, appComponent.editOrderProvider, appComponent.phoneFormatterProvider, appComponent.currencyFormatUtilsProvider, appComponent.dateFormatterProvider, new FlowRouterProvider(arg0), appComponent.stringsProvider, EditOrderFactory.create(appComponent.navigationModule));
    }

    @Override
    public void inject(EditOrderFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      EditOrderFragmentInjector.injectPhoneFormatter(arg0, appComponent.phoneFormatterProvider.get());
    }
  }

  private static final class DateTimeIntervalPickerFragmentSubcomponentFactory implements DateTimeIntervalPickerFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DateTimeIntervalPickerFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DateTimeIntervalPickerFragmentSubcomponent create(DateTimeIntervalPickerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DateTimeIntervalPickerFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class DateTimeIntervalPickerFragmentSubcomponentImpl implements DateTimeIntervalPickerFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<DateTimeIntervalPickerPresenter> presenterProvider;

    private DateTimeIntervalPickerFragmentSubcomponentImpl(DaggerAppComponent appComponent, DateTimeIntervalPickerFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new DateTimeIntervalPickerPresenter(flowRouter(arg0), arg0.getDefaultStart(), arg0.getDefaultEnd(), arg0.getRetained(), appComponent.dateFormatterProvider.get(), appComponent.clockProvider.get(), appComponent.timeZoneProvider.get());
    }

    @Override
    public void inject(DateTimeIntervalPickerFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  /**
   * The member injector of the address selection screens (the flow with its caller's callback and
   * the screen with suggestions) and of the add-contract-point flow and screen, by the screen's class.
   */
  private static final class AddressInjectorFactory implements AndroidInjector.Factory<Object> {
    private final DaggerAppComponent appComponent;

    private AddressInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<Object> create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return this::inject;
    }

    private void inject(Object arg0) {
      DaggerAppComponent c = appComponent;
      if (arg0 instanceof SelectAddressFragment) {
        SelectAddressFragment fragment = (SelectAddressFragment) arg0;
        FragmentMembersInjector.injectAndroidInjector(fragment, c.dispatchingAndroidInjectorOfObject());
        FragmentMembersInjector.injectPresenterProvider(fragment, SelectAddressPresenter_Factory.create(new SelectAddressPresenterFactory(), InstanceFactory.create(fragment), c.stringsProvider, c.addressSuggestionsProvider, c.geocoderProvider, c.regionProvider));
      } else if (arg0 instanceof SimpleSelectAddressFlowFragment) {
        SimpleSelectAddressFlowFragment fragment = (SimpleSelectAddressFlowFragment) arg0;
        FragmentMembersInjector.injectAndroidInjector(fragment, c.dispatchingAndroidInjectorOfObject());
        FragmentMembersInjector.injectPresenterProvider(fragment, SimpleSelectAddressFlowPresenter_Factory.create(new SimpleSelectAddressFlowPresenterProvider(), InstanceFactory.create(fragment), AddressSelectionFactory.create(c.navigationModule)));
      } else if (arg0 instanceof AddContractPointFlowFragment) {
        AddContractPointFlowFragment fragment = (AddContractPointFlowFragment) arg0;
        FragmentMembersInjector.injectAndroidInjector(fragment, c.dispatchingAndroidInjectorOfObject());
        FragmentMembersInjector.injectPresenterProvider(fragment, AddContractPointFlowPresenterFactory2.create(new AddContractPointFlowPresenterFactory(), InstanceFactory.create(fragment), AddContractPointPresenterFactory.create(c.navigationModule), c.stringsProvider));
      } else if (arg0 instanceof AddContractPointFragment) {
        AddContractPointFragment fragment = (AddContractPointFragment) arg0;
        FragmentMembersInjector.injectAndroidInjector(fragment, c.dispatchingAndroidInjectorOfObject());
        FragmentMembersInjector.injectPresenterProvider(fragment, AddContractPointPresenterFactory2.create(new com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointPresenterFactory(), InstanceFactory.create(fragment), c.addContractPointProvider, c.geocoderProvider, c.stringsProvider));
      }
    }
  }

  /**
   * The member injector of the timeslots and contracts screens (calendar, day list, filter, slot
   * details, booking, tariff, route, manual assign, contract availability), by the screen's class.
   */
  private static final class TimeslotsInjectorFactory implements AndroidInjector.Factory<Object> {
    private final DaggerAppComponent appComponent;

    private TimeslotsInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<Object> create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return this::inject;
    }

    private void inject(Object arg0) {
      DaggerAppComponent c = appComponent;
      if (arg0 instanceof TimeslotsActivity) {
        TimeslotsActivityFieldInjector.setAppConfig((TimeslotsActivity) arg0, c.appConfigProvider.get());
        TimeslotsActivityFieldInjector.setOnboardingModel((TimeslotsActivity) arg0, c.onboardingProvider.get());
        return;
      }
      if (arg0 instanceof ContractAvailabilityDialogFragment) {
        ContractAvailabilityDialogFragment dialog = (ContractAvailabilityDialogFragment) arg0;
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, c.dispatchingAndroidInjectorOfObject());
        ContractAvailabilityMembersInjector.injectStrings(dialog, c.stringsProvider.get());
        return;
      }
      if (arg0 instanceof FullTariffDetailsDialogFragment) {
        FullTariffDetailsDialogFragment dialog = (FullTariffDetailsDialogFragment) arg0;
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, c.dispatchingAndroidInjectorOfObject());
        dialog.setPresenter(FullTariffDetailsPresenterFactory.createPresenter(new com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.PresenterFactory(), dialog, c.apiTemplateFormatterProvider.get(), c.stringsProvider.get()));
        return;
      }
      DaggerFragment_MembersInjector.injectAndroidInjector((dagger.android.support.DaggerFragment) arg0, c.dispatchingAndroidInjectorOfObject());
      if (arg0 instanceof TimeslotsCalendarFragment) {
        TimeslotsCalendarFragment fragment = (TimeslotsCalendarFragment) arg0;
        TimeslotsCalendarFragmentFieldInjector.setAppConfig(fragment, c.appConfigProvider.get());
        fragment.setPresenter(TimeslotsCalendarPresenterFactory2.provideTimeslotsCalendarPresenter(new TimeslotsCalendarPresenterFactory(), c.timeslotsProvider.get(), c.contractProvider.get(), c.countryProvider.get(), c.currencyFormatUtilsProvider.get(), c.stringsProvider.get(), c.session, c.regionProvider.get(), c.timeSlotCalendarProvider.get(), c.appConfigProvider.get(), c.clockProvider.get()));
      } else if (arg0 instanceof TimeslotsListFragment) {
        TimeslotsListFragment fragment = (TimeslotsListFragment) arg0;
        fragment.setPresenter(TimeslotsListPresenterFactory2.createPresenter(new TimeslotsListPresenterFactory(), c.currencyFormatUtilsProvider.get(), c.dateFormatterProvider.get(), fragment, c.timeslotsProvider.get(), c.stringsProvider.get(), c.vehicleProvider.get(), c.countryProvider.get(), c.regionProvider.get(), c.timeSlotListProvider.get()));
      } else if (arg0 instanceof FilterFragment) {
        FilterFragment fragment = (FilterFragment) arg0;
        FilterFragmentMembersInjector.injectDateFormatter(fragment, c.dateFormatterProvider.get());
        FilterFragmentMembersInjector.injectRegion(fragment, c.regionProvider.get());
        fragment.setPresenter(FilterPresenterFactory2.createPresenter(new FilterPresenterFactory(), fragment, c.dateFormatterProvider.get(), c.timeslotsProvider.get(), c.stringsProvider.get(), c.timeSlotListProvider.get()));
      } else if (arg0 instanceof TimeslotDetailsFragment) {
        TimeslotDetailsFragment fragment = (TimeslotDetailsFragment) arg0;
        fragment.setPresenter(TimeslotDetailsPresenterFactory2.createPresenter(new TimeslotDetailsPresenterFactory(), c.currencyFormatUtilsProvider.get(), c.dateFormatterProvider.get(), fragment, c.timeslotsProvider.get(), c.regionProvider.get(), c.vehicleProvider.get(), c.onboardingProvider.get(), c.stringsProvider.get(), c.apiTemplateFormatterProvider.get(), c.contractProvider.get(), c.appConfigProvider.get(), c.clockProvider.get(), c.globalPushHandlerProvider.get(), HandlerFactory.provideHandler()));
      } else if (arg0 instanceof TimeslotBookingFragment) {
        TimeslotBookingFragment fragment = (TimeslotBookingFragment) arg0;
        fragment.setPresenter(TimeslotBookingPresenterFactory2.provideTimeslotBookingPresenter(new TimeslotBookingPresenterFactory(), fragment, c.timeslotsProvider.get(), c.currencyFormatUtilsProvider.get(), c.dateFormatterProvider.get(), c.abTestingProvider.get(), c.onboardingProvider.get(), c.stringsProvider.get()));
      } else if (arg0 instanceof TimeslotRepeatBookingFragment) {
        TimeslotRepeatBookingFragment fragment = (TimeslotRepeatBookingFragment) arg0;
        fragment.setPresenter(TimeslotRepeatBookingPresenterFactory2.createPresenter(new TimeslotRepeatBookingPresenterFactory(), fragment, c.timeslotsProvider.get(), c.dateFormatterProvider.get(), c.stringsProvider.get()));
      } else if (arg0 instanceof RouteDetailsFragment) {
        RouteDetailsFragment fragment = (RouteDetailsFragment) arg0;
        RouteDetailsPresenterFactory module = new RouteDetailsPresenterFactory();
        RouteDetailsMembersInjector.injectPresenter(fragment, module.createItemMapper(c.appConfigProvider.get(), c.currencyFormatUtilsProvider.get(), c.stringsProvider.get(), c.dateFormatterProvider.get(), c.apiTemplateFormatterProvider.get(), new ContextColorResolver(c.application)));
        fragment.setPresenter(RouteDetailsPresenterFactory2.provideRouteDetailsPresenter(module, c.contractProvider.get(), c.timeslotsProvider.get(), c.stringsProvider.get(), c.manualAssignProvider.get(), fragment.presenterFactory, c.onboardingProvider.get(), c.session, HandlerFactory.provideHandler(), c.globalPushHandlerProvider.get()));
      } else if (arg0 instanceof ManualAssignFragment) {
        ManualAssignFragment fragment = (ManualAssignFragment) arg0;
        fragment.setPresenter(ManualAssignPresenterFactory2.provideManualAssignPresenter(new ManualAssignPresenterFactory(), c.manualAssignProvider.get(), c.stringsProvider.get()));
      }
    }
  }

  private static final class OrdersFragmentSubcomponentFactory implements OrdersFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrdersFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrdersFragmentSubcomponent create(OrdersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrdersFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrdersFragmentSubcomponentImpl implements OrdersFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<OrdersPresenter> presenterProvider;


    private OrdersFragmentSubcomponentImpl(DaggerAppComponent appComponent, OrdersFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = OrdersPresenterFactory2.create(new com.zenberel.delivery.ui.orders.root.OrdersPresenterFactory(), appComponent.reviewProposalPolicyProvider, appComponent.appConfigProvider, appComponent.migrationPopupStorageProvider, appComponent.currentCountryProvider, appComponent.infoPopupManagerProvider, appComponent.stringsProvider, appComponent.globalPushHandlerProvider, appComponent.orderListItemsProvider, appComponent.sessionProvider, appComponent.approvedStatusManagerProvider, appComponent.notificationsListProvider, appComponent.contractProvider, appComponent.orderSelectionProvider, InstanceFactory.create(arg0), new FlowRouterProvider(arg0), appComponent.mainHandlerProvider, appComponent.ordersScreenFactoryProvider);
    }

    @Override
    public void inject(OrdersFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      OrdersFragmentInjector.injectOrderPopupHandler(arg0, appComponent.orderPopupHandlerProvider.get());
    }
  }

  private static final class AvailableOrdersFragmentSubcomponentFactory implements AvailableOrdersFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AvailableOrdersFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AvailableOrdersFragmentSubcomponent create(AvailableOrdersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AvailableOrdersFragmentSubcomponentImpl implements AvailableOrdersFragmentSubcomponent {
    private final DaggerAppComponent appComponent;


    private AvailableOrdersFragmentSubcomponentImpl(DaggerAppComponent appComponent, AvailableOrdersFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AvailableOrdersFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      AvailableOrdersFragmentInjector.injectPresenter(arg0, AvailableOrdersPresenterFactory2.create(new AvailableOrdersPresenterFactory(), appComponent.appConfigProvider, appComponent.orderListItemsProvider, appComponent.stringsProvider, appComponent.sessionProvider, appComponent.clockProvider).get());
    }
  }

  private static final class AvailableOrdersListFragmentSubcomponentFactory implements AvailableOrdersListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AvailableOrdersListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AvailableOrdersListFragmentSubcomponent create(AvailableOrdersListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AvailableOrdersListFragmentSubcomponentImpl implements AvailableOrdersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;


    private AvailableOrdersListFragmentSubcomponentImpl(DaggerAppComponent appComponent, AvailableOrdersListFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AvailableOrdersListFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = AvailableOrdersListPresenterFactory2.create(new AvailableOrdersListPresenterFactory(), InstanceFactory.create(arg0), appComponent.appConfigProvider, appComponent.vehicleProvider, appComponent.orderListItemsProvider, appComponent.currentCountryProvider, appComponent.distanceFormatterProvider, appComponent.timeZoneProvider, appComponent.clockProvider, appComponent.dateFormatterProvider, appComponent.currencyFormatUtilsProvider, appComponent.stringsProvider, appComponent.apiTemplateFormatterProvider, appComponent.orderSelectionProvider).get();
    }
  }

  private static final class AvailableOrdersMapFragmentSubcomponentFactory implements AvailableOrdersMapFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AvailableOrdersMapFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AvailableOrdersMapFragmentSubcomponent create(AvailableOrdersMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersMapFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AvailableOrdersMapFragmentSubcomponentImpl implements AvailableOrdersMapFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<AvailableOrdersMapPresenter> presenterProvider;


    private AvailableOrdersMapFragmentSubcomponentImpl(DaggerAppComponent appComponent, AvailableOrdersMapFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = AvailableOrdersMapPresenterFactory.create(new AvailableOrdersMapPresenterProvider(), InstanceFactory.create(arg0), appComponent.orderListItemsProvider, appComponent.orderProvider, appComponent.orderBatchProvider, appComponent.regionProvider, appComponent.stringsProvider, appComponent.heatmapProvider, appComponent.countryProvider, appComponent.profileSettingsProvider, appComponent.sessionProvider, appComponent.availableOrdersMapPrefsProvider, appComponent.colorResolverProvider);
    }

    @Override
    public void inject(AvailableOrdersMapFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      AvailableOrdersMapFragmentInjector.setCurrencyFormatUtils(arg0, appComponent.currencyFormatUtilsProvider.get());
      AvailableOrdersMapFragmentInjector.setOrdersCoordinator(arg0, appComponent.orderActionPresenterProvider.get());
    }
  }

  private static final class ActiveOrdersListFragmentSubcomponentFactory implements ActiveOrdersListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ActiveOrdersListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActiveOrdersListFragmentSubcomponent create(ActiveOrdersListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActiveOrdersListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ActiveOrdersListFragmentSubcomponentImpl implements ActiveOrdersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;


    private ActiveOrdersListFragmentSubcomponentImpl(DaggerAppComponent appComponent, ActiveOrdersListFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ActiveOrdersListFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = ActiveOrdersListPresenterFactory2.create(new ActiveOrdersListPresenterFactory(), appComponent.orderListItemsProvider, appComponent.versionHistoryProvider, appComponent.appConfigProvider, appComponent.vehicleProvider, appComponent.currentCountryProvider, appComponent.distanceFormatterProvider, appComponent.timeZoneProvider, appComponent.clockProvider, appComponent.dateFormatterProvider, appComponent.currencyFormatUtilsProvider, appComponent.stringsProvider, appComponent.apiTemplateFormatterProvider).get();
    }
  }

  private static final class CompletedOrdersListFragmentSubcomponentFactory implements CompletedOrdersListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CompletedOrdersListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CompletedOrdersListFragmentSubcomponent create(CompletedOrdersListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CompletedOrdersListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CompletedOrdersListFragmentSubcomponentImpl implements CompletedOrdersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;


    private CompletedOrdersListFragmentSubcomponentImpl(DaggerAppComponent appComponent, CompletedOrdersListFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CompletedOrdersListFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = CompletedOrdersListPresenterFactory2.create(new CompletedOrdersListPresenterFactory(), appComponent.orderListItemsProvider, appComponent.orderProvider, appComponent.appConfigProvider, appComponent.currentCountryProvider, appComponent.apiTemplateFormatterProvider, appComponent.currencyFormatUtilsProvider, appComponent.distanceFormatterProvider, appComponent.dateFormatterProvider, appComponent.clockProvider, appComponent.stringsProvider, appComponent.sessionProvider).get();
    }
  }

  private static final class OrderFiltersSelectionFragmentSubcomponentFactory implements OrderFiltersSelectionFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderFiltersSelectionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderFiltersSelectionFragmentSubcomponent create(OrderFiltersSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderFiltersSelectionFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrderFiltersSelectionFragmentSubcomponentImpl implements OrderFiltersSelectionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;


    private OrderFiltersSelectionFragmentSubcomponentImpl(DaggerAppComponent appComponent, OrderFiltersSelectionFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderFiltersSelectionFragment arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = OrderFiltersSelectionPresenterFactory2.create(new OrderFiltersSelectionPresenterFactory(), InstanceFactory.create(arg0), appComponent.orderFilterProvider, appComponent.appConfigProvider, appComponent.currencyFormatUtilsProvider, appComponent.stringsProvider).get();
      OrderFiltersSelectionFragmentMembersInjector.injectCurrencyFormatter(arg0, appComponent.currencyFormatUtilsProvider.get());
    }
  }

  private static final class SingleTapBookingFragmentSubcomponentFactory implements SingleTapBookingFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SingleTapBookingFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SingleTapBookingFragmentSubcomponent create(SingleTapBookingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SingleTapBookingFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SingleTapBookingFragmentSubcomponentImpl implements SingleTapBookingFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SingleTapBookingPresenter> presenterProvider;


    private SingleTapBookingFragmentSubcomponentImpl(DaggerAppComponent appComponent, SingleTapBookingFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = SingleTapBookingPresenterFactory.create(appComponent.dateFormatterProvider, appComponent.chatServiceProvider, appComponent.stringsProvider, appComponent.singleTapBookingProvider);
    }

    @Override
    public void inject(SingleTapBookingFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class OrderBatchDetailsFragmentSubcomponentFactory implements OrderBatchDetailsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderBatchDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderBatchDetailsFragmentSubcomponent create(OrderBatchDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderBatchDetailsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrderBatchDetailsFragmentSubcomponentImpl implements OrderBatchDetailsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<OrderBatchDetailsPresenter> presenterProvider;

    private OrderBatchDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent, OrderBatchDetailsFragment arg0) {
      this.appComponent = appComponent;
      OrderBatchDetailsModule module = new OrderBatchDetailsModule();
      this.presenterProvider = OrderBatchDetailsPresenterFactory.create(module, InstanceFactory.create(arg0), appComponent.orderBatchProvider, appComponent.orderListItemsProvider, appComponent.versionHistoryProvider, appComponent.appConfigProvider, OrderBatchDetailsProviderFactory.create(module, InstanceFactory.create(arg0)), appComponent.timeZoneProvider, appComponent.dateFormatterProvider, appComponent.currencyFormatUtilsProvider, appComponent.stringsProvider, appComponent.apiTemplateFormatterProvider, appComponent.clockProvider);
    }

    @Override
    public void inject(OrderBatchDetailsFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = presenterProvider.get();
    }
  }

  private static final class OrderBatchDetailsMapFragmentSubcomponentFactory implements OrderBatchDetailsMapFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderBatchDetailsMapFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderBatchDetailsMapFragmentSubcomponent create(OrderBatchDetailsMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderBatchDetailsMapFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrderBatchDetailsMapFragmentSubcomponentImpl implements OrderBatchDetailsMapFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<OrderBatchDetailsMapPresenter> presenterProvider;

    private OrderBatchDetailsMapFragmentSubcomponentImpl(DaggerAppComponent appComponent, OrderBatchDetailsMapFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = OrderBatchDetailsMapPresenterFactory2.create(new OrderBatchDetailsMapPresenterFactory(), InstanceFactory.create(arg0), appComponent.orderBatchProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(OrderBatchDetailsMapFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = presenterProvider.get();
      OrderBatchDetailsMapFragmentInjector.injectAppConfig(arg0, appComponent.appConfigProvider.get());
      OrderBatchDetailsMapFragmentInjector.injectMapHelper(arg0, appComponent.navigatorSettingsProvider.get());
      OrderBatchDetailsMapFragmentInjector.injectRegion(arg0, appComponent.regionProvider.get());
    }
  }

  private static final class AbandonOrderBatchFragmentSubcomponentFactory implements AbandonOrderBatchFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AbandonOrderBatchFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbandonOrderBatchFragmentSubcomponent create(AbandonOrderBatchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AbandonOrderBatchFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AbandonOrderBatchFragmentSubcomponentImpl implements AbandonOrderBatchFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<AbandonOrderBatchPresenter> presenterProvider;

    private AbandonOrderBatchFragmentSubcomponentImpl(DaggerAppComponent appComponent, AbandonOrderBatchFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = AbandonOrderBatchPresenterFactory2.create(new AbandonOrderBatchPresenterFactory(), InstanceFactory.create(arg0), appComponent.orderBatchProvider, appComponent.currencyFormatUtilsProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(AbandonOrderBatchFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = presenterProvider.get();
    }
  }

  private static final class OrderPopupActivitySubcomponentFactory implements OrderPopupActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private OrderPopupActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderPopupActivitySubcomponent create(OrderPopupActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderPopupActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class OrderPopupActivitySubcomponentImpl implements OrderPopupActivitySubcomponent {
    private final DaggerAppComponent appComponent;


    private OrderPopupActivitySubcomponentImpl(DaggerAppComponent appComponent, OrderPopupActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(OrderPopupActivity arg0) {
      arg0.handler = appComponent.orderPopupHandlerProvider.get();
      arg0.manager = appComponent.session;
      arg0.colors = appComponent.colorResolverProvider.get();
      arg0.strings = appComponent.stringsProvider.get();
      arg0.appConfigProvider = appComponent.appConfigProvider.get();
      arg0.currencyFormatProvider = appComponent.currencyFormatProvider.get();
      arg0.distanceFormatter = appComponent.distanceFormatterProvider.get();
      arg0.orderPopupProvider = appComponent.orderPopupSourceProvider.get();
      arg0.systemNotificationsManager = appComponent.orderPopupNotifierProvider.get();
      arg0.clock = appComponent.clockProvider.get();
      arg0.apiTemplateFormatter = appComponent.apiTemplateFormatterProvider.get();
    }
  }

  private static final class TaxiHomeFragmentSubcomponentFactory implements TaxiHomeFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TaxiHomeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiHomeFragmentSubcomponent create(TaxiHomeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxiHomeFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxiHomeFragmentSubcomponentImpl implements TaxiHomeFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TaxiHomePresenter> presenterProvider;


    private TaxiHomeFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxiHomeFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = TaxiHomePresenterFactory2.create(new TaxiHomePresenterFactory(), appComponent.sessionProvider, appComponent.heatmapProvider, new FlowRouterProvider(arg0), appComponent.locationProvider, appComponent.regionProvider, appComponent.stringsProvider, appComponent.courierProvider, appComponent.orderListItemsProvider, appComponent.taxiHomePrefsProvider, appComponent.colorResolverProvider);
    }

    @Override
    public void inject(TaxiHomeFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class TaxiTabsFragmentSubcomponentFactory implements TaxiTabsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TaxiTabsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiTabsFragmentSubcomponent create(TaxiTabsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxiTabsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxiTabsFragmentSubcomponentImpl implements TaxiTabsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TaxiTabsPresenter> presenterProvider;


    private TaxiTabsFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxiTabsFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = TaxiTabsPresenterFactory2.create(new TaxiTabsPresenterFactory(), appComponent.sessionProvider, new FlowRouterProvider(arg0), appComponent.orderListItemsProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(TaxiTabsFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class TaxiAutoAssignFragmentSubcomponentFactory implements TaxiAutoAssignFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TaxiAutoAssignFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiAutoAssignFragmentSubcomponent create(TaxiAutoAssignFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxiAutoAssignFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxiAutoAssignFragmentSubcomponentImpl implements TaxiAutoAssignFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TaxiAutoAssignPresenter> presenterProvider;


    private TaxiAutoAssignFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxiAutoAssignFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = TaxiAutoAssignPresenterFactory2.create(new TaxiAutoAssignPresenterFactory(), appComponent.courierProvider, new FlowRouterProvider(arg0), appComponent.stringsProvider);
    }

    @Override
    public void inject(TaxiAutoAssignFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class FirebaseNotificationServiceSubcomponentFactory implements FirebaseNotificationServiceSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private FirebaseNotificationServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseNotificationServiceSubcomponent create(FirebaseNotificationService arg0) {
      Preconditions.checkNotNull(arg0);
      return new FirebaseNotificationServiceSubcomponentImpl(appComponent);
    }
  }

  private static final class FirebaseNotificationServiceSubcomponentImpl implements FirebaseNotificationServiceSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<NotificationServicePresenter> presenterProvider;

    private FirebaseNotificationServiceSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      this.presenterProvider = NotificationServicePresenterFactory.create(InstanceFactory.create(new NotificationServiceFactory<FirebaseNotificationService>() { }), appComponent.contractProvider, appComponent.cancellationMessageProvider, appComponent.screenNotificationHandlerProvider, appComponent.orderPopupHandlerProvider, appComponent.appConfigProvider, appComponent.selfEmployedProvider, appComponent.orderListItemsProvider, appComponent.orderProvider, appComponent.appReviewStateProvider, appComponent.globalPushHandlerProvider, appComponent.stringsProvider, appComponent.clockProvider, appComponent.sessionProvider);
    }

    @Override
    public void inject(FirebaseNotificationService arg0) {
      FirebaseNotificationServiceInjector.injectAnalytics(arg0, appComponent.chatServiceProvider.get());
      FirebaseNotificationServiceInjector.injectCountry(arg0, appComponent.currentCountryProvider.get());
      FirebaseNotificationServiceInjector.injectPresenter(arg0, presenterProvider.get());
      FirebaseNotificationServiceInjector.injectTokenProvider(arg0, appComponent.pushTokenProvider.get());
    }
  }

  /**
   * Hands a screen the router of its flow, looked up when the presenter is created, since the
   * fragment is attached to its parent by then.
   */
  private static final class WaitingPageFragmentSubcomponentFactory implements WaitingPageFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingPageFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingPageFragmentSubcomponent create(WaitingPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPageFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingPageFragmentSubcomponentImpl implements WaitingPageFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WaitingPageFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingPageFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaitingPageFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setPresenter(WaitingPagePresenterFactory2.createPresenter(new WaitingPagePresenterFactory(), appComponent.sessionProvider.get(), appComponent.waitingPageProvider.get()));
    }
  }

  private static final class WaitingForApprovalFragmentSubcomponentFactory implements WaitingForApprovalFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingForApprovalFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingForApprovalFragmentSubcomponent create(WaitingForApprovalFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingForApprovalFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingForApprovalFragmentSubcomponentImpl implements WaitingForApprovalFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<WaitingForApprovalPresenter> presenterProvider;

    private WaitingForApprovalFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingForApprovalFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = WaitingForApprovalPresenterFactory.create(new WaitingForApprovalPresenterProvider(), appComponent.waitingPageProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(WaitingForApprovalFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class ResubmitRequisitesFragmentSubcomponentFactory implements ResubmitRequisitesFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ResubmitRequisitesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResubmitRequisitesFragmentSubcomponent create(ResubmitRequisitesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ResubmitRequisitesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ResubmitRequisitesFragmentSubcomponentImpl implements ResubmitRequisitesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<ResubmitRequisitesPresenter> presenterProvider;

    private ResubmitRequisitesFragmentSubcomponentImpl(DaggerAppComponent appComponent, ResubmitRequisitesFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = ResubmitRequisitesPresenterFactory2.create(new ResubmitRequisitesPresenterFactory(), appComponent.waitingPageProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(ResubmitRequisitesFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class RegistrationApprovedFragmentSubcomponentFactory implements RegistrationApprovedFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationApprovedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationApprovedFragmentSubcomponent create(RegistrationApprovedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationApprovedFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationApprovedFragmentSubcomponentImpl implements RegistrationApprovedFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RegistrationApprovedPresenter> presenterProvider;

    private RegistrationApprovedFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationApprovedFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = RegistrationApprovedPresenterFactory2.create(new RegistrationApprovedPresenterFactory(), appComponent.waitingPageProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(RegistrationApprovedFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class RegistrationFailedFragmentSubcomponentFactory implements RegistrationFailedFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationFailedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationFailedFragmentSubcomponent create(RegistrationFailedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationFailedFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationFailedFragmentSubcomponentImpl implements RegistrationFailedFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RegistrationFailedPresenter> presenterProvider;

    private RegistrationFailedFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationFailedFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = RegistrationFailedPresenterFactory.create(new com.zenberel.delivery.ui.waiting_page.failed.PresenterFactory(), appComponent.waitingPageProvider);
    }

    @Override
    public void inject(RegistrationFailedFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class BannedFragmentSubcomponentFactory implements BannedFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private BannedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BannedFragmentSubcomponent create(BannedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BannedFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class BannedFragmentSubcomponentImpl implements BannedFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<BannedPresenter> presenterProvider;

    private BannedFragmentSubcomponentImpl(DaggerAppComponent appComponent, BannedFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = BannedPresenterFactory2.create(new BannedPresenterFactory(), appComponent.appConfigProvider, appComponent.currencyFormatUtilsProvider, appComponent.dateFormatterProvider, appComponent.sessionProvider, appComponent.stringsProvider, appComponent.waitingPageProvider);
    }

    @Override
    public void inject(BannedFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      BannedFragmentMembersInjector.injectDependency(arg0, appComponent.chatServiceProvider.get());
    }
  }

  private static final class CompletedOrdersFragmentSubcomponentFactory implements CompletedOrdersFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CompletedOrdersFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CompletedOrdersFragmentSubcomponent create(CompletedOrdersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CompletedOrdersFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CompletedOrdersFragmentSubcomponentImpl implements CompletedOrdersFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private CompletedOrdersFragmentSubcomponentImpl(DaggerAppComponent appComponent, CompletedOrdersFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CompletedOrdersFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class WaitingPagePhotoRequisiteFragmentSubcomponentFactory implements WaitingPagePhotoRequisiteFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingPagePhotoRequisiteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingPagePhotoRequisiteFragmentSubcomponent create(WaitingPagePhotoRequisiteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPagePhotoRequisiteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingPagePhotoRequisiteFragmentSubcomponentImpl implements WaitingPagePhotoRequisiteFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WaitingPagePhotoRequisiteFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingPagePhotoRequisiteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaitingPagePhotoRequisiteFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setWaitingPageProvider(appComponent.waitingPageProvider.get());
    }
  }

  private static final class WaitingPageFileRequisiteFragmentSubcomponentFactory implements WaitingPageFileRequisiteFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingPageFileRequisiteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingPageFileRequisiteFragmentSubcomponent create(WaitingPageFileRequisiteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPageFileRequisiteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingPageFileRequisiteFragmentSubcomponentImpl implements WaitingPageFileRequisiteFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WaitingPageFileRequisiteFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingPageFileRequisiteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaitingPageFileRequisiteFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setWaitingPageProvider(appComponent.waitingPageProvider.get());
    }
  }

  private static final class WaitingPageTextRequisiteFragmentSubcomponentFactory implements WaitingPageTextRequisiteFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingPageTextRequisiteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingPageTextRequisiteFragmentSubcomponent create(WaitingPageTextRequisiteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPageTextRequisiteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingPageTextRequisiteFragmentSubcomponentImpl implements WaitingPageTextRequisiteFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WaitingPageTextRequisiteFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingPageTextRequisiteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaitingPageTextRequisiteFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setWaitingPageProvider(appComponent.waitingPageProvider.get());
    }
  }

  private static final class WaitingPageBooleanRequisiteFragmentSubcomponentFactory implements WaitingPageBooleanRequisiteFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WaitingPageBooleanRequisiteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WaitingPageBooleanRequisiteFragmentSubcomponent create(WaitingPageBooleanRequisiteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPageBooleanRequisiteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WaitingPageBooleanRequisiteFragmentSubcomponentImpl implements WaitingPageBooleanRequisiteFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WaitingPageBooleanRequisiteFragmentSubcomponentImpl(DaggerAppComponent appComponent, WaitingPageBooleanRequisiteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaitingPageBooleanRequisiteFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setWaitingPageProvider(appComponent.waitingPageProvider.get());
    }
  }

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
      arg0.currencyFormatUtils = appComponent.currencyFormatUtilsProvider.get();
    }
  }

  private static final class ProfileSettingsFragmentSubcomponentFactory implements ProfileSettingsSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsSubcomponent create(ProfileSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileSettingsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingsFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      ProfileSettingsFragmentMembersInjector.injectPresenter(arg0, CreateProfileSettingsPresenterFactory.provideProfileSettingsPresenter(new ProfileSettingsPresenterFactory(), appComponent.appConfigProvider.get(), appComponent.session, appComponent.profileSettingsProvider.get(), appComponent.regionProvider.get(), appComponent.stringsProvider.get(), appComponent.navigatorSettingsProvider.get()));
    }
  }

  private static final class ProfileSettingSectionEditFragmentSubcomponentFactory implements ProfileSettingSectionEditFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingSectionEditFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingSectionEditFragmentSubcomponent create(ProfileSettingSectionEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingSectionEditFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileSettingSectionEditFragmentSubcomponentImpl implements ProfileSettingSectionEditFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingSectionEditFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileSettingSectionEditFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingSectionEditFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      ProfileSettingSectionEditFragmentInjector.setSettingsModel(arg0, appComponent.session);
      ProfileSettingSectionEditFragmentInjector.setProfileSettingsProvider(arg0, appComponent.profileSettingsProvider.get());
      ProfileSettingSectionEditFragmentInjector.setStringResources(arg0, appComponent.stringsProvider.get());
    }
  }

  private static final class RegistrationFormFragmentSubcomponentFactory implements RegistrationFormFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationFormFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationFormFragmentSubcomponent create(RegistrationFormFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationFormFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationFormFragmentSubcomponentImpl implements RegistrationFormFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RegistrationFormPresenter> presenterProvider;

    private RegistrationFormFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationFormFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = RegistrationFormFragmentPresenterFactory.create(new RegistrationFormPresenterProvider(), appComponent.regionProvider, appComponent.registrationFormProvider, appComponent.phoneFormatterProvider, appComponent.stringsProvider, new FlowRouterProvider(arg0), InstanceFactory.create(arg0), RegistrationFactory.create(appComponent.navigationModule), appComponent.sessionProvider);
    }

    @Override
    public void inject(RegistrationFormFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      RegistrationFormFragmentMembersInjector.injectSession(arg0, appComponent.session);
    }
  }

  private static final class RegistrationStepFragmentSubcomponentFactory implements RegistrationStepFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationStepFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationStepFragmentSubcomponent create(RegistrationStepFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationStepFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationStepFragmentSubcomponentImpl implements RegistrationStepFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<RegistrationForm> formProvider;

    private final Provider<RegistrationFormStep> stepProvider;

    private final Provider<RegistrationStepPresenter> presenterProvider;

    private RegistrationStepFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationStepFragment arg0) {
      this.appComponent = appComponent;
      RegistrationStepModule module = new RegistrationStepModule();
      this.formProvider = () -> module.provideRegistrationForm(appComponent.registrationFormProvider.get());
      this.stepProvider = RegistrationStepFactory.create(module, InstanceFactory.create(arg0), formProvider);
      this.presenterProvider = RegistrationStepPresenterFactory.create(module, formProvider, stepProvider, RegistrationStepFormPresenterFactory.create(module, InstanceFactory.create(arg0)), appComponent.abTestingProvider, appComponent.appConfigProvider, appComponent.stringsProvider);
    }

    @Override
    public void inject(RegistrationStepFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
      RegistrationStepFragmentMembersInjector.injectForm(arg0, formProvider.get());
      RegistrationStepFragmentMembersInjector.injectStep(arg0, stepProvider.get());
    }
  }

  private static final class RegistrationRegionFieldFragmentSubcomponentFactory implements RegistrationRegionFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationRegionFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationRegionFieldFragmentSubcomponent create(RegistrationRegionFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationRegionFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationRegionFieldFragmentSubcomponentImpl implements RegistrationRegionFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegistrationRegionFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationRegionFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationRegionFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setProvider(appComponent.regionProvider.get());
    }
  }

  private static final class BirthdayFieldFragmentSubcomponentFactory implements BirthdayFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private BirthdayFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BirthdayFieldFragmentSubcomponent create(BirthdayFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BirthdayFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class BirthdayFieldFragmentSubcomponentImpl implements BirthdayFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private BirthdayFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, BirthdayFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(BirthdayFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class RegistrationImageFieldFragmentSubcomponentFactory implements RegistrationImageFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationImageFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationImageFieldFragmentSubcomponent create(RegistrationImageFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationImageFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationImageFieldFragmentSubcomponentImpl implements RegistrationImageFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegistrationImageFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationImageFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationImageFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class RegistrationBankAccountFieldFragmentSubcomponentFactory implements RegistrationBankAccountFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationBankAccountFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationBankAccountFieldFragmentSubcomponent create(RegistrationBankAccountFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationBankAccountFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationBankAccountFieldFragmentSubcomponentImpl implements RegistrationBankAccountFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegistrationBankAccountFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationBankAccountFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationBankAccountFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setBankProvider(appComponent.bankProvider.get());
    }
  }

  private static final class RegistrationPromoCodeFieldFragmentSubcomponentFactory implements RegistrationPromoCodeFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationPromoCodeFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationPromoCodeFieldFragmentSubcomponent create(RegistrationPromoCodeFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationPromoCodeFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationPromoCodeFieldFragmentSubcomponentImpl implements RegistrationPromoCodeFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegistrationPromoCodeFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationPromoCodeFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationPromoCodeFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setPromoCodeProvider(PromoProviderFactory.proxyProvide(new PromoCodeProviderFactory(), appComponent.apiCreatorProvider.get(), appComponent.application));
    }
  }

  private static final class RegistrationTransportTypeFieldFragmentSubcomponentFactory implements RegistrationTransportTypeFieldFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationTransportTypeFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationTransportTypeFieldFragmentSubcomponent create(RegistrationTransportTypeFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationTransportTypeFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegistrationTransportTypeFieldFragmentSubcomponentImpl implements RegistrationTransportTypeFieldFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegistrationTransportTypeFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegistrationTransportTypeFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationTransportTypeFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.setVehicleProvider(appComponent.vehicleProvider.get());
    }
  }

  private static final class ProfileSettingsFullNameFieldFragmentSubcomponentFactory implements ProfileSettingsFullNameFieldSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsFullNameFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsFullNameFieldSubcomponent create(ProfileSettingsFullNameFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFullNameFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileSettingsFullNameFieldFragmentSubcomponentImpl implements ProfileSettingsFullNameFieldSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsFullNameFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileSettingsFullNameFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingsFullNameFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.profileSettingsProvider = appComponent.profileSettingsProvider.get();
    }
  }

  private static final class ProfileSettingsPhotoFieldFragmentSubcomponentFactory implements ProfileSettingsPhotoFieldSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsPhotoFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsPhotoFieldSubcomponent create(ProfileSettingsPhotoFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsPhotoFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileSettingsPhotoFieldFragmentSubcomponentImpl implements ProfileSettingsPhotoFieldSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsPhotoFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileSettingsPhotoFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingsPhotoFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class TextFieldFragmentSubcomponentFactory implements ProfileSettingsPersonalBlockSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TextFieldFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsPersonalBlockSubcomponent create(TextFieldFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TextFieldFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TextFieldFragmentSubcomponentImpl implements ProfileSettingsPersonalBlockSubcomponent {
    private final DaggerAppComponent appComponent;

    private TextFieldFragmentSubcomponentImpl(DaggerAppComponent appComponent, TextFieldFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TextFieldFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class UploadPhotoFragmentSubcomponentFactory implements PhotoUploadFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private UploadPhotoFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PhotoUploadFragmentSubcomponent create(UploadPhotoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadPhotoFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class UploadPhotoFragmentSubcomponentImpl implements PhotoUploadFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private UploadPhotoFragmentSubcomponentImpl(DaggerAppComponent appComponent, UploadPhotoFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(UploadPhotoFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = new UploadPhotoPresenterFactory().createPresenter(arg0, appComponent.session, appComponent.profileSettingsProvider.get(), appComponent.stringsProvider.get());
    }
  }

  private static final class UploadFileFragmentSubcomponentFactory implements FileUploadFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private UploadFileFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FileUploadFragmentSubcomponent create(UploadFileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadFileFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class UploadFileFragmentSubcomponentImpl implements FileUploadFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private UploadFileFragmentSubcomponentImpl(DaggerAppComponent appComponent, UploadFileFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(UploadFileFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = new UploadFilePresenterFactory().create(arg0, appComponent.session, appComponent.profileSettingsProvider.get(), appComponent.stringsProvider.get());
    }
  }

  private static final class BalanceFragmentSubcomponentFactory implements BalanceFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private BalanceFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceFragmentSubcomponent create(BalanceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BalanceFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class BalanceFragmentSubcomponentImpl implements BalanceFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private BalanceFragmentSubcomponentImpl(DaggerAppComponent appComponent, BalanceFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(BalanceFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      BalancePresenterFactory module = new BalancePresenterFactory();
      arg0.presenter = module.providePresenter(module.provideBalances(arg0), appComponent.currencyFormatUtilsProvider.get());
    }
  }

  private static final class TransactionsFragmentSubcomponentFactory implements TransactionsFragmentSubcomponent.TransactionsFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private TransactionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TransactionsFragmentSubcomponent create(TransactionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TransactionsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TransactionsFragmentSubcomponentImpl implements TransactionsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private TransactionsFragmentSubcomponentImpl(DaggerAppComponent appComponent, TransactionsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TransactionsFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      TransactionsFragmentModule module = new TransactionsFragmentModule();
      arg0.presenter = module.providePresenter(module.provideParameters(arg0), appComponent.balanceProvider.get(), appComponent.currencyFormatUtilsProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.stringsProvider.get());
    }
  }

  private static final class CourierStatisticsFragmentSubcomponentFactory implements CourierStatisticsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CourierStatisticsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CourierStatisticsFragmentSubcomponent create(CourierStatisticsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CourierStatisticsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CourierStatisticsFragmentSubcomponentImpl implements CourierStatisticsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<CourierStatisticsStore> storeProvider;

    private CourierStatisticsFragmentSubcomponentImpl(DaggerAppComponent appComponent, CourierStatisticsFragment arg0) {
      this.appComponent = appComponent;
      this.storeProvider = CourierStatisticsPresenterFactory.create(new CourierStatisticsPresentationModule(), InstanceFactory.create(arg0), appComponent.courierProvider, appComponent.courierStatisticsProvider, appComponent.currencyFormatProvider, appComponent.apiTemplateFormatterProvider, appComponent.dateFormatterProvider, new FlowRouterProvider(arg0), appComponent.stringsProvider);
    }

    @Override
    public void inject(CourierStatisticsFragment arg0) {
      TeaFragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      TeaFragmentMembersInjector.injectStoreProvider(arg0, storeProvider);
    }
  }

  private static final class PromoCodeFragmentSubcomponentFactory implements PromoCodeSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PromoCodeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromoCodeSubcomponent create(PromoCodeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PromoCodeFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PromoCodeFragmentSubcomponentImpl implements PromoCodeSubcomponent {
    private final DaggerAppComponent appComponent;

    private PromoCodeFragmentSubcomponentImpl(DaggerAppComponent appComponent, PromoCodeFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PromoCodeFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      PromoCodePresenterFactory module = new PromoCodePresenterFactory();
      arg0.presenter = module.createPresenter(PromoProviderFactory.proxyProvide(new PromoCodeProviderFactory(), appComponent.apiCreatorProvider.get(), appComponent.application), appComponent.appConfigProvider.get(), module.createClipboardProvider(arg0), appComponent.stringsProvider.get(), appComponent.session);
    }
  }

  private static final class RegionFragmentSubcomponentFactory implements ProfileSettingsTaxBlockSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsTaxBlockSubcomponent create(RegionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegionFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegionFragmentSubcomponentImpl implements ProfileSettingsTaxBlockSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegionFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegionFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegionFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.country = appComponent.currentCountryProvider.get();
    }
  }

  private static final class RegionListFragmentSubcomponentFactory implements RegionListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RegionListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegionListFragmentSubcomponent create(RegionListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegionListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RegionListFragmentSubcomponentImpl implements RegionListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RegionListFragmentSubcomponentImpl(DaggerAppComponent appComponent, RegionListFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegionListFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = RegionListPresenterFactory.provideRegionListPresenter(new RegionPresenterFactory(), arg0, appComponent.countryProvider.get(), appComponent.regionProvider.get(), appComponent.orderListItemsProvider.get(), appComponent.stringsProvider.get());
    }
  }

  private static final class ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory implements ProfileSettingsDefaultNavigatorSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsDefaultNavigatorSubcomponent create(ProfileSettingsDefaultNavigatorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl implements ProfileSettingsDefaultNavigatorSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileSettingsDefaultNavigatorFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingsDefaultNavigatorFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      ProfileSettingsDefaultNavigatorFragmentInjector.setNavigatorProvider(arg0, appComponent.navigatorSettingsProvider.get());
    }
  }

  private static final class TopUpBalanceActivitySubcomponentFactory implements TopUpBalanceActivitySubcomponent.TopUpBalanceActivitySubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private TopUpBalanceActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TopUpBalanceActivitySubcomponent create(TopUpBalanceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TopUpBalanceActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class TopUpBalanceActivitySubcomponentImpl implements TopUpBalanceActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private TopUpBalanceActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TopUpBalanceActivity arg0) {
      arg0.appConfigProvider = appComponent.appConfigProvider.get();
    }
  }

  private static final class TopUpParametersFragmentSubcomponentFactory implements TopUpParametersFragmentSubcomponent.TopUpParametersFragmentSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private TopUpParametersFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TopUpParametersFragmentSubcomponent create(TopUpParametersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TopUpParametersFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class TopUpParametersFragmentSubcomponentImpl implements TopUpParametersFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private TopUpParametersFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TopUpParametersFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = TopUpParametersPresenterFactory2.createPresenter(new TopUpParametersPresenterFactory(), appComponent.appConfigProvider.get(), appComponent.currencyFormatUtilsProvider.get(), appComponent.stringsProvider.get(), appComponent.sessionProvider.get(), appComponent.profileSettingsProvider.get());
      TopUpParametersMembersInjector.injectCurrencyFormatUtils(arg0, appComponent.currencyFormatUtilsProvider.get());
    }
  }

  private static final class PaymentPageFragmentSubcomponentFactory implements PaymentPageFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PaymentPageFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaymentPageFragmentSubcomponent create(PaymentPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PaymentPageFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class PaymentPageFragmentSubcomponentImpl implements PaymentPageFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PaymentPageFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PaymentPageFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = PaymentPagePresenterFactory2.createPresenter(new PaymentPagePresenterFactory(), TopUpServiceFactory.proxyProvideTopUpService(new TopUpBalanceProviderFactory(), appComponent.apiCreatorProvider.get()), arg0, appComponent.stringsProvider.get());
    }
  }

  private static final class ProfileSettingsBankSelectorFragmentSubcomponentFactory implements ProfileSettingsBankSelectorSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsBankSelectorFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileSettingsBankSelectorSubcomponent create(ProfileSettingsBankSelectorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsBankSelectorFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class ProfileSettingsBankSelectorFragmentSubcomponentImpl implements ProfileSettingsBankSelectorSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileSettingsBankSelectorFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileSettingsBankSelectorFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class BankSelectorFragmentSubcomponentFactory implements BankSelectorFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private BankSelectorFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BankSelectorFragmentSubcomponent create(BankSelectorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BankSelectorFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class BankSelectorFragmentSubcomponentImpl implements BankSelectorFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private BankSelectorFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(BankSelectorFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.presenter = BankSelectorPresenterFactory2.create(new BankSelectorPresenterFactory(), appComponent.bankProvider.get(), appComponent.sessionProvider.get());
      BankSelectorFragmentInjector.injectMember(arg0, appComponent.sessionProvider.get());
    }
  }

  private static final class SelectVehicleActivitySubcomponentFactory implements SelectVehicleActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectVehicleActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectVehicleActivitySubcomponent create(SelectVehicleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectVehicleActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class SelectVehicleActivitySubcomponentImpl implements SelectVehicleActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SelectVehicleActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SelectVehicleActivity arg0) {
      SelectVehicleActivityInjector.setAppConfig(arg0, appComponent.appConfigProvider.get());
    }
  }

  private static final class SelectVehicleTypeFragmentSubcomponentFactory implements SelectVehicleTypeSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectVehicleTypeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectVehicleTypeSubcomponent create(SelectVehicleTypeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectVehicleTypeFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class SelectVehicleTypeFragmentSubcomponentImpl implements SelectVehicleTypeSubcomponent {
    private final DaggerAppComponent appComponent;

    private SelectVehicleTypeFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SelectVehicleTypeFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.vehicleProvider = appComponent.vehicleProvider.get();
      arg0.appConfigProvider = appComponent.appConfigProvider.get();
    }
  }

  private static final class SelectVehicleModelFragmentSubcomponentFactory implements SelectVehicleModelSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectVehicleModelFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelectVehicleModelSubcomponent create(SelectVehicleModelFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectVehicleModelFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class SelectVehicleModelFragmentSubcomponentImpl implements SelectVehicleModelSubcomponent {
    private final DaggerAppComponent appComponent;

    private SelectVehicleModelFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SelectVehicleModelFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      arg0.vehicleProvider = appComponent.vehicleProvider.get();
      arg0.appConfigProvider = appComponent.appConfigProvider.get();
    }
  }

  private static final class SelectVehicleNumberFragmentSubcomponentFactory implements VehicleSelectionHostSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelectVehicleNumberFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleSelectionHostSubcomponent create(SelectVehicleNumberFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectVehicleNumberFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class SelectVehicleNumberFragmentSubcomponentImpl implements VehicleSelectionHostSubcomponent {
    private final DaggerAppComponent appComponent;

    private SelectVehicleNumberFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SelectVehicleNumberFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      SelectVehicleNumberFragmentInjector.setAppConfig(arg0, appComponent.appConfigProvider.get());
      SelectVehicleNumberFragmentInjector.setCountry(arg0, appComponent.currentCountryProvider.get());
      SelectVehicleNumberFragmentInjector.setCourierModel(arg0, appComponent.sessionProvider.get());
      SelectVehicleNumberFragmentInjector.setVehicleRepository(arg0, appComponent.vehicleProvider.get());
    }
  }

  private static final class SelfieFragmentSubcomponentFactory implements SelfieSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelfieFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfieSubcomponent create(SelfieFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfieFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class SelfieFragmentSubcomponentImpl implements SelfieSubcomponent {
    private final DaggerAppComponent appComponent;

    private SelfieFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SelfieFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      SelfieFragmentMembersInjector.injectProfileSettingsProvider(arg0, appComponent.profileSettingsProvider.get());
      SelfieFragmentMembersInjector.injectStrings(arg0, appComponent.stringsProvider.get());
    }
  }

  private static final class NavigatorSelectDialogSubcomponentFactory implements NavigatorSelectDialogSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private NavigatorSelectDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigatorSelectDialogSubcomponent create(NavigatorSelectDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigatorSelectDialogSubcomponentImpl(appComponent);
    }
  }

  private static final class NavigatorSelectDialogSubcomponentImpl implements NavigatorSelectDialogSubcomponent {
    private final DaggerAppComponent appComponent;

    private NavigatorSelectDialogSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigatorSelectDialog arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      NavigatorTargetInjector.injectNavigator(arg0, appComponent.navigatorSettingsProvider.get());
    }
  }

  private static final class NavigatorProposalDialogSubcomponentFactory implements NavigatorSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private NavigatorProposalDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigatorSubcomponent create(NavigatorProposalDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigatorProposalDialogSubcomponentImpl(appComponent);
    }
  }

  private static final class NavigatorProposalDialogSubcomponentImpl implements NavigatorSubcomponent {
    private final DaggerAppComponent appComponent;

    private NavigatorProposalDialogSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigatorProposalDialog arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      NavigatorFragmentInjector.injectNavigator(arg0, appComponent.navigatorSettingsProvider.get());
    }
  }

  private static final class LatenessDialogSubcomponentFactory implements ServiceSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LatenessDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceSubcomponent create(LatenessDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new LatenessDialogSubcomponentImpl(appComponent);
    }
  }

  private static final class LatenessDialogSubcomponentImpl implements ServiceSubcomponent {
    private final DaggerAppComponent appComponent;

    private LatenessDialogSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LatenessDialog arg0) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class InvisibleMileGalleryActivitySubcomponentFactory implements InvisibleMileGalleryActivitySubcomponent.Builder {
    @Override
    public InvisibleMileGalleryActivitySubcomponent create(InvisibleMileGalleryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InvisibleMileGalleryActivitySubcomponentImpl();
    }
  }

  private static final class InvisibleMileGalleryActivitySubcomponentImpl implements InvisibleMileGalleryActivitySubcomponent {
    @Override
    public void inject(InvisibleMileGalleryActivity arg0) {
    }
  }

  private static final class InstructionsFragmentSubcomponentFactory implements ActivityInjectorSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private InstructionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityInjectorSubcomponent create(InstructionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstructionsFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class InstructionsFragmentSubcomponentImpl implements ActivityInjectorSubcomponent {
    private final DaggerAppComponent appComponent;

    private InstructionsFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(InstructionsFragment arg0) {
      DaggerFragment_MembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      OrderDetailsTabFragmentInjector.injectOrder(arg0, appComponent.orderProvider.get());
      arg0.codPaymentProvider = appComponent.codPaymentProvider.get();
      arg0.onboardingManager = appComponent.onboardingProvider.get();
      arg0.deliveryConfig = appComponent.session;
    }
  }

  private static final class SelfEmployedFlowFragmentSubcomponentFactory implements SelfEmployedFlowSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelfEmployedFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfEmployedFlowSubcomponent create(SelfEmployedFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfEmployedFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelfEmployedFlowFragmentSubcomponentImpl implements SelfEmployedFlowSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelfEmployedFlowPresenter> presenterProvider;

    private SelfEmployedFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent, SelfEmployedFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new SelfEmployedPresenterFactory().createPresenter(arg0, appComponent.session, SelfEmployedFactory.provideSelfEmployed(appComponent.navigationModule));
    }

    @Override
    public void inject(SelfEmployedFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelfEmployedRegistrationFlowFragmentSubcomponentFactory implements SelfEmployedRegistrationFlowSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelfEmployedRegistrationFlowFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfEmployedRegistrationFlowSubcomponent create(SelfEmployedRegistrationFlowFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfEmployedRegistrationFlowFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelfEmployedRegistrationFlowFragmentSubcomponentImpl implements SelfEmployedRegistrationFlowSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelfEmployedRegistrationFlowPresenter> presenterProvider;

    private SelfEmployedRegistrationFlowFragmentSubcomponentImpl(DaggerAppComponent appComponent, SelfEmployedRegistrationFlowFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new PresenterProvider().providePresenter(arg0, appComponent.selfEmployedProvider.get(), appComponent.session, SelfEmployedRegistrationFactory.provideSelfEmployedRegistration(appComponent.navigationModule));
    }

    @Override
    public void inject(SelfEmployedRegistrationFlowFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelfEmployedDocumentsFragmentSubcomponentFactory implements SelfEmployedDocumentsSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelfEmployedDocumentsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfEmployedDocumentsSubcomponent create(SelfEmployedDocumentsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfEmployedDocumentsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelfEmployedDocumentsFragmentSubcomponentImpl implements SelfEmployedDocumentsSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelfEmployedDocumentsPresenter> presenterProvider;

    private SelfEmployedDocumentsFragmentSubcomponentImpl(DaggerAppComponent appComponent, SelfEmployedDocumentsFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> SelfEmployedDocumentsPresenterFactory.createPresenter(new SelfEmployedDocumentsPresenterBinder(), appComponent.session, appComponent.profileSettingsProvider.get(), appComponent.selfEmployedProvider.get(), appComponent.stringsProvider.get());
    }

    @Override
    public void inject(SelfEmployedDocumentsFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class GovernmentSubsidiesFragmentSubcomponentFactory implements GovernmentSubsidiesSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private GovernmentSubsidiesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GovernmentSubsidiesSubcomponent create(GovernmentSubsidiesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GovernmentSubsidiesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class GovernmentSubsidiesFragmentSubcomponentImpl implements GovernmentSubsidiesSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<GovernmentSubsidiesPresenter> presenterProvider;

    private GovernmentSubsidiesFragmentSubcomponentImpl(DaggerAppComponent appComponent, GovernmentSubsidiesFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new GovernmentSubsidiesPresenterFactory().createPresenter(arg0, appComponent.subsidyProvider.get(), appComponent.stringsProvider.get());
    }

    @Override
    public void inject(GovernmentSubsidiesFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class TaxAppRegistrationFragmentSubcomponentFactory implements TaxAppRegistrationSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TaxAppRegistrationFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxAppRegistrationSubcomponent create(TaxAppRegistrationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxAppRegistrationFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxAppRegistrationFragmentSubcomponentImpl implements TaxAppRegistrationSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TaxAppRegistrationPresenter> presenterProvider;

    private TaxAppRegistrationFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxAppRegistrationFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> CreateTaxAppRegistrationPresenterFactory.provideTaxAppRegistrationPresenter(new TaxAppRegistrationPresenterFactory(), appComponent.selfEmployedProvider.get(), appComponent.stringsProvider.get(), appComponent.session);
    }

    @Override
    public void inject(TaxAppRegistrationFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class TaxAppPermissionsFragmentSubcomponentFactory implements TaxAppPermissionsSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TaxAppPermissionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxAppPermissionsSubcomponent create(TaxAppPermissionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxAppPermissionsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxAppPermissionsFragmentSubcomponentImpl implements TaxAppPermissionsSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<TaxAppPermissionsPresenter> presenterProvider;

    private TaxAppPermissionsFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxAppPermissionsFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new TaxAppPermissionsPresenterFactory().createPresenter(appComponent.selfEmployedProvider.get(), appComponent.stringsProvider.get(), appComponent.session);
    }

    @Override
    public void inject(TaxAppPermissionsFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class SelfEmployedCompleteFragmentSubcomponentFactory implements SelfEmployedCompleteSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SelfEmployedCompleteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfEmployedCompleteSubcomponent create(SelfEmployedCompleteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfEmployedCompleteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SelfEmployedCompleteFragmentSubcomponentImpl implements SelfEmployedCompleteSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<SelfEmployedCompletePresenter> presenterProvider;

    private SelfEmployedCompleteFragmentSubcomponentImpl(DaggerAppComponent appComponent, SelfEmployedCompleteFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = () -> new SelfEmployedCompletePresenterFactory().createPresenter(arg0, appComponent.selfEmployedProvider.get(), appComponent.subsidyProvider.get(), appComponent.session, appComponent.stringsProvider.get());
    }

    @Override
    public void inject(SelfEmployedCompleteFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private AndroidInjector<CardCheckInFragment> cardCheckInFragmentInjector(CardCheckInFragment fragment) {
    Provider<com.zenberel.delivery.ui.checkin.card.CardCheckInPresenter> presenterProvider = new CardCheckInPresenterFactory2(new CardCheckInPresenterFactory(), codPaymentProvider, InstanceFactory.create(fragment), orderProvider, stringsProvider);
    return instance -> {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      instance.presenter = presenterProvider.get();
    };
  }

  private static final class DelayedCheckInFlowActivitySubcomponentFactory implements DelayedCheckInFlowActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DelayedCheckInFlowActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DelayedCheckInFlowActivitySubcomponent create(DelayedCheckInFlowActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The activity has no members to inject; its fragments are injected on their own.
      return instance -> {
      };
    }
  }

  private static final class DelayedCheckInFragmentSubcomponentFactory implements DelayedCheckInFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DelayedCheckInFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DelayedCheckInFragmentSubcomponent create(DelayedCheckInFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DelayedCheckInFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class DelayedCheckInFragmentSubcomponentImpl implements DelayedCheckInFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final Provider<com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenter> presenterProvider;

    private DelayedCheckInFragmentSubcomponentImpl(DaggerAppComponent appComponent, DelayedCheckInFragment arg0) {
      this.appComponent = appComponent;
      this.presenterProvider = DelayedCheckInPresenterFactory2.create(new DelayedCheckInPresenterFactory(), appComponent.appConfigProvider, appComponent.clockProvider, InstanceFactory.create(arg0), appComponent.phoneFormatProvider, appComponent.codPaymentProvider, appComponent.stringsProvider, appComponent.dateFormatterProvider);
    }

    @Override
    public void inject(DelayedCheckInFragment arg0) {
      FragmentMembersInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      FragmentMembersInjector.injectPresenterProvider(arg0, presenterProvider);
    }
  }

  private static final class DelayedCheckInEditPhoneFragmentSubcomponentFactory implements DelayedCheckinSubcomponent.DelayedCheckinSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private DelayedCheckInEditPhoneFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DelayedCheckinSubcomponent create(DelayedCheckInEditPhoneFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return instance -> {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
        PhoneFormatterInjector.injectPhoneFormatter(instance, appComponent.phoneFormatterProvider.get());
      };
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
        case 40: // com.zenberel.delivery.model.contract.ContractProvider
        return (T) appComponent.contractProviderFactory.createContractProvider(appComponent.apiCreatorProvider.get(), appComponent.countryDatabaseProvider.get(), appComponent.session);
        case 41: // com.zenberel.delivery.model.timeslots.TimeslotsContract
        return (T) appComponent.timeslotsFactory.createTimeslotsProvider(appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get(), appComponent.application, appComponent.currencyFormatUtilsProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.session, appComponent.contractProvider.get(), appComponent.countryProvider.get(), appComponent.regionProvider.get(), () -> appComponent.timeslotsFactory.createTagResource(appComponent.apiCreatorProvider.get(), appComponent.clockProvider.get()), appComponent.chatServiceProvider.get());
        case 42: // com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
        return (T) appComponent.timeslotsFactory.createTimeSlotCalendarProvider(appComponent.apiCreatorProvider.get(), appComponent.session);
        case 43: // com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
        return (T) appComponent.timeslotsFactory.createTimeSlotListProvider(appComponent.apiCreatorProvider.get(), appComponent.regionProvider.get(), appComponent.clockProvider.get());
        case 44: // com.zenberel.delivery.model.onboarding.OnboardingRepository
        return (T) appComponent.onboardingProviderFactory.create(appComponent.apiCreatorProvider.get(), appComponent.session, new Settings(appComponent.application));
        case 45: // com.zenberel.delivery.model.contract.manualassign.ManualAssignService
        return (T) appComponent.manualAssignProviderFactory.createManualAssignService(appComponent.apiCreatorProvider.get(), appComponent.contractProvider.get());
        case 46: // ru.mibetec.base.formatter.templates.ApiTemplateFormatter
        return (T) new ApiTemplateFormatter(appComponent.dateFormatterProvider.get(), appComponent.currencyFormatUtilsProvider.get());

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
        case 200: // the timeslots and contracts screens
        return (T) new TimeslotsInjectorFactory(appComponent);

        case 150: // com.zenberel.delivery.di.VerifyFragmentSubcomponent.VerifyFragmentSubcomponentBuilder
        return (T) new VerifyFragmentSubcomponentFactory(appComponent);

        case 400: // com.zenberel.delivery.ui.waiting_page.WaitingPageFragmentSubcomponent.Builder
        return (T) new WaitingPageFragmentSubcomponentFactory(appComponent);

        case 401: // com.zenberel.delivery.ui.waiting_page.WaitingForApprovalFragmentSubcomponent.Builder
        return (T) new WaitingForApprovalFragmentSubcomponentFactory(appComponent);

        case 402: // com.zenberel.delivery.ui.waiting_page.ResubmitRequisitesFragmentSubcomponent.Builder
        return (T) new ResubmitRequisitesFragmentSubcomponentFactory(appComponent);

        case 403: // com.zenberel.delivery.ui.waiting_page.RegistrationApprovedFragmentSubcomponent.Builder
        return (T) new RegistrationApprovedFragmentSubcomponentFactory(appComponent);

        case 404: // com.zenberel.delivery.ui.waiting_page.RegistrationFailedFragmentSubcomponent.Builder
        return (T) new RegistrationFailedFragmentSubcomponentFactory(appComponent);

        case 405: // com.zenberel.delivery.ui.waiting_page.BannedFragmentSubcomponent.Builder
        return (T) new BannedFragmentSubcomponentFactory(appComponent);

        case 406: // com.zenberel.delivery.ui.waiting_page.CompletedOrdersFragmentSubcomponent.Builder
        return (T) new CompletedOrdersFragmentSubcomponentFactory(appComponent);

        case 407: // com.zenberel.delivery.ui.waiting_page.WaitingPagePhotoRequisiteFragmentSubcomponent.Builder
        return (T) new WaitingPagePhotoRequisiteFragmentSubcomponentFactory(appComponent);

        case 408: // com.zenberel.delivery.ui.waiting_page.WaitingPageFileRequisiteFragmentSubcomponent.Builder
        return (T) new WaitingPageFileRequisiteFragmentSubcomponentFactory(appComponent);

        case 409: // com.zenberel.delivery.ui.waiting_page.WaitingPageTextRequisiteFragmentSubcomponent.Builder
        return (T) new WaitingPageTextRequisiteFragmentSubcomponentFactory(appComponent);

        case 410: // com.zenberel.delivery.ui.waiting_page.WaitingPageBooleanRequisiteFragmentSubcomponent.Builder
        return (T) new WaitingPageBooleanRequisiteFragmentSubcomponentFactory(appComponent);

        case 190: // onboardingsettings.OnboardingSettings
        return (T) new Settings(appComponent.application);

        case 191: // navigator.NavigatorSettings
        return (T) new NavigatorSettingsFactory().create(appComponent.currentCountryProvider.get());

        case 192: // order.actionbutton.OrderActionButtonFactory
        return (T) new OrderActionButtonFactory(appComponent.appConfigProvider.get(), appComponent.clockProvider.get(), appComponent.codPaymentProvider.get(), appComponent.currencyFormatUtilsProvider.get(), new OrderItemMapper(appComponent.contractProvider.get(), appComponent.currencyFormatUtilsProvider.get(), appComponent.dateFormatterProvider.get(), appComponent.checkInProvider.get()), appComponent.paidWaitingProvider.get(), appComponent.stringsProvider.get());

        case 193: // wellador.PhoneCallsTracker
        return (T) new PhoneCallsTracker(appComponent.clockProvider.get(), appComponent.phoneFormatterProvider.get(), appComponent.apiCreatorProvider.get());

        case 194: // ru.mibetec.base.formatter.templates.ApiTemplateFormatter
        return (T) new ApiTemplateFormatter(appComponent.dateFormatterProvider.get(), appComponent.currencyFormatUtilsProvider.get());

        case 195: // com.zenberel.delivery.model.order.invoices.InvoiceProvider
        return (T) new InvoiceProviderFactory().create(appComponent.apiCreatorProvider.get(), appComponent.application, appComponent.fileContentProvider.get());

        case 1900: // com.zenberel.delivery.di.OrderDetailsActivitySubcomponent.Builder
        return (T) new OrderDetailsActivitySubcomponentFactory(appComponent);

        case 1901: // com.zenberel.delivery.di.OrderDetailsMapFragmentSubcomponent.Builder
        return (T) new OrderDetailsMapFragmentSubcomponentFactory(appComponent);

        case 1902: // com.zenberel.delivery.di.MapWrapperFragmentSubcomponent.Builder
        return (T) new MapWrapperFragmentSubcomponentFactory(appComponent);

        case 1903: // com.zenberel.delivery.di.OrderInformationFragmentSubcomponent.Builder
        return (T) new OrderInformationFragmentSubcomponentFactory(appComponent);

        case 1904: // com.zenberel.delivery.di.OrderDetailsChatFragmentSubcomponent.Builder
        return (T) new OrderDetailsChatFragmentSubcomponentFactory(appComponent);

        case 1905: // com.zenberel.delivery.di.OrderDetailsTransactionsFragmentSubcomponent.Builder
        return (T) new OrderDetailsTransactionsFragmentSubcomponentFactory(appComponent);

        case 1906: // com.zenberel.delivery.di.CheckInTypeFragmentSubcomponent.Builder
        return (T) new CheckInTypeFragmentSubcomponentFactory(appComponent);

        case 1907: // com.zenberel.delivery.di.HandSignatureActivitySubcomponent.HandSignatureActivitySubcomponentBuilder
        return (T) new HandSignatureActivitySubcomponentFactory(appComponent);

        case 1908: // com.zenberel.delivery.di.ManualCodeCheckInFragmentSubcomponent.Builder
        return (T) new ManualCodeCheckInFragmentSubcomponentFactory(appComponent);

        case 1909: // com.zenberel.delivery.di.TrivialFlowFragmentSubcomponent.Builder
        return (T) new TrivialFlowFragmentSubcomponentFactory(appComponent);

        case 1910: // com.zenberel.delivery.di.CheckInIssuesFragmentSubcomponent.Builder
        return (T) new CheckInIssuesFragmentSubcomponentFactory(appComponent);

        case 1911: // com.zenberel.delivery.di.ReturnOptionsFragmentSubcomponent.ReturnOptionsFragmentSubcomponentBuilder
        return (T) new ReturnOptionsFragmentSubcomponentFactory(appComponent);

        case 1912: // com.zenberel.delivery.di.CameraActivitySubcomponent.Builder
        return (T) new CameraActivitySubcomponentFactory(appComponent);

        case 6200: // com.zenberel.delivery.di.RateClientFragmentSubcomponent.Builder
        return (T) new RateClientFragmentSubcomponentFactory(appComponent);

        case 6201: // com.zenberel.delivery.di.EditOrderFragmentSubcomponent.EditOrderFragmentSubcomponentBuilder
        return (T) new EditOrderFragmentSubcomponentFactory(appComponent);

        case 6202: // com.zenberel.delivery.di.DateTimeIntervalPickerFragmentSubcomponent.Builder
        return (T) new DateTimeIntervalPickerFragmentSubcomponentFactory(appComponent);

        case 5400: // subsidies.SubsidyRepository
        return (T) new SubsidyRepositoryFactory().create(appComponent.apiCreatorProvider.get(), appComponent.countryDatabaseProvider.get(), appComponent.clockProvider.get(), appComponent.application);

        case 5401: // app.selfemployed.SelfEmployedSource
        return (T) new SelfEmployedRepositoryFactory().create(appComponent.apiCreatorProvider.get(), appComponent.subsidyProvider.get(), appComponent.session);

        case 5402: // autostart.AutostartProvider
        return (T) new AutostartProvider(appComponent.application);

        case 5403: // currency.CurrencyFormatProvider
        return (T) new CurrencyFormatProvider(appComponent.countryProvider.get());

        case 5404: // ru.mibetec.base.formatter.templates.ApiTemplateFormatter
        return (T) new ApiTemplateFormatter(appComponent.dateFormatterProvider.get(), appComponent.currencyFormatUtilsProvider.get());

        case 500: // profile.di.ProfileSettingsSectionHostSubcomponent.Builder
        return (T) new InitialPathFragmentSubcomponentFactory(appComponent);

        case 501: // profile.di.CourierInfoSubcomponent.Builder
        return (T) new CourierInfoFragmentSubcomponentFactory(appComponent);

        case 5405: // com.zenberel.delivery.model.banks.BankProviderContract
        return (T) new BankProvider(appComponent.apiCreatorProvider.get().createApi(BankApi.class, ApiType.NEW_2_x, new GsonBuilder(), "BankApi"), appComponent.countryDatabaseProvider.get(), appComponent.clockProvider.get(), appComponent.session);

        case 502: // WalletSubcomponent.Builder
        return (T) new WalletFragmentSubcomponentFactory(appComponent);

        case 503: // TrivialBottomPanelFlowFragmentSubcomponent.Builder
        return (T) new TrivialBottomPanelFlowFragmentSubcomponentFactory(appComponent);

        case 504: // WithdrawFragmentSubcomponent.Builder
        return (T) new WithdrawFragmentSubcomponentFactory(appComponent);

        case 1800: // review.proposal.ReviewProposalPolicy
        return (T) new ReviewProposalPolicyFactory().create(appComponent.clockProvider.get(), appComponent.application);

        case 1801: // app.migration.MigrationPopupStorage
        return (T) new MigrationPopupFactory().create(appComponent.appConfigProvider.get());

        case 1802: // infopopup.InfoPopupManager
        return (T) new InfoPopupFactory().createManager(appComponent.abTestingProvider.get(), appComponent.currentCountryProvider.get(), appComponent.clockProvider.get(), appComponent.session);

        case 1803: // colors.ColorResolver
        return (T) ColorResolverFactory.INSTANCE.create(appComponent.application);

        case 1806: // app.devicestate.DeviceStateSource
        return (T) new SignalStateMonitor(appComponent.appConfigProvider.get(), appComponent.clockProvider.get(), appComponent.application, appComponent.mainHandlerProvider.get(), appComponent.telephonyManagerProvider.get(), appComponent.wifiManagerProvider.get());

        case 1807: // app.orderpopup.OrderPopupActions
        return (T) new OrderPopupRepositoryFactory().create(appComponent.apiCreatorProvider.get());

        case 1808: // courier.activity.LocationProvider
        return (T) new LocationProviderFactory().createLocationProvider();

        case 1850: // com.zenberel.delivery.di.OrdersFragmentSubcomponent.Builder
        return (T) new OrdersFragmentSubcomponentFactory(appComponent);

        case 1851: // com.zenberel.delivery.di.AvailableOrdersFragmentSubcomponent.Builder
        return (T) new AvailableOrdersFragmentSubcomponentFactory(appComponent);

        case 1852: // com.zenberel.delivery.di.AvailableOrdersListFragmentSubcomponent.Builder
        return (T) new AvailableOrdersListFragmentSubcomponentFactory(appComponent);

        case 1853: // com.zenberel.delivery.di.AvailableOrdersMapFragmentSubcomponent.Builder
        return (T) new AvailableOrdersMapFragmentSubcomponentFactory(appComponent);

        case 1854: // com.zenberel.delivery.di.ActiveOrdersListFragmentSubcomponent.Builder
        return (T) new ActiveOrdersListFragmentSubcomponentFactory(appComponent);

        case 1855: // com.zenberel.delivery.di.CompletedOrdersListFragmentSubcomponent.Builder
        return (T) new CompletedOrdersListFragmentSubcomponentFactory(appComponent);

        case 1856: // com.zenberel.delivery.di.OrderFiltersSelectionFragmentSubcomponent.Builder
        return (T) new OrderFiltersSelectionFragmentSubcomponentFactory(appComponent);

        case 1857: // com.zenberel.delivery.di.SingleTapBookingFragmentSubcomponent.Builder
        return (T) new SingleTapBookingFragmentSubcomponentFactory(appComponent);

        case 1858: // com.zenberel.delivery.di.OrderPopupActivitySubcomponent.Builder
        return (T) new OrderPopupActivitySubcomponentFactory(appComponent);

        case 6500: // com.zenberel.delivery.di.OrderBatchDetailsFragmentSubcomponent.Builder
        return (T) new OrderBatchDetailsFragmentSubcomponentFactory(appComponent);

        case 6501: // com.zenberel.delivery.di.OrderBatchDetailsMapFragmentSubcomponent.Builder
        return (T) new OrderBatchDetailsMapFragmentSubcomponentFactory(appComponent);

        case 6502: // com.zenberel.delivery.di.AbandonOrderBatchFragmentSubcomponent.Builder
        return (T) new AbandonOrderBatchFragmentSubcomponentFactory(appComponent);

        case 1859: // com.zenberel.delivery.di.TaxiHomeFragmentSubcomponent.Builder
        return (T) new TaxiHomeFragmentSubcomponentFactory(appComponent);

        case 1860: // com.zenberel.delivery.di.TaxiTabsFragmentSubcomponent.Builder
        return (T) new TaxiTabsFragmentSubcomponentFactory(appComponent);

        case 1861: // com.zenberel.delivery.di.TaxiAutoAssignFragmentSubcomponent.Builder
        return (T) new TaxiAutoAssignFragmentSubcomponentFactory(appComponent);

        case 411: // com.zenberel.delivery.di.RegistrationFormFragmentSubcomponent.Builder
        return (T) new RegistrationFormFragmentSubcomponentFactory(appComponent);

        case 412: // com.zenberel.delivery.di.RegistrationStepFragmentSubcomponent.Builder
        return (T) new RegistrationStepFragmentSubcomponentFactory(appComponent);

        case 413: // com.zenberel.delivery.di.RegistrationRegionFieldFragmentSubcomponent.Builder
        return (T) new RegistrationRegionFieldFragmentSubcomponentFactory(appComponent);

        case 414: // com.zenberel.delivery.di.BirthdayFieldFragmentSubcomponent.Builder
        return (T) new BirthdayFieldFragmentSubcomponentFactory(appComponent);

        case 415: // com.zenberel.delivery.di.RegistrationImageFieldFragmentSubcomponent.Builder
        return (T) new RegistrationImageFieldFragmentSubcomponentFactory(appComponent);

        case 416: // com.zenberel.delivery.di.RegistrationBankAccountFieldFragmentSubcomponent.Builder
        return (T) new RegistrationBankAccountFieldFragmentSubcomponentFactory(appComponent);

        case 417: // com.zenberel.delivery.di.RegistrationPromoCodeFieldFragmentSubcomponent.Builder
        return (T) new RegistrationPromoCodeFieldFragmentSubcomponentFactory(appComponent);

        case 418: // com.zenberel.delivery.di.RegistrationTransportTypeFieldFragmentSubcomponent.Builder
        return (T) new RegistrationTransportTypeFieldFragmentSubcomponentFactory(appComponent);

        case 505: // ProfileSettingsSubcomponent.Builder
        return (T) new ProfileSettingsFragmentSubcomponentFactory(appComponent);

        case 506: // ProfileSettingSectionEditFragmentSubcomponent.Builder
        return (T) new ProfileSettingSectionEditFragmentSubcomponentFactory(appComponent);
        case 1809: // com.zenberel.delivery.model.app_review.AppReviewStateProvider
        return (T) new AppReviewFactory().createAppReviewStateProvider(appComponent.checkInProvider.get(), appComponent.application, appComponent.clockProvider.get());

        case 1863: // com.zenberel.delivery.di.FirebaseNotificationServiceSubcomponent.Builder
        return (T) new FirebaseNotificationServiceSubcomponentFactory(appComponent);

        case 507: // ProfileSettingsFullNameFieldSubcomponent.Builder
        return (T) new ProfileSettingsFullNameFieldFragmentSubcomponentFactory(appComponent);

        case 508: // ProfileSettingsPhotoFieldSubcomponent.Builder
        return (T) new ProfileSettingsPhotoFieldFragmentSubcomponentFactory(appComponent);

        case 509: // ProfileSettingsPersonalBlockSubcomponent.Builder
        return (T) new TextFieldFragmentSubcomponentFactory(appComponent);

        case 510: // PhotoUploadFragmentSubcomponent.Builder
        return (T) new UploadPhotoFragmentSubcomponentFactory(appComponent);

        case 511: // FileUploadFragmentSubcomponent.Builder
        return (T) new UploadFileFragmentSubcomponentFactory(appComponent);

        case 5406: // balance.BalanceProvider
        return (T) new BalanceTransactionsRepositoryFactory().create(appComponent.apiCreatorProvider.get(), appComponent.countryDatabaseProvider.get(), appComponent.clockProvider.get());

        case 512: // BalanceFragmentSubcomponent.Builder
        return (T) new BalanceFragmentSubcomponentFactory(appComponent);

        case 513: // TransactionsFragmentSubcomponent.TransactionsFragmentSubcomponentBuilder
        return (T) new TransactionsFragmentSubcomponentFactory(appComponent);

        case 514: // CourierStatisticsFragmentSubcomponent.Builder
        return (T) new CourierStatisticsFragmentSubcomponentFactory(appComponent);

        case 515: // PromoCodeSubcomponent.Builder
        return (T) new PromoCodeFragmentSubcomponentFactory(appComponent);

        case 516: // ProfileSettingsTaxBlockSubcomponent.Builder
        return (T) new RegionFragmentSubcomponentFactory(appComponent);

        case 517: // RegionListFragmentSubcomponent.Builder
        return (T) new RegionListFragmentSubcomponentFactory(appComponent);

        case 518: // ProfileSettingsDefaultNavigatorSubcomponent.Builder
        return (T) new ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory(appComponent);

        case 6400: // com.zenberel.delivery.di.TopUpBalanceActivitySubcomponent.TopUpBalanceActivitySubcomponentBuilder
        return (T) new TopUpBalanceActivitySubcomponentFactory(appComponent);

        case 6401: // com.zenberel.delivery.di.TopUpParametersFragmentSubcomponent.TopUpParametersFragmentSubcomponentBuilder
        return (T) new TopUpParametersFragmentSubcomponentFactory(appComponent);

        case 6402: // com.zenberel.delivery.di.PaymentPageFragmentSubcomponent.Builder
        return (T) new PaymentPageFragmentSubcomponentFactory(appComponent);

        case 6403: // profile.di.ProfileSettingsBankSelectorSubcomponent.Builder
        return (T) new ProfileSettingsBankSelectorFragmentSubcomponentFactory(appComponent);

        case 6404: // profile.di.BankSelectorFragmentSubcomponent.Builder
        return (T) new BankSelectorFragmentSubcomponentFactory(appComponent);

        case 6405: // profile.di.SelectVehicleActivitySubcomponent.Builder
        return (T) new SelectVehicleActivitySubcomponentFactory(appComponent);

        case 6406: // profile.di.SelectVehicleTypeSubcomponent.Builder
        return (T) new SelectVehicleTypeFragmentSubcomponentFactory(appComponent);

        case 6407: // profile.di.SelectVehicleModelSubcomponent.Builder
        return (T) new SelectVehicleModelFragmentSubcomponentFactory(appComponent);

        case 6408: // profile.di.VehicleSelectionHostSubcomponent.Builder
        return (T) new SelectVehicleNumberFragmentSubcomponentFactory(appComponent);

        case 6409: // profile.di.SelfieSubcomponent.Builder
        return (T) new SelfieFragmentSubcomponentFactory(appComponent);

        case 6650: // com.zenberel.delivery.di.NavigatorSelectDialogSubcomponent.Builder
        return (T) new NavigatorSelectDialogSubcomponentFactory(appComponent);

        case 6651: // com.zenberel.delivery.di.NavigatorSubcomponent.Builder
        return (T) new NavigatorProposalDialogSubcomponentFactory(appComponent);

        case 6652: // com.zenberel.delivery.di.ServiceSubcomponent.Builder
        return (T) new LatenessDialogSubcomponentFactory(appComponent);

        case 6653: // com.zenberel.delivery.di.InvisibleMileGalleryActivitySubcomponent.Builder
        return (T) new InvisibleMileGalleryActivitySubcomponentFactory();

        case 6654: // com.zenberel.delivery.di.ActivityInjectorSubcomponent.Builder
        return (T) new InstructionsFragmentSubcomponentFactory(appComponent);

        case 6750: // profile.di.SelfEmployedFlowSubcomponent.Builder
        return (T) new SelfEmployedFlowFragmentSubcomponentFactory(appComponent);

        case 6751: // profile.di.SelfEmployedRegistrationFlowSubcomponent.Builder
        return (T) new SelfEmployedRegistrationFlowFragmentSubcomponentFactory(appComponent);

        case 6752: // profile.di.SelfEmployedDocumentsSubcomponent.Builder
        return (T) new SelfEmployedDocumentsFragmentSubcomponentFactory(appComponent);

        case 6753: // profile.di.GovernmentSubsidiesSubcomponent.Builder
        return (T) new GovernmentSubsidiesFragmentSubcomponentFactory(appComponent);

        case 6754: // profile.di.TaxAppRegistrationSubcomponent.Builder
        return (T) new TaxAppRegistrationFragmentSubcomponentFactory(appComponent);

        case 6755: // profile.di.TaxAppPermissionsSubcomponent.Builder
        return (T) new TaxAppPermissionsFragmentSubcomponentFactory(appComponent);

        case 6756: // profile.di.SelfEmployedCompleteSubcomponent.Builder
        return (T) new SelfEmployedCompleteFragmentSubcomponentFactory(appComponent);

        case 6600: // com.zenberel.delivery.di.DelayedCheckInFlowActivitySubcomponent.Builder
        return (T) new DelayedCheckInFlowActivitySubcomponentFactory(appComponent);

        case 6601: // com.zenberel.delivery.di.DelayedCheckInFragmentSubcomponent.Builder
        return (T) new DelayedCheckInFragmentSubcomponentFactory(appComponent);

        case 6602: // com.zenberel.delivery.di.DelayedCheckinSubcomponent.DelayedCheckinSubcomponentBuilder
        return (T) new DelayedCheckInEditPhoneFragmentSubcomponentFactory(appComponent);

        case 6550: // the address selection and add-contract-point screens
        return (T) new AddressInjectorFactory(appComponent);

        default: throw new AssertionError(id);
      }
    }
  }
}

/*
 * A Dagger Factory for AuthorizationFlowPresenter. It stores one provider per argument and a
 * module instance. On each get it pulls one value from every provider and passes them in a fixed
 * order to the module's createPresenter. The result must not be null.
 */
package com.zenberel.delivery.ui.authorization;

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;

import abtest.AbTestingProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notifications.otp.OtpPushHandler;
import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * The field names do not always match their types (session holds an AbTestingProvider, analytics
 * holds an OtpPushHandler), so check the type and position, not the name, when changing the
 * wiring.
 */
public final class AuthorizationFlowPresenterFactory2 implements Factory<AuthorizationFlowPresenter> {
    private final AuthorizationFlowPresenterFactory module;

    private final Provider<AuthorizationFlowFragment> create;

    private final Provider<RegistrationFormContract> registrationForm;

    private final Provider<AbTestingProvider> session;

    private final Provider<GlobalPushHandlerContract> pushHandler;

    private final Provider<OtpPushHandler> analytics;

    private final Provider<AuthorizationScreenFactory> navigator;

    private final Provider<AppConfigRepository> appConfig;

    public AuthorizationFlowPresenterFactory2(AuthorizationFlowPresenterFactory module,
        Provider<AuthorizationFlowFragment> create,
        Provider<RegistrationFormContract> registrationForm,
        Provider<AbTestingProvider> session,
        Provider<GlobalPushHandlerContract> pushHandler,
        Provider<OtpPushHandler> analytics,
        Provider<AuthorizationScreenFactory> navigator,
        Provider<AppConfigRepository> appConfig) {
        this.module = module;
        this.create = create;
        this.registrationForm = registrationForm;
        this.session = session;
        this.pushHandler = pushHandler;
        this.analytics = analytics;
        this.navigator = navigator;
        this.appConfig = appConfig;
    }

    /**
     * The result of createPresenter goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AuthorizationFlowPresenter createPresenter(
        AuthorizationFlowPresenterFactory instance, AuthorizationFlowFragment create,
        RegistrationFormContract registrationForm, AbTestingProvider session,
        GlobalPushHandlerContract pushHandler, OtpPushHandler analytics,
        AuthorizationScreenFactory navigator, AppConfigRepository appConfig) {
        // If the module returns null, Dagger's precondition throws a NullPointerException instead
        // of handing null to the injection site.
        return Preconditions.checkNotNullFromProvides(
            instance.createPresenter(create, registrationForm, session, pushHandler,
                analytics, navigator, appConfig));
    }

    /**
     * Static builder with the same argument order as the constructor. Swapping two providers of
     * the same type would compile without error.
     */
    public static AuthorizationFlowPresenterFactory2 create(
        AuthorizationFlowPresenterFactory module,
        Provider<AuthorizationFlowFragment> create,
        Provider<RegistrationFormContract> registrationForm,
        Provider<AbTestingProvider> session,
        Provider<GlobalPushHandlerContract> pushHandler,
        Provider<OtpPushHandler> analytics,
        Provider<AuthorizationScreenFactory> navigator,
        Provider<AppConfigRepository> appConfig) {
        return new AuthorizationFlowPresenterFactory2(module, create, registrationForm,
            session, pushHandler, analytics, navigator, appConfig);
    }

    @Override
    public AuthorizationFlowPresenter get() {
        // Calls every provider again on each get, so a new presenter is built each time and each
        // dependency is as fresh as its provider makes it.
        return createPresenter(module, create.get(), registrationForm.get(), session.get(),
            pushHandler.get(), analytics.get(), navigator.get(), appConfig.get());
    }
}

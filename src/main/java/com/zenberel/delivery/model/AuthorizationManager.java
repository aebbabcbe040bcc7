/*
 * Holds the logged-in courier session for the app. Login and quick registration build a
 * CourierWrapper from the server response, store it in the field courier, save its model through
 * the courier provider and notify listeners. Logout clears that field and the cached data of
 * several providers. Because courier being non-null is the login flag, isLoggedIn, sync and every
 * notification depend on it. restoreSession and reloadCourier rebuild the wrapper from the
 * database. An authorization id is also kept in SharedPreferences until logout or
 * sendLegacyAuthorizationId removes it.
 */
package com.zenberel.delivery.model;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import analytics.properties.UserIdProperty;

import approval.ApprovedStatusManager;

import app.ids.AsyncExecutors;

import auth.LoginApi;
import auth.LoginRequest;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.di.AppComponent;
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder;
import com.zenberel.delivery.model.server.ApiResult;
import com.zenberel.delivery.model.server.RequestExecutor;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import com.zenberel.utils.CredentialsHelper;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.json.JSONObject;

import requisites.RequisiteProvider;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.ValueHolder;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.VerificationCodeFlowCompleteEvent;
import ru.mibetec.model.courier.CourierSync;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.token.local.PushToken;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.vehicle.local.CourierTransportType;

public class AuthorizationManager implements CourierSync {

    /**
     * Looks up the session held by DApplication instead of keeping a static instance here.
     */
    @Deprecated
    public static AuthorizationManager getInstance() {
        return DApplication.getInstance().getSession();
    }

    /**
     * Listeners are held strongly in insertion order. addCourierListener skips any listener
     * already present by equals.
     */
    private final List<CourierChangedListener> courierListeners = new LinkedList<>();
    private final AppComponent.AttributionBuilder appComponent;
    /**
     * Written only by logout and read through getLogoutReason. It starts as NONE and is not reset
     * by a later login.
     */
    private LogoutReason logoutReason = LogoutReason.NONE;
    /**
     * Null means logged out. It is assigned on the main scheduler by login and on a background
     * thread inside registerQuick.
     */
    private CourierWrapper courier = null;
    private final SharedPreferences preferences;

    public AuthorizationManager(AppComponent.AttributionBuilder appComponent, SharedPreferences preferences) {
        this.appComponent = appComponent;
        this.preferences = preferences;
    }

    private static CourierWithRelations buildCourier(ApiResult apiResult, List<CourierTransportType> transportTypes, List<String> requisites) {
        return CourierWithRelations.Companion.fromJson(apiResult.getJson(), transportTypes, requisites);
    }

    private static CourierWithRelations buildCourierFromJson(JSONObject obj, List<CourierTransportType> transportTypes, List<String> requisites) {
        return CourierWithRelations.Companion.fromJson(obj, transportTypes, requisites);
    }

    /**
     * Gson deserializer hook registered in login. Gson's tree is printed back to text and reparsed
     * as an org.json object, because the model factory accepts JSONObject. A parse failure is
     * rethrown unchecked.
     */
    private CourierWrapper parseCourier(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JSONObject obj;
        try {
            obj = new JSONObject(json.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return createCourierWrapper(((transportTypes, requisites) -> buildCourierFromJson(obj, transportTypes, requisites)));
    }

    /**
     * With an empty holder, both push-token fields are sent as null. The device id is always
     * included.
     */
    private SingleSource<CourierWrapper> loginRequest(String phone, String code, LoginApi loginApi, ValueHolder<PushToken> pushTokenHolder) throws Exception {
        final PushToken pushToken = pushTokenHolder.getValue();
        final String firebaseToken;
        final String firebasePlatform;
        if (pushToken != null) {
            firebaseToken = pushToken.getToken();
            firebasePlatform = pushToken.getType().getLabel();
        } else {
            firebaseToken = null;
            firebasePlatform = null;
        }
        final String deviceId = appComponent.getAppComponent().getDeviceIdProvider().getDeviceId();
        LoginRequest loginRequest = new LoginRequest(phone, code, deviceId, firebaseToken, firebasePlatform);
        return loginApi.login(loginRequest);
    }

    /**
     * Sets the session and saves its model before notifyCourierChanged. Listeners and analytics
     * therefore see the new courier.
     */
    private void onLoginSuccess(CourierWrapper compositeCourier) throws Exception {
        this.courier = compositeCourier;
        appComponent.getAppComponent().getCourierProvider().save(this.courier.getModel());
        notifyCourierChanged();
    }

    /**
     * Leaves courier untouched, but listeners are still notified with whatever session is current.
     */
    private void onLoginFailure(Throwable e) throws Exception {
        Logger.errorTaggedWithStackTrace("AuthorizationManager", "login: failure", e);
        notifyCourierChanged();
    }

    private static void unsubscribeUpdates(CourierWrapper courierWrapper, Updatable.UpdateListener listener) throws Exception {
        courierWrapper.removeOnUpdateListener(listener);
    }

    /**
     * Turns one update of the wrapper into the Completable returned by sync. A successful update
     * completes the emitter, and a failed one errors it. Disposing the emitter removes the
     * listener, so no further callbacks reach an ended subscription.
     */
    private void subscribeUpdates(CourierWrapper compositeCourier, CompletableEmitter emitter) throws Exception {
        final Updatable.UpdateListener listener = new Updatable.UpdateListener() {
            @Override
            public void onUpdateStarted(Updatable model) {

            }

            @Override
            public void onUpdateSucceeded(Updatable model) {
                emitter.onComplete();
            }

            @Override
            public void onUpdateFailed(Updatable model, Consts.Errors error) {
                // For example, an error named X with code 5 and message m becomes "X(5): m".
                // tryOnError avoids throwing if the emitter has already ended.
                String message = String.format(Locale.getDefault(), "%s(%d): %s", error.name(), error.getCode(), error.getMessage());
                emitter.tryOnError(new RuntimeException(message));
            }
        };
        emitter.setCancellable(() -> unsubscribeUpdates(compositeCourier, listener));
        emitter.setDisposable(new Disposable() {
            @Override
            public void dispose() {
                compositeCourier.removeOnUpdateListener(listener);
            }

            @Override
            public boolean isDisposed() {
                return !compositeCourier.isReceivingUpdates(listener);
            }
        });
        // The listener is registered before update() is called, so the result of this very update
        // reaches it.
        compositeCourier.addOnUpdateListener(listener);
        compositeCourier.update();
    }

    /**
     * Returns null when the database has no courier. Otherwise the stored model is wrapped as it
     * is, since identityCourier ignores the transport types and requisite keys passed to the
     * factory.
     */
    private CourierWrapper loadSavedCourier() {
        CourierWithRelations savedCourier = appComponent.getAppComponent().getCourierProvider().loadFromDatabase();
        if (savedCourier != null) {
            return createCourierWrapper((transportTypes, requisites) -> identityCourier(savedCourier, transportTypes, requisites));
        } else {
            return null;
        }
    }

    /**
     * Iterates by index over the live list. A listener added during dispatch is therefore also
     * called in the same pass.
     */
    private void notifyCourierListeners(CourierWrapper compositeCourier) {
        for (int i = 0; i < courierListeners.size(); i++) {
            courierListeners.get(i).onCourierChanged(compositeCourier);
        }
    }

    /**
     * Sets the Crashlytics user id and the analytics user property from the model's getOrdersCount
     * value. When logged out, they are cleared to an empty string and null. The current wrapper,
     * possibly null, is then passed to every listener.
     */
    private void notifyCourierChanged() {
        if (courier != null) {
            CourierWithRelations courier = this.courier.getModel();
            FirebaseCrashlytics.getInstance().setUserId(Integer.toString(courier.getOrdersCount()));

            Analytics.setUserProperty(new UserIdProperty(courier.getOrdersCount()));
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");

            Analytics.setUserProperty(new UserIdProperty(null));
        }

        notifyCourierListeners(courier);
    }

    private void syncCourierData() {
        // Blocks the calling thread until the client config update ends. Errors are turned into
        // completion, so this step can never fail the registration that calls it.
        appComponent.getAppComponent().getAppConfigProvider().getClientConfigResource().update().ignoreElement().onErrorComplete().blockingAwait();
    }

    private Single<CourierWrapper> refreshCourierWrapper(CourierWrapper compositeCourier) {
        // Updates the server config and then emits the same wrapper. A config failure becomes
        // completion, so it never fails the login.
        return appComponent.getAppComponent().getAppConfigProvider().updateServerConfig().onErrorComplete().toSingleDefault(compositeCourier);
    }

    /**
     * Gathers the current requisite keys and transport types and lets the factory build the model
     * from them. The model is wrapped together with the courier and profile-settings providers.
     */
    private CourierWrapper createCourierWrapper(CourierFactory factory) {
        RequisiteProvider requisitesProvider = appComponent.getAppComponent().getRequisitesProvider();
        VehicleRepository vehicleRepository = appComponent.getAppComponent().getVehicleProvider();

        List<String> requisiteKeys = kotlin.collections.CollectionsKt.map(requisitesProvider.getRequisites(), Requisite::getKey);

        return new CourierWrapper(appComponent.getAppComponent().getCourierProvider(), appComponent.getAppComponent().getProfileSettingsProvider(), factory.create(vehicleRepository.getTransportTypes(), requisiteKeys));
    }

    private CourierWrapper wrapCourier(ApiResult apiResult) {
        return createCourierWrapper((transportTypes, requisites) -> buildCourier(apiResult, transportTypes, requisites));
    }

    public boolean isLoggedIn() {
        return courier != null;
    }

    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    /**
     * The returned Completable is cold: no token wait or request starts until it is subscribed.
     * The API is built with the CourierWrapper deserializer registered below, so the response
     * arrives already wrapped.
     */
    public Completable login(String phone, String code) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(CourierWrapper.class, (JsonDeserializer<CourierWrapper>) (json, typeOfT, context) -> parseCourier(json, typeOfT, context));
        final LoginApi loginApi = appComponent.getAppComponent().getApiBuilder().createApi(LoginApi.class, ApiType.NEW_2_x, gsonBuilder, "AuthorizationApi");

        // The wait for a push token is capped at 500 ms. A timeout, an error or an empty stream
        // all yield an empty holder, so login goes on without a token.
        final Single<ValueHolder<PushToken>> loginSingle = appComponent.getAppComponent().getPushTokenProvider()
                .getTokenStream()
                .firstOrError()
                .timeout(500L, TimeUnit.MILLISECONDS)
                .map(ValueHolder::new)
                .onErrorReturnItem(new ValueHolder<>(null));

        // The success and failure handlers run on the main scheduler, after the server config
        // refresh.
        return loginSingle
                .flatMap(tokenHolder -> loginRequest(phone, code, loginApi, tokenHolder))
                .flatMap(compositeCourier -> refreshCourierWrapper(compositeCourier))
                .observeOn(app.base.Schedulers.getMainScheduler())
                .doOnSuccess(item -> onLoginSuccess(item))
                .doOnError(throwable -> onLoginFailure(throwable))
                .ignoreElement();
    }

    /**
     * Stores the reason and drops the authorization id even when nobody is logged in. Everything
     * else runs only with an active session. The field is nulled before the providers are cleared,
     * so isLoggedIn is already false while they reset. Each blockingAwait waits on the calling
     * thread, in order: batches, order cache, list items and then quarantine downloads. Listeners
     * are told last, with null.
     */
    public void logout(LogoutReason reason) {
        logoutReason = reason;
        preferences.edit().remove(PREF_KEY_AUTHORIZATION_ID).apply();
        if (courier != null) {
            int courierId = courier.getModel().getOrdersCount();
            courier = null;
            appComponent.getAppComponent().getCourierProvider().remove(courierId);
            appComponent.getAppComponent().getOrderBatchProvider().clear().blockingAwait();
            appComponent.getAppComponent().getOrderProvider().resetCache().blockingAwait();
            appComponent.getAppComponent().getOrderListItemsProvider().clear().blockingAwait();
            appComponent.getAppComponent().getSessionProvider().saveSession(null);
            appComponent.getAppComponent().getWaitingPageProvider().reset();
            appComponent.getAppComponent().getQuarantineProvider().clearDownloads().blockingAwait();
            CredentialsHelper.getInstance().clear();
            notifyCourierChanged();
        }
    }

    /**
     * Runs the built request on the AsyncExecutors executor. On success, the session is set and
     * saved and the client config sync blocks, all on the background thread. A null result, an
     * error result or an exception becomes a Failure. The error is UNKNOWN_ERROR with an empty
     * message whenever the server supplied no error.
     */
    @SuppressLint("StaticFieldLeak")
    public void registerQuick(RegistrationRequestBuilder registrationRequestBuilder, RegistrationCallback callback) {
        final ServerRequest request = registrationRequestBuilder.build();

        new AsyncTask<Void, Void, CourierResult>() {

            @Override
            protected CourierResult doInBackground(Void... params) {
                try {
                    ApiResult result = RequestExecutor.execute(request);
                    if (result != null && result.isSuccess()) {

                        final CourierWrapper compositeCourier = wrapCourier(result);
                        courier = compositeCourier;
                        appComponent.getAppComponent().getCourierProvider().save(compositeCourier.getModel());
                        syncCourierData();
                        return new CourierResult.Success(compositeCourier.getModel());
                    } else {
                        if (result != null && result.getError() != null) {
                            return new CourierResult.Failure(result.getError(), result.getMessage());
                        } else {
                            return new CourierResult.Failure(Consts.Errors.UNKNOWN_ERROR, "");
                        }
                    }
                } catch (Exception e) {
                    Logger.errorTaggedWithStackTrace("AuthorizationManager", "Quick registration request failed", e);

                    return new CourierResult.Failure(Consts.Errors.UNKNOWN_ERROR, "");
                }
            }

            @Override
            protected void onPostExecute(CourierResult courierResult) {
                // Runs on the main thread. Listeners are notified before the callback in both
                // outcomes, and a failure leaves the earlier session, if any, in place.
                notifyCourierChanged();
                if (courierResult instanceof CourierResult.Failure) {
                    Consts.Errors error = ((CourierResult.Failure) courierResult).getError();
                    String msg = ((CourierResult.Failure) courierResult).getMsg();
                    callback.onFailure(error, msg);
                } else if (courierResult instanceof CourierResult.Success) {
                    CourierWithRelations courier = ((CourierResult.Success) courierResult).getModel();
                    callback.onSuccess(courier);
                    // On success, listeners receive the session a second time, after the callback.
                    notifyCourierListeners(AuthorizationManager.this.courier);
                }

                // Attribution is requested whenever a session exists at this point. This includes
                // a failed registration that left an earlier session in place.
                if (AuthorizationManager.this.courier != null) {
                    appComponent.getAttribution().onAttributionRequested();
                }
            }
        }.executeOnExecutor(AsyncExecutors.getExecutor());
    }

    public void reloadCourier() {
        this.courier = loadSavedCourier();
    }

    public void removeCourierListener(CourierChangedListener listener) {
        courierListeners.remove(listener);
    }

    private static final String PREF_KEY_AUTHORIZATION_ID = "authorization_id";

    /**
     * Sends a stored id once as the verification-flow-complete event and then deletes it. It
     * shares the instance lock with getAuthorizationId, so reading and removing the key cannot
     * interleave with its creation.
     */
    public synchronized void sendLegacyAuthorizationId() {
        String authorizationId = preferences.getString(PREF_KEY_AUTHORIZATION_ID, null);
        if (authorizationId != null) {
            Analytics.logEvent(new VerificationCodeFlowCompleteEvent(authorizationId));
            preferences.edit().remove(PREF_KEY_AUTHORIZATION_ID).apply();
        }
    }

    @Override
    public Completable sync() {
        // The wrapper is captured when sync() is called, not when the result is subscribed.
        final CourierWrapper compositeCourier = getCourier();
        if (compositeCourier == null) {
            // When logged out there is nothing to refresh, so the result completes at once.
            return Completable.complete();
        } else {
            return Completable.create(emitter -> subscribeUpdates(compositeCourier, emitter));
        }
    }

    public void addCourierListener(CourierChangedListener listener) {
        if (!courierListeners.contains(listener)) {
            courierListeners.add(listener);
        }
    }

    /**
     * Creates a random UUID on first use and stores it. Later calls return the same value until
     * logout or sendLegacyAuthorizationId removes it.
     */
    public synchronized String getAuthorizationId() {
        String authorizationId = preferences.getString(PREF_KEY_AUTHORIZATION_ID, null);
        if (authorizationId == null) {
            authorizationId = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_KEY_AUTHORIZATION_ID, authorizationId).apply();
            Logger.verboseTagged("AuthorizationManager", "AuthorizationId = " + authorizationId);
        }
        return authorizationId;
    }

    public CourierWrapper getCourier() {
        return courier;
    }

    public LogoutReason getLogoutReason() {
        return logoutReason;
    }

    /**
     * Loads the stored courier without notifying listeners. It hands the courier to
     * ApprovedStatusManager if one exists, then registers that manager as a listener; repeated
     * calls add it only once.
     */
    public void restoreSession() {
        this.courier = loadSavedCourier();

        Logger.infoTagged("AuthorizationManager", "Current user: " + courier);

        if (this.courier != null) {
            ApprovedStatusManager.getInstance().setCourier(courier);
        }
        addCourierListener(ApprovedStatusManager.getInstance());
    }

    /**
     * Factory for a model that is already built. The transport-type and requisite arguments are
     * ignored.
     */
    private static CourierWithRelations identityCourier(CourierWithRelations courier, List<CourierTransportType> transportTypes, List<String> requisites) {
        return courier;
    }

    public interface RegistrationCallback {

        void onSuccess(CourierWithRelations courier);

        void onFailure(Consts.Errors error, String message);
    }

    public interface CourierChangedListener {

        void onCourierChanged(CourierWrapper newCourier);
    }

    /**
     * Lets createCourierWrapper pass the current transport types and requisite keys to whichever
     * source builds the model: the login JSON, an ApiResult or the stored copy.
     */
    private interface CourierFactory {
        CourierWithRelations create(List<CourierTransportType> transportTypes, List<String> requisites);
    }
}

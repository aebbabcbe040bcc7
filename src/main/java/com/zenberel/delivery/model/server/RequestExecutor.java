/*
 * Sends ServerRequest objects over HTTP on the calling thread and turns each reply into an
 * ApiResult. execute logs the request and may switch it to a mock URL. It then adds session,
 * device-id and User-Agent headers and sends either a multipart form, when the request has parts,
 * or plain parameters, before handing the raw reply to parseResponse. parseResponse maps transport
 * and status failures to error results and parses JSON bodies. On success it writes any refreshed
 * session and server time into the shared session store and clock. It can also post a logout to
 * the main thread and re-enter execute once for a retry, so one execute call may cover two
 * exchanges.
 */
package com.zenberel.delivery.model.server;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.LogoutReason;

import mock.MockRule;
import mock.MockRulesConfig;
import mock.MockRulesProvider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.message.BasicNameValuePair;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

import app.base.BaseApplication;
import app.log.Logger;
import app.network.helpers.ApiCreatorModule;
import time.DefaultClock;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.model.network.Consts.Errors;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.PrefsSessionStore;
import ru.mibetec.base.model.session.SessionStore;
import ru.mibetec.base.utils.InternetConnection;
import ru.mibetec.base.utils.JsonUtils;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public abstract class RequestExecutor {

    /**
     * Handler on the main looper, so a logout runs on the UI thread whichever thread executed the
     * request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * User-Agent string built on first use by getUserAgent and read and written only under that
     * method's class lock.
     */
    private static String userAgent;

    /**
     * Mocking applies only when the mock config is for the same country as the request; otherwise
     * the request is left untouched.
     */
    private static void applyMockRules(ServerRequest request) {
        MockRulesConfig config = MockRulesProvider.getConfig();
        if (config.getCountry() != request.getCountry()) {
            return;
        }
        for (MockRule mockRule : config.getRules()) {
            Matcher matcher = mockRule.getUrlPattern().matcher(request.getUrl(BaseApplication.getContext()));
            if (matcher.find()) {
                int rand = new Random().nextInt(100);
                int probability = (int) (mockRule.getProbability() * 100.0);
                // The rule's probability becomes a whole percent and is compared with a draw from
                // 0 to 99. For example 0.5 gives 50, so draws 0 to 50 mock (51 of 100 cases); 1.0
                // gives 100 and always mocks; 0 never mocks.
                boolean shouldMock = rand <= probability && probability != 0;
                if (shouldMock) {
                    request.setCustomUrl(mockRule.getCustomUrl());
                }
                // Stops at the first rule whose pattern matches, even when the draw did not mock,
                // so later rules that match the same URL are never tried.
                break;
            }
        }
    }

    /**
     * Built from the country current at the first call and returned unchanged afterwards;
     * synchronized so concurrent first calls build it only once.
     */
    public synchronized static String getUserAgent() {
        if (userAgent == null) {
            Country country = CountryProvider.getInstance().getCountry();
            userAgent = ApiCreatorModule.INSTANCE.createAgent(country).getUserAgent();
        }
        return userAgent;
    }

    /**
     * JSON parse errors and unknown body shapes propagate to execute, which turns them into an
     * error result.
     */
    private static ApiResult parseResponse(ServerRequest request, ApiResponse apiResponse) throws Exception {
        ApiResult result;

        // A null reply counts as a dropped connection and is reported as NO_INTERNET.
        if (apiResponse == null) {
            result = new ApiResult(Errors.NO_INTERNET);
            Logger.debugTagged(request.getTag(), "[" + request.getId() + "] Server dropped connection without response");
        }
        else if (apiResponse.getStatusCode() < 200 || apiResponse.getStatusCode() >= 300) {
            // Any status outside 200–299 yields UNKNOWN_ERROR without reading the body, and skips
            // the session, logout and retry handling further down.
            Logger.debugTagged(request.getTag(), "[" + request.getId() + "] Server responded with status code " + apiResponse.getStatusCode());

            // Only a 403 reply has its body logged.
            if (apiResponse.getStatusCode() == 403) {
                logResponse(request, apiResponse);
            }

            result = new ApiResult(Errors.UNKNOWN_ERROR);
        }
        else {
            String responseText = apiResponse.getBody();
            Logger.debugTagged(request.getTag(), "[" + request.getId() +"] Server responded with data:");
            Logger.logLongMessage(request.getTag(), responseText, true);

            try{
                // The first character picks the JSON shape: an object may carry errors, a session
                // or server time; an array is wrapped as is; anything else throws.
                if (responseText.startsWith("{")) {
                    JSONObject jResponse = new JSONObject(responseText);
                    // Each code in error_code becomes one Errors value, and when error_message is
                    // present the same message is set on every one of them; the parsed object is
                    // kept in the result next to the errors.
                    if (jResponse.has("error_code")) {
                        JSONArray jError = jResponse.getJSONArray("error_code");
                        List<Errors> errors = new ArrayList<>();
                        for (int i = 0; i < jError.length(); i++) {
                            Errors e = Errors.fromCode(jError.getInt(i));
                            if (jResponse.has("error_message")) {
                                e.setMessage(jResponse.getString("error_message"));
                                Logger.debugTagged(request.getTag(),"Errors message " + e.getMessage());
                            }
                            errors.add(e);
                        }
                        result = new ApiResult(errors, jResponse);
                    }
                    else {
                        // The session and clock are updated only when the request was made for the
                        // country the stored session belongs to, so a reply for another country
                        // cannot overwrite them.
                        SessionStore prefsUserStore = PrefsSessionStore.getSharedInstance();
                        if (request.getCountry() == prefsUserStore.getCountry()) {
                            if (!jResponse.isNull("session")) {
                                String newSession = JsonUtils.asString(jResponse.get("session"));
                                prefsUserStore.saveSession(newSession);
                                Logger.infoTagged(request.getTag(),"Session refreshed");
                            }

                            if (!jResponse.isNull("server_datetime")) {
                                // A server_datetime that fails to parse is logged and ignored, so
                                // it does not turn an otherwise successful reply into a failure.
                                try {
                                    DateTime serverTime = DateTime.parse(JsonUtils.asString(jResponse.get("server_datetime")));
                                    // time synchronization
                                    DefaultClock.instance.setServerTime(serverTime);
                                }
                                catch (Exception e) {
                                    Logger.warnTagged(request.getTag(),"Cannot parse server date");
                                }
                            }
                        }
                        result = new ApiResult(jResponse);
                    }
                }
                else if (responseText.startsWith("[")) {
                    JSONArray jResponse = new JSONArray(responseText);
                    result = new ApiResult(jResponse);
                }
                else {
                    throw new IllegalArgumentException("Unknown json type: " + responseText);
                }
            }
            catch (Exception e) {
                throw e;
            }

            // Logs out only if the session that got INVALID_SESSION is still the one stored; if a
            // newer session has been saved since, the error is treated as stale.
            SessionStore prefsUserStore = PrefsSessionStore.getSharedInstance();
            if (request.getCountry() == prefsUserStore.getCountry()
                    && request.getSession() != null
                    && request.getSession().equals(prefsUserStore.getSession())
                    && result.contains(Errors.INVALID_SESSION)) {
                // Posted to the main handler instead of logging out on the request thread.
                mainHandler.post(() -> logoutIfAnotherDevice());
            }

            // Retry once with the current session if the global error handler asks for it
            GlobalErrorHandlerContract.Action action = GlobalErrorHandler.getInstance().handleLegacyErrorResponse(result.getErrors());
            // The flag is set before re-entering execute, so the nested parse skips this branch
            // and a request is retried at most once; the retry sends whatever session the store
            // holds now.
            if (action == GlobalErrorHandlerContract.Action.RETRY && !request.isRetryAllowed()) {
                request.setRetryAllowed(true);
                request.setSession(prefsUserStore.getSession());
                result = execute(request);
            }
        }

        return result;
    }


    /**
     * Does nothing when the user is no longer logged in, for example when several requests came
     * back with INVALID_SESSION.
     */
    private static void logoutIfAnotherDevice() {
        if (AuthorizationManager.getInstance().isLoggedIn()) {
            AuthorizationManager.getInstance().logout(LogoutReason.ERROR_ANOTHER_DEVICE);
        }
    }

    /**
     * Failures while building, sending or parsing inside the try come back as error results rather
     * than exceptions.
     */
    public static ApiResult execute(ServerRequest request) {
        ApiResult result;
        request.logRequest(BaseApplication.getContext());
        // Runs before any header or body is built and may replace the request's URL.
        applyMockRules(request);
        try {
            // Requests with parts go as multipart: the API version and parameters become text
            // parts rather than a separate parameter list.
            if (request.getParts().size() > 0) {

                List<NameValuePair> headers = new ArrayList<>();
                if (request.getSession() != null) {
                    headers.add(new BasicNameValuePair("X-DV-Session", request.getSession()));
                }

                headers.add(new BasicNameValuePair("X-DV-Device-Id", DeviceIdProvider.getInstance().getDeviceId()));
                headers.add(new BasicNameValuePair("User-Agent", getUserAgent()));

                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                entity.addPart("v", new StringBody(Consts.API_VERSION, Charset.defaultCharset()));
                for(NameValuePair p : request.getParams()) {
                    // Parameters with empty values are left out of the multipart body, while the
                    // plain branch below sends every parameter.
                    if (!TextUtils.isEmpty(p.getValue()) && p.getValue() != null)
                        entity.addPart(p.getName(), new StringBody(p.getValue(), Charset.defaultCharset()));
                }

                for (ServerRequest.Part part: request.getParts()) {
                    entity.addPart(part.name, part.toRequestBody());
                }

                result = parseResponse(request, SharedHTTPClient.sendMultipart(BaseApplication.getContext(), request, headers, entity));
            }
            else {
                List<NameValuePair> params = new ArrayList<>();
                List<NameValuePair> headers = new ArrayList<>();

                // The API version always goes first, ahead of the request's own parameters.
                params.add(new BasicNameValuePair("v", Consts.API_VERSION));

                if (request.getSession() != null)
                    headers.add(new BasicNameValuePair("X-DV-Session", request.getSession()));

                headers.add(new BasicNameValuePair("X-DV-Device-Id", DeviceIdProvider.getInstance().getDeviceId()));
                headers.add(new BasicNameValuePair("User-Agent", getUserAgent()));

                for(NameValuePair p : request.getParams())
                    params.add(p);

                result = parseResponse(request, SharedHTTPClient.send(BaseApplication.getContext(), request, params, headers));
            }

        }
        catch (Exception e) {
            // Connectivity at this moment decides the result: offline gives NO_INTERNET, online
            // gives UNKNOWN_ERROR.
            Logger.errorTaggedWithStackTrace(request.getTag(),"[" + request.getId() + "] Cannot execute request", e);
            if (!InternetConnection.isConnected(DApplication.getInstance())) {
                result = new ApiResult(Errors.NO_INTERNET);
            }
            else {
                result = new ApiResult(Errors.UNKNOWN_ERROR);
            }
        }

        return result;
    }

    /**
     * Writes a reply's full body to the log under the request's tag; called for 403 replies.
     */
    private static void logResponse(ServerRequest request, ApiResponse response) {
        Logger.logLongMessage(request.getTag(), response.getBody(), true);
        StringBuilder builder = new StringBuilder();
        Logger.debugTagged(request.getTag(), "[" + request.getId() + "] Headers: " + builder);
    }
}

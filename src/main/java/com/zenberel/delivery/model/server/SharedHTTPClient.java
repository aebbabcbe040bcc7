/*
 * Sends HTTP requests with HttpURLConnection, either as URL-encoded form data (send and
 * sendRequest) or as a multipart body (sendMultipart and postMultipart). send picks GET or POST
 * from the request's HTTP method and builds the URL, adding the encoded params as a query string
 * for GET. It then hands off to sendRequest, which writes the same params as the body for POST.
 * Both senders turn off automatic redirects. On 301, 302 or 303 with a Location header they resend
 * the same call themselves, keeping the verb, params and headers. Each returns an ApiResponse with
 * the status code and, only for 200, the body text, or null when any exception occurs.
 */
package com.zenberel.delivery.model.server;

import android.content.Context;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.log.Logger;

import org.apache.http.entity.mime.MultipartEntity;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;

import ru.mibetec.base.utils.AppSettingsOpener;
import ru.mibetec.base.utils.StreamUtils;

/**
 * Позволяет выполнять сетевые запросы к серверу
 */
public class SharedHTTPClient {

    /**
     * Only two verbs exist here, so every request method string other than GET is collapsed to
     * POST.
     */
    private enum MethodType {
        POST("POST"),
        GET("GET");

        private final String value;

        MethodType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The 301, 302 and 303 statuses; the code below follows them by resending to the Location URL.
     */
    public static int[] redirectCodes = {HttpStatus.SC_MOVED_PERMANENTLY, HttpStatus.SC_MOVED_TEMPORARILY, HttpStatus.SC_SEE_OTHER};

    public static ApiResponse send(Context context,
                                   ServerRequest request,
                                   List<NameValuePair> additionalParams,
                                   List<NameValuePair> additionalHeaders) {

        // Null or case-insensitive GET selects GET; any other string, for example PUT, is sent as
        // POST.
        MethodType method = request.getHttpMethod() == null || request.getHttpMethod().equalsIgnoreCase("GET") ? MethodType.GET : MethodType.POST;

        String url = buildUrl(context, request, additionalParams);
        // additionalParams go to both buildUrl and sendRequest. For GET they end up in the query
        // string and no body is written; for POST the URL stays bare and they become the body. The
        // request's own params are not read here.
        return sendRequest(url, method, additionalParams, additionalHeaders);
    }

    public static ApiResponse sendRequest(String url, MethodType method,
                                          List<NameValuePair> params,
                                          List<NameValuePair> headers) {
        ApiResponse response = new ApiResponse();
        // Encoded up front even for GET, where the string then goes unused.
        String paramsString = encodeParams(params);
        DataOutputStream outputStream = null;
        HttpURLConnection conn = null;

        try {
            URL urlObject = new URL(url);
            conn = (HttpURLConnection) urlObject.openConnection();
            // 15 s to connect and 60 s per read; hitting either throws, and the catch below turns
            // that into a null response.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setDoInput(true);
            // A body stream is opened only for POST, so output is enabled only then.
            conn.setDoOutput(method != MethodType.GET);
            conn.setRequestMethod(method.getValue());
            // Automatic following is off so that the code below can resend with the same verb,
            // params and headers.
            conn.setInstanceFollowRedirects(false);

            // A null headers list throws inside the try and so yields a null response; an empty
            // list adds nothing.
            for (NameValuePair param : headers) {
                conn.addRequestProperty(param.getName(), param.getValue());
            }

            if (method == MethodType.POST) {
                outputStream = new DataOutputStream(conn.getOutputStream());
                // The body is the encoded params in UTF-8. No Content-Type is set here, so any
                // type the server needs must come from headers.
                outputStream.write(paramsString.getBytes(StandardCharsets.UTF_8));
            }

            // getResponseCode sends the request and blocks until the status line arrives.
            int statusCode = conn.getResponseCode();
            String movedUrl = conn.getHeaderField("Location");

            // A redirect is followed only for 301, 302 or 303 with a non-empty Location. Each hop
            // recurses with the same arguments, and a relative Location makes new URL throw, which
            // yields null.
            if (AppSettingsOpener.contains(redirectCodes, statusCode) && !TextUtils.isEmpty(movedUrl)) {
                Logger.debug("Location redirect: " + movedUrl);
                response = sendRequest(movedUrl, method, params, headers);
            } else {
                // Any non-redirect status is recorded. The body is read only for 200, so a 201 or
                // a 404 yields a status code with no body.
                response.setStatusCode(statusCode);
                if (statusCode == HttpStatus.SC_OK) {
                    response.setBody(StreamUtils.readString(conn.getInputStream()));
                }
            }
        } catch (Exception e) {
            // Any exception, including timeouts, malformed URLs and read errors, is logged and
            // reaches the caller as a null response rather than being rethrown.
            Logger.errorWithStackTrace("Failed to perform " + url + " request", e);
            response = null;
        } finally {
            // Close failures are swallowed so they don't replace the response already computed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {
                }
            }
            if (conn != null) {
                // Runs after the body has been read and after any recursive redirect call has
                // returned.
                conn.disconnect();
            }
        }

        return response;
    }

    /**
     * Отправка запросов с мультипартом.
     *
     * @param context     Контекст, в котором выполняется запрос.
     * @param request     Запрос.
     * @param headers     Доп HTTP заголовки.
     * @param requestBody Тело мультипарт запроса.
     * @return Ответ.
     */
    public static ApiResponse sendMultipart(Context context,
                                            ServerRequest request,
                                            List<NameValuePair> headers,
                                            MultipartEntity requestBody) {
        // This path ignores the request's HTTP method and adds no query params; postMultipart
        // POSTs to request.getUrl(context).
        String url = request.getUrl(context);
        return postMultipart(url, headers, requestBody);
    }

    /**
     * Отправка запросов с мультипартом.
     *
     * @param url         URL запроса.
     * @param headers     Доп HTTP заголовки.
     * @param requestBody Тело мультипарт запроса.
     * @return Ответ.
     */
    public static ApiResponse postMultipart(String url,
                                            List<NameValuePair> headers,
                                            MultipartEntity requestBody) {
        ApiResponse response = new ApiResponse();
        OutputStream outputStream = null;
        HttpURLConnection conn = null;

        try {
            URL urlObject = new URL(url);
            conn = (HttpURLConnection) urlObject.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);

            conn.setDoInput(true);
            conn.setDoOutput(true);

            // Enable POST method
            conn.setRequestMethod("POST");
            // Content-Type is taken from the entity so that it carries the multipart boundary the
            // entity writes.
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type", requestBody.getContentType().getValue());
            conn.setInstanceFollowRedirects(false);
            // Caller headers are added after the fixed ones, so a header with the same name adds a
            // second value rather than replacing the fixed one.
            for (NameValuePair param : headers) {
                conn.addRequestProperty(param.getName(), param.getValue());
            }

            outputStream = conn.getOutputStream();
            // The entity streams every part here, which is when file parts are read from disk.
            requestBody.writeTo(outputStream);

            int statusCode = conn.getResponseCode();
            String movedUrl = conn.getHeaderField("Location");

            if (AppSettingsOpener.contains(redirectCodes, statusCode) && !TextUtils.isEmpty(movedUrl)) {
                Logger.debug("Location redirect: " + movedUrl);
                // The same entity and headers are written again to the redirect target, with the
                // same null-on-error handling.
                response = postMultipart(movedUrl, headers, requestBody);
            } else {
                response.setStatusCode(statusCode);
                if (statusCode == HttpStatus.SC_OK) {
                    response.setBody(StreamUtils.readString(conn.getInputStream()));
                }
            }
        } catch (Exception e) {
            Logger.errorWithStackTrace("Failed to perform " + url + " request", e);
            response = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    private static String encodeParams(List<NameValuePair> params) {
        StringBuilder bodyBuilder = new StringBuilder();

        for (NameValuePair nvp : params) {
            // Pairs with a null name or null value are dropped entirely; for example, [a=1,
            // b=null, c=x y] encodes as a=1&c=x+y.
            if (nvp.getName() == null || nvp.getValue() == null) {
                continue;
            }

            // A separator goes only between kept pairs, so skipped entries leave no stray &.
            if (bodyBuilder.length() != 0) {
                bodyBuilder.append("&");
            }
            // Only the value is URL-encoded; the name is appended exactly as given.
            bodyBuilder.append(nvp.getName());
            bodyBuilder.append("=");
            try {
                bodyBuilder.append(URLEncoder.encode(nvp.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this branch is not expected to run.
                throw new RuntimeException(e);
            }
        }

        return bodyBuilder.toString();
    }

    private static String buildUrl(Context context, ServerRequest request, List<NameValuePair> additionalParams) {
        // Same GET/POST rule as send, applied again so the URL can be built from the request
        // alone.
        MethodType method = request.getHttpMethod() == null || request.getHttpMethod().equalsIgnoreCase("GET") ? MethodType.GET : MethodType.POST;

        String baseUrl = request.getUrl(context);
        String paramsString = encodeParams(additionalParams);
        String url;

        if (method == MethodType.GET) {
            if (paramsString.length() > 0) {
                // For example, a base ending in /orders with params id=5 becomes /orders?id=5;
                // with no usable params the base is left unchanged.
                baseUrl = baseUrl + "?" + paramsString;
            }

            url = baseUrl;
            // For GET the full URL, params included, goes to the debug log.
            Logger.debug("Executing request: curl " + url);
        } else {
            // For POST the URL stays bare; the params travel in the body that sendRequest writes.
            url = baseUrl;
        }

        return url;
    }
}

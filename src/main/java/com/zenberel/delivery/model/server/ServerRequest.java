/*
 * Describes one API call before it is sent. It holds the API method, the country and session it
 * belongs to, ordered form parameters and multipart parts, and optional overrides for the base URL
 * and the HTTP verb. Each instance takes a process-wide sequence id from a shared AtomicInteger,
 * and logRequest prints it as a [n] prefix. getUrl builds the address from the method and country
 * unless setCustomUrl supplied a base. The package-private getters hand read-only views of params
 * and parts to code in this package. The nested Part types wrap a file, a UTF-8 text file or a
 * JPEG-compressed bitmap, and each turns itself into an Apache multipart ContentBody.
 */
package com.zenberel.delivery.model.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.Logger;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

import app.network.helpers.ApiUrlKtKt;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.model.session.PrefsSessionStore;

public class ServerRequest {

    /**
     * Shared by all instances and threads. getAndAdd hands out distinct ids within the process,
     * starting at 0.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final Consts.Methods apiMethod;
    private final Country country;
    private final List<NameValuePair> params;
    private final List<Part> parts;
    private final int id;
    /**
     * While null, getUrl falls back to the URL built from apiMethod, the context and the country.
     */
    private String customUrl = null;
    private String session;
    /**
     * Null, or GET in any letter case, means GET; any other value is treated as POST by logRequest
     * and by SharedHTTPClient.
     */
    private String httpMethod;
    /**
     * Defaults to false; only code in this package can change it, through setRetryAllowed.
     */
    private boolean retryAllowed;

    public ServerRequest(Consts.Methods apiMethod) {
        // Reads country and session from process-wide singletons once, at construction. A later
        // session change does not reach this request unless setSession is called.
        this(apiMethod, CountryProvider.getInstance().getCountry(), PrefsSessionStore.getSharedInstance().getSession());
    }

    public ServerRequest(Consts.Methods apiMethod, Country country, String sessionValue) {
        // Assigned before anything else. For example, the third request built in the process gets
        // id 2.
        id = counter.getAndAdd(1);

        this.apiMethod = apiMethod;
        this.country = country;
        this.session = sessionValue;

        // LinkedList keeps insertion order, so params and parts are logged in the order they were
        // added. Duplicate keys are kept side by side, not merged.
        params = new LinkedList<>();
        parts = new LinkedList<>();
    }

    public void addParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    public void addPart(Part part) {
        parts.add(part);
    }

    public Country getCountry() {
        return country;
    }

    String getHttpMethod() {
        return httpMethod;
    }


    public String getTag() {
        // For example, a method constant named LOGIN gives the tag Server/LOGIN.
        return "Server" + "/" + getApiMethod().name();
    }

    public Consts.Methods getApiMethod() {
        return apiMethod;
    }

    List<NameValuePair> getParams() {
        // Read-only view: callers can't add entries, but later addParam calls on this request
        // still show through it.
        return Collections.unmodifiableList(params);
    }

    List<Part> getParts() {
        return Collections.unmodifiableList(parts);
    }

    public String getSession() {
        return session;
    }

    int getId() {
        return id;
    }

    String getUrl(Context context) {
        if (customUrl == null) {
            // Default path: a helper combines the method, the context and the country into the
            // URL.
            return ApiUrlKtKt.buildApiUrl(apiMethod, context, country);
        } else {
            // With a custom base set, the method constant builds its URL from that base, and the
            // country plays no part.
            return apiMethod.getUrl(customUrl);
        }
    }

    boolean isRetryAllowed() {
        return retryAllowed;
    }

    public void logRequest(Context context) {
        String url = getUrl(context);
        StringBuilder builder = new StringBuilder();

        // Log lines start like [7] Executing server method: followed by the method and the URL.
        builder.append('[').append(id).append(']');
        builder.append(" Executing server method: ").append(apiMethod.toString()).append(' ').append(url);

        // Uses the same verb rule as SharedHTTPClient. For GET the params follow a ?, like a query
        // string; otherwise they follow a space.
        if (httpMethod == null || httpMethod.equalsIgnoreCase("GET")) {
            builder.append("?");
        } else {
            builder.append(" ");
        }
        // Shared by both loops, so parts continue the &-separated list after the params without a
        // doubled or leading &.
        boolean isFirst = true;

        for (NameValuePair pair : params) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append('&');
            }

            builder.append(pair.getName()).append('=');
            // Only the exact, case-sensitive name password is masked; the values of all other
            // params are logged verbatim.
            if (pair.getName().equals("password")) {
                builder.append("********");
            } else {
                builder.append(pair.getValue());
            }
        }

        for (Part part : parts) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append('&');
            }

            // The Part subclasses shown override toString with a name and size summary, so
            // attachment contents never reach the log.
            builder.append(part.name).append('=').append(part.toString());
        }
        if (!TextUtils.isEmpty(session)) {
            // The session token is a credential, so it is masked like the password
            builder.append(" | session=").append("********");
        }

        Logger.debug(builder.toString());
    }

    void setRetryAllowed(boolean value) {
        this.retryAllowed = value;
    }

    public void setCustomUrl(String url) {
        this.customUrl = url;
    }


    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setSession(String session) {
        this.session = session;
    }

    private static String formatSize(long size) {
        String s;
        // Units switch at 3 KB and 3 MB, using integer division. For example, 2047 gives (2047B),
        // 5000 gives (4KB) and 5000000 gives (4MB).
        if (size < 3 * 1024) {
            s = "(" + size + "B)";
        } else if (size < 3 * 1024 * 1024) {
            s = "(" + size / 1024 + "KB)";
        } else {
            s = "(" + size / 1024 / 1024 + "MB)";
        }

        return s;
    }

    /**
     * Base for multipart attachments. name is the form field name used both in logs and when the
     * body is added to a request.
     */
    public static abstract class Part {

        protected final String name;

        protected Part(String name) {
            this.name = name;
        }

        public abstract ContentBody toRequestBody();
    }

    public static class FilePart extends Part {

        protected File file;

        protected String contentType;

        public FilePart(String name, File file, String contentType) {
            super(name);
            this.file = file;
            this.contentType = contentType;
        }

        @Override
        public ContentBody toRequestBody() {
            // FileBody reads the file when the entity is written, so the file must still exist at
            // send time. toString takes its size from file.length(), which is 0 for a missing
            // file.
            return new FileBody(file, contentType);
        }

        @Override
        public String toString() {
            return "[" + name + " " + contentType + " " + formatSize(file.length()) + "]";
        }
    }

    public static class TextFilePart extends FilePart {

        public TextFilePart(String name, File file) {
            // Fixes the content type to text/plain; toRequestBody below adds the UTF-8 charset to
            // the body.
            super(name, file, "text/plain");
        }

        @Override
        public ContentBody toRequestBody() {
            return new FileBody(file, contentType, "UTF-8");
        }

    }

    public static class BitmapPart extends Part {

        private final byte[] bytes;

        public BitmapPart(String name, Bitmap attachment) {
            super(name);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Compresses once, at construction, with JPEG quality 80. Every later body and
                // toString reuses the stored bytes rather than the Bitmap.
                attachment.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                bytes = stream.toByteArray();
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public ContentBody toRequestBody() {
            // Sent with content type image/jpg and a file name of the field name plus .jpeg; for
            // example, field avatar uploads as avatar.jpeg.
            return new ByteArrayBody(bytes, "image/jpg", name + ".jpeg");
        }

        @Override
        public String toString() {
            return "[" + name + ".jpeg " + formatSize(bytes.length) + "]";
        }
    }
}

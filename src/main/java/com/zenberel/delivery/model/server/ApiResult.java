package com.zenberel.delivery.model.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import ru.mibetec.base.model.network.Consts.Errors;

/**
 * Result of a legacy request: the response body (an object or an array) and the error codes it
 * carried. A result without errors is a success.
 */
public class ApiResult {
    private final List<Errors> errors;

    private final JSONObject json;

    private final JSONArray jsonArray;

    public ApiResult(Errors error) {
        this(Collections.singletonList(error), null);
    }

    public ApiResult(JSONObject json) {
        this(Collections.<Errors>emptyList(), json);
    }

    public ApiResult(JSONArray jsonArray) {
        this.errors = Collections.emptyList();
        this.json = null;
        this.jsonArray = jsonArray;
    }

    public ApiResult(List<Errors> errors, JSONObject json) {
        this.errors = errors;
        this.json = json;
        this.jsonArray = null;
    }

    public boolean isSuccess() {
        return errors.isEmpty();
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public List<Errors> getErrors() {
        return errors;
    }

    public boolean contains(Errors error) {
        return errors.contains(error);
    }

    /**
     * The first error code, or null on success.
     */
    public Errors getError() {
        return errors.isEmpty() ? null : errors.get(0);
    }

    /**
     * The server's error_message when the response has one, otherwise the first error's own text.
     */
    public String getMessage() {
        if (json != null && !json.isNull("error_message")) {
            return json.optString("error_message");
        }
        Errors error = getError();
        return error == null ? null : error.getMessage();
    }
}

package com.zenberel.delivery.model.server;

/**
 * Raw answer of a legacy request: the HTTP status and, for 200, the body text.
 */
public class ApiResponse {
    private int statusCode;

    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

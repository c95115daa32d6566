/*
 * Holds the outcome of one HTTP request made by HttpHelper: the response body as text, a
 * ReturnCode classifying the status, the response headers and any exception caught on the
 * background path. The nested DataType picks the HTTP method, and its constant names are sent as
 * the request method.
 */
package com.lorvotix.boilerplate.API;

import java.util.List;
import java.util.Map;

public class Connection {
    private Exception exception;
    private String data;
    private ReturnCode result;
    private Map<String, List<String>> responseHeaders;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ReturnCode getResult() {
        return result;
    }

    public void setResult(ReturnCode result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /**
     * HttpHelper maps 2xx to SUCCESS, 300–402 to ERROR_1, 404 to ERROR_8, 405–499 to ERROR_2, 500
     * and above to ERROR_3, any other code to ERROR_6, and an exception thrown on the background
     * path to ERROR_7.
     */
    public enum ReturnCode {
        SUCCESS,
        ERROR_1,
        ERROR_2,
        ERROR_3,
        ERROR_4,
        ERROR_5,
        ERROR_6,
        ERROR_7,
        ERROR_8
    }

    /**
     * executeRequest passes name() to setRequestMethod, so each constant must match an HTTP method
     * name exactly.
     */
    public enum DataType {
        POST,
        GET,
        PUT,
        DELETE,
        PATCH
    }
}

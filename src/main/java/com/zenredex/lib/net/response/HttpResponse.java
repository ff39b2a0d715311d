/*
 * Mutable holder for one result, filled by buildResponse: body is the raw text, data the parsed
 * object, and timestamp a header value stored only on status 200.
 */
package com.zenredex.lib.net.response;

public class HttpResponse implements IResponse {

    /**
     * Either the HTTP status, -99999 when no response arrived, or -99998 when parsing the body
     * threw.
     */
    private int code;
    private String body;
    private Object data;
    private String timestamp;
    private String message;

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getBody() {
        return this.body;
    }

    @Override
    public String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}

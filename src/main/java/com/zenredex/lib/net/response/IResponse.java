/*
 * Setters and getters for the status code, message, raw body, parsed data and timestamp of one
 * HTTP result.
 */
package com.zenredex.lib.net.response;

public interface IResponse {
    void setCode(int code);

    void setData(Object data);

    void setBody(String body);

    void setTimestamp(String timestamp);

    Object getData();

    int getCode();

    String getBody();

    String getTimestamp();

    String getMessage();

    void setMessage(String message);
}

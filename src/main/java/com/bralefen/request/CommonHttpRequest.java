package com.bralefen.request;

import android.net.Uri;

import com.bralefen.kotlin.Failure;
import com.bralefen.manager.LogManager;
import com.bralefen.utils.HttpUtils;
import com.zenredex.lib.net.request.HttpRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of every app request. Subclasses override one hook of each kind under the name they
 * like: the URL (buildUri, buildUrl, getUriBuilder, createUriBuilder or getUrlBuilder), the body
 * (buildBody, buildRequestBody, getRequestBody or encodeParams, given the JSON of getParams) and
 * the parser (parseResponse or parseBody). Each default hands on to the next name, so the engine
 * reaches whichever one is overridden. An error body {"code":N,"message":"..."} becomes a
 * Failure.FailureCodeMsg in the response data.
 */
public abstract class CommonHttpRequest extends HttpRequest {

    @Override
    public Map<String, String> getHeaders() {
        return HttpUtils.getHeaderMap();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        return buildUri();
    }

    public Uri.Builder buildUri() {
        return buildUrl();
    }

    public Uri.Builder buildUrl() {
        return getUriBuilder();
    }

    public Uri.Builder getUriBuilder() {
        return createUriBuilder();
    }

    public Uri.Builder createUriBuilder() {
        return super.getUrlBuilder();
    }

    @Override
    public String encodeParams(String body) {
        return buildBody(body);
    }

    public String buildBody(String body) {
        return buildRequestBody(body);
    }

    public String buildRequestBody(String body) {
        return getRequestBody(body);
    }

    public String getRequestBody(String body) {
        return super.encodeParams(body);
    }

    @Override
    public Object parseBody(String json) throws JSONException {
        return parseResponse(json);
    }

    public Object parseResponse(String json) throws JSONException {
        return super.parseBody(json);
    }

    @Override
    public Object parseErrorBody(String json) throws JSONException {
        JSONObject error = new JSONObject(json);
        return new Failure.FailureCodeMsg(error.optInt("code", -1), error.optString("message"));
    }

    @Override
    public void logError(String log) {
        LogManager.getInstance().log("http", url + " " + log);
    }
}

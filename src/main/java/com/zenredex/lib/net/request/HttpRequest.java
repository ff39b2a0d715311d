/*
 * Base IRequest whose defaults give empty headers and params, a blank Uri builder, no downloads,
 * JSON-object parsing for success and error bodies, debug off, no logging and unchanged params;
 * subclasses override what they need.
 */
package com.zenredex.lib.net.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.zenredex.lib.net.file.DownloadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRequest implements IRequest{

    protected String url;
    protected Gson gson = new Gson();

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri.Builder getUrlBuilder() {
        // The builder has no scheme, host or path, so a subclass used with get or postJson must
        // supply them.
        return new Uri.Builder();
    }

    public List<DownloadFile> getDownloadFiles() {
        return new ArrayList<>();
    }

    @Override
    public Object parseErrorBody(String json) throws JSONException {
        // A non-JSON body throws JSONException, which buildResponse turns into code -99998.
        return new JSONObject(json);
    }

    @Override
    public Object parseBody(String json) throws JSONException {
        return new JSONObject(json);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void logError(String log) {
    }

    @Override
    public String encodeParams(String body) {
        return body;
    }
}

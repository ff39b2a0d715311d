/*
 * Hooks an engine calls for one HTTP exchange: headers, params, URL builder and download list go
 * out, setUrl receives the final URL, and the parsers and logError handle what comes back.
 */
package com.zenredex.lib.net.request;

import android.net.Uri;

import com.zenredex.lib.net.file.DownloadFile;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface IRequest {

    Map<String, String> getHeaders();

    boolean isDebug();

    Map<String, String> getParams();

    void setUrl(String url);

    Uri.Builder getUrlBuilder();

    List<DownloadFile> getDownloadFiles();

    Object parseErrorBody(String json) throws JSONException;

    Object parseBody(String json) throws JSONException;

    void logError(String log);

    String encodeParams(String body);
}

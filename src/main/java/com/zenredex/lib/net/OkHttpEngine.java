/*
 * Runs one IRequest over OkHttp: get and postJson build the URL from the request's Uri builder and
 * the optional wedding.server override, then enqueue an async call. The outcome becomes an
 * IResponse through the request's parse hooks and reaches the RequestListener on the main thread
 * unless direct delivery is on. startDownloads enqueues one call per DownloadFile and streams each
 * body to its save path, posting start, progress, success and failure on the main thread.
 * setRequest must come before any of these calls, and cancel only raises a flag that delivery and
 * the download loop check.
 */
package com.zenredex.lib.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.HttpResponse;
import com.zenredex.lib.net.response.IResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpEngine implements IHttpEngine {

    private OkHttpClient client;
    private IRequest request;
    /**
     * Only the most recent call is kept: startDownloads overwrites it for each file, and get or
     * postJson replace it again.
     */
    private Call call;
    /**
     * Read inside each posted Runnable when it runs, so the listener current at that moment gets
     * the event and a null one drops it.
     */
    private DownloadListener listener;
    private Gson gson = new Gson();
    /**
     * Bound to the main looper, so every download event and every response not delivered directly
     * reaches listeners on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by cancel and never cleared, so once cancelled this engine delivers no further
     * responses or download results.
     */
    private boolean cancelled;
    /**
     * When true, responses reach the listener on OkHttp's callback thread instead of through the
     * handler.
     */
    private boolean deliverDirectly;
    private RequestListener requestListener;

    public OkHttpEngine(){
        this.client = OkHttpClientHelper.getClient();
    }

    @Override
    public void setRequest(IRequest request) {
        this.request = request;
    }

    /**
     * Turns either a response or an exception into an IResponse; the OkHttp callbacks pass exactly
     * one of them, and the other is null.
     */
    private IResponse buildResponse(Response response, IOException e) {
        IResponse httpResponse = new HttpResponse();
        // Code stays -99999 when there is no response at all, as on a network failure routed from
        // onFailure.
        int code = -99999;
        String body = null;
        Object data = null;
        if (response != null) {
            code = response.code();
        }

        httpResponse.setCode(code);
        // Message priority: the HTTP reason phrase, else the exception's message, else a fixed
        // fallback text.
        String message = null;
        if (response != null) {
            message = response.message();
        } else if (e != null) {
            message = e.getMessage();
        } else {
            message = "unknown exception";
        }
        httpResponse.setMessage(message);
        if (response != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    // ResponseBody.string reads the whole body into memory and closes it, so it
                    // can be consumed only once.
                    body = responseBody.string();
                    // The timestamp header is read for every response but stored only on status
                    // 200 below.
                    String timestamp = response.header("Grpc-Metadata-Timestamp");
                    if (request.isDebug()) {
                        String url = "";
                        if (response.request() != null && response.request().url() != null && response.request().url().url() != null) {
                            url = response.request().url().url().toString();
                        }
                        Log.i("zsn", "http url: " + url + ", timestamp:" + timestamp + ", response--->>" + body);
                    }
                    // Only exactly 200 counts as success: a 201 or 204 body goes to parseErrorBody
                    // and is logged as an error.
                    if (response.code() == 200) {
                        httpResponse.setTimestamp(timestamp);
                        data = request.parseBody(body);
                    } else {
                        data = request.parseErrorBody(body);
                        request.logError(body);
                    }
                    httpResponse.setBody(body);
                    httpResponse.setData(data);
                } catch (Exception ex) {
                    // A parser exception replaces the code with -99998; since setBody and setData
                    // come after parsing, both stay null, while a timestamp already set on a 200
                    // is kept.
                    code = -99998;
                    message = "parse data exception\n" + ex.getMessage();
                    httpResponse.setCode(code);
                    httpResponse.setMessage(message);
                    request.logError(message);
                    ex.printStackTrace();
                }

            } else {
                request.logError("responseBody empty");
            }
        } else {
            request.logError("response is null, 网络不可用，请稍后重试");
        }
        return httpResponse;
    }

    /**
     * The final URL, after any server override, is written back with setUrl so the request holds
     * what was sent.
     */
    private String buildUrl() {
        Uri.Builder uriBuilder = request.getUrlBuilder();
        String url = toServer(uriBuilder.build().toString());
        request.setUrl(url);
        return url;
    }

    /**
     * With the system property wedding.server set (e.g. http://127.0.0.1:8123), every request goes
     * to that scheme, host and port instead, keeping path and query.
     */
    public static String toServer(String url) {
        String server = System.getProperty("wedding.server");
        // An unset or empty property, or an empty url, returns the url unchanged.
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri base = Uri.parse(server);
        // The encoded authority replaces host, port and any user info together, so a port in the
        // server value takes the place of the original one.
        return Uri.parse(url).buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    /**
     * Each notify method posts to the main thread and looks the listener up only when the Runnable
     * runs.
     */
    private void notifyDownloadFinished(final DownloadFile file) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadSuccess(file);
                }
            }
        });
    }

    private void notifyDownloadStarted(final DownloadFile file) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadStart(file);
                }
            }
        });
    }

    private void notifyDownloadFailed(final DownloadFile file) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadFailed(file);
                }
            }
        });
    }

    private void notifyDownloadProgress(final DownloadFile file, final int progress, final long totalSize) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadProgress(file, progress, totalSize);
                }
            }
        });
    }

    private void deliverResponse(final IResponse response) {
        // cancelled is checked here, before posting; a Runnable already posted still calls the
        // listener after a later cancel.
        if (this.cancelled) {
            return;
        }
        // Direct delivery calls the listener on OkHttp's callback thread, so the listener then
        // runs off the main thread.
        if (deliverDirectly) {
            if (this.requestListener != null) {
                this.requestListener.onResponse(request, response);
            }
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (requestListener != null) {
                        requestListener.onResponse(request, response);
                    }
                }
            });
        }
    }

    /**
     * Called only from a download's onResponse, so file writing runs on OkHttp's callback thread,
     * off the main thread.
     */
    private void saveDownloadedFile(DownloadFile file, Response response) {
        boolean succ = false;
        // Start is posted before the cancel check, so a cancelled download can still report
        // onDownloadStart but then never success or failure.
        this.notifyDownloadStarted(file);
        if (this.cancelled) {
            response.close();
            return;
        }
        InputStream is = response.body().byteStream();
        FileOutputStream fileOutputStream = null;
        File saveFile = new File(file.savePath);
        String filePath = saveFile.getParent();
        File saveDirectory = new File(filePath);
        if (saveDirectory != null && !saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(saveFile);
            byte[] buf = new byte[1024];
            int len;
            long current = 0;
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported.
            long total = response.body().contentLength();
            while ((len = is.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                current += len;
                if (total > 0) {
                    // Progress is a whole percent after each read of up to 1024 bytes; for example
                    // 512 of 2048 bytes gives 0.25 * 100 = 25.
                    this.notifyDownloadProgress(file, (int) (current * 1.0f / total * 100), total);
                }
                // Breaking on cancel leaves a partial file on disk; the check after the finally
                // block then stops any success notice.
                if (this.cancelled) {
                    break;
                }
            }
            fileOutputStream.flush();
            succ = true;
        } catch (Exception e) {
            // reported as a failed download below
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // a file that could not be closed counts as a failed download
                succ = false;
                e.printStackTrace();
            }
        }
        // A cancel at any point during the copy suppresses both the success and the failure
        // notice.
        if (this.cancelled) {
            return;
        }
        if (succ) {
            this.notifyDownloadFinished(file);
        } else {
            this.notifyDownloadFailed(file);
        }
    }

    @Override
    public void startDownloads() {
        // With the HttpRequest default of an empty list, nothing is enqueued.
        List<DownloadFile> files = this.request.getDownloadFiles();
        for (final DownloadFile item : files) {
            if (this.request.isDebug()) {
                Log.i("zsn", "http download url --->>" + item.url);
            }
            Headers headers = null;
            Map<String, String> headersMap = this.request.getHeaders();
            // A null header map becomes an empty header set; get and postJson use the same rule.
            if (headersMap == null) {
                headers = new Headers.Builder().build();
            } else {
                headers = Headers.of(headersMap);
            }
            // Download URLs pass through toServer but not buildUrl, so the request's stored url is
            // left as it was.
            final Request okRequest = new Request.Builder().headers(headers).url(toServer(item.url)).build();
            // Each file gets its own enqueued call, started without waiting for the previous one
            // to finish.
            this.call = client.newCall(okRequest);
            this.call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyDownloadFailed(item);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful accepts any 2xx code here, unlike buildResponse, which needs
                    // exactly 200.
                    if (!response.isSuccessful()) {
                        response.close();
                        notifyDownloadFailed(item);
                    } else {
                        saveDownloadedFile(item, response);
                    }
                }
            });
            // A cancel during the loop stops later files from being enqueued; ones already
            // enqueued still run, though their saves check the flag.
            if (this.cancelled) {
                break;
            }
        }
    }

    @Override
    public void postJson() {
        String url = buildUrl();
        if (request.isDebug()) {
            Log.i("zsn", "http json post url --->>" + url);
        }
        // Params are sent as one JSON object of string values; the HttpRequest default empty map
        // gives {}.
        Map<String, String> params = this.request.getParams();
        String json = this.gson.toJson(params);
        if (request.isDebug()) {
            Log.i("zsn", "http json post params--->>" + json);
        }
        // encodeParams may transform the JSON; a null or empty result falls back to the plain
        // JSON, and the HttpRequest default returns it unchanged.
        String postJson = this.request.encodeParams(json);
        if (!TextUtils.isEmpty(postJson)) {
            json = postJson;
        }
        if (request.isDebug()) {
            Log.i("zsn", "http json encode post params--->>"  + json);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Headers headers = null;
        Map<String, String> headersMap = this.request.getHeaders();
        if (headersMap == null) {
            headers = new Headers.Builder().build();
        } else {
            headers = Headers.of(headersMap);
        }
        final Request okRequest = new Request.Builder().headers(headers).url(url).post(requestBody).build();

        final long timestamp = System.currentTimeMillis();
        this.call = client.newCall(okRequest);
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliverResponse(buildResponse(response, null));
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * No body is sent and getParams is not read, so GET parameters must come from getUrlBuilder.
     */
    @Override
    public void get() {
        String url = buildUrl();
        String urlMsg = "http get url --->>" + url;
        if (this.request.isDebug()) {
            Log.i("zsn", urlMsg);
        }

        Headers headers = null;
        Map<String, String> headersMap = this.request.getHeaders();
        if (headersMap == null) {
            headers = new Headers.Builder().build();
        } else {
            headers = Headers.of(headersMap);
        }
        final Request okRequest = new Request.Builder().headers(headers).get().url(url).build();
        final long timestamp = System.currentTimeMillis();
        this.call = client.newCall(okRequest);
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliverResponse(buildResponse(response, null));
            }
        });
    }

    /**
     * One-way switch with no way back to handler delivery; it applies to any response delivered
     * after this call.
     */
    @Override
    public void enableDirectDelivery() {
        deliverDirectly = true;
    }

    @Override
    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public IRequest getRequest() {
        return request;
    }

    @Override
    public RequestListener getRequestListener() {
        return requestListener;
    }

}

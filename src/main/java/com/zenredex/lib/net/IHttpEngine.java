/*
 * Contract for an HTTP engine: set a request and listener, then start get, postJson or
 * startDownloads, with cancel and direct delivery changing how results arrive. The default methods
 * are aliases, and submit and execute both post JSON.
 */
package com.zenredex.lib.net;

import com.zenredex.lib.net.request.IRequest;

public interface IHttpEngine {

    void setRequest(IRequest request);

    void get();

    void postJson();

    void cancel();

    void setDownloadListener(DownloadListener downloadListener);

    void startDownloads();

    void enableDirectDelivery();

    void setRequestListener(RequestListener requestListener);

    IRequest getRequest();

    RequestListener getRequestListener();

    default void setListener(RequestListener requestListener) { setRequestListener(requestListener); }

    default void fetch() { get(); }

    default void submit() { postJson(); }

    default void execute() { postJson(); }
}

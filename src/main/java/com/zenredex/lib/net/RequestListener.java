package com.zenredex.lib.net;

import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;

/**
 * Gets the one response of an engine call, on the main thread unless direct delivery is on.
 */
public interface RequestListener {

    void onResponse(IRequest request, IResponse response);
}

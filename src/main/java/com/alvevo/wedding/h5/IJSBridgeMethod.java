package com.alvevo.wedding.h5;

import org.json.JSONObject;

/**
 * One method a page calls through the bridge. Implementers override either shape: handle gets the
 * page's callback id, onInvoke gets it as type.
 */
public interface IJSBridgeMethod {

    default void handle(String method, String callbackId, JSONObject params) {
        onInvoke(callbackId, method, params);
    }

    default void onInvoke(String type, String method, JSONObject data) {
        handle(method, type, data);
    }
}

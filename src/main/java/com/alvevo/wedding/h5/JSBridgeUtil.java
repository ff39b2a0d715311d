/*
 * Builds the reply envelope sent to pages: a null msg becomes "" and null data an empty object, so
 * buildResponse(0, null, null) gives {"code":0,"msg":"","data":{}}.
 */
package com.alvevo.wedding.h5;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridgeUtil {

    /**
     * The answer a page gets: {"code":code,"msg":msg,"data":data}.
     */
    public static String buildResponse(int code, String msg, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg == null ? "" : msg);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

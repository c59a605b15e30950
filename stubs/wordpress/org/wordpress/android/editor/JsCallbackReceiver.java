// Stand-in for the WordPress editor's JsCallbackReceiver: the bridge object the editor page calls
// (executeCallback) and that turns each callback into a listener call. Parameters come as a JSON
// object of string values.
package org.wordpress.android.editor;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts only on the page-ready and response callbacks and just logs any other id. The WordPress
 * editor's receiver also turns selection and media-tap callbacks into listener calls.
 */
public class JsCallbackReceiver {
    static final String CALLBACK_DOM_LOADED = "callback-dom-loaded";
    static final String CALLBACK_RESPONSE_STRING = "callback-response-string";

    private final OnJsEditorStateChangedListener mListener;

    public JsCallbackReceiver(OnJsEditorStateChangedListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void executeCallback(String callbackId, String params) {
        if (CALLBACK_DOM_LOADED.equals(callbackId)) {
            mListener.onDomLoaded();
        } else if (CALLBACK_RESPONSE_STRING.equals(callbackId)) {
            mListener.onGetHtmlResponse(toMap(params));
        } else {
            Log.d("JsCallbackReceiver", "unhandled callback " + callbackId);
        }
    }

    private static Map<String, String> toMap(String params) {
        Map<String, String> map = new HashMap<>();
        if (params == null || params.isEmpty()) {
            return map;
        }
        try {
            JSONObject o = new JSONObject(params);
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, o.optString(k));
            }
        } catch (JSONException e) {
            Log.e("JsCallbackReceiver", "bad callback params " + params, e);
        }
        return map;
    }
}

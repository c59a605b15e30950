package love.cosmo.android.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a backend call made through web.WebMain: the "status" of the reply, the whole reply
 * object (its "data" is read by the caller) and its "message". A network failure arrives as
 * status -99999 and an unreadable reply as -99998, both with null object and message.
 */
public interface WebResultCallBack {
    void resultGot(int status, JSONObject dataObj, String msg) throws JSONException;
}

// Stand-in for the WordPress editor's EditorWebViewAbstract. The original runs a script editor
// page (from the editor library's assets) inside the WebView; here the view keeps the editor
// fields itself: it carries out the editor commands the app sends through
// execJavaScriptFromString (set a field's HTML or placeholder, insert text, ask for failed media),
// shows the fields as a plain HTML page, and answers through the registered JsCallbackReceiver
// (page ready once a page is loaded, replies to questions) on the main thread. Layouts may name
// this class directly.
package org.wordpress.android.editor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorWebViewAbstract extends WebView {
    public interface AuthHeaderRequestListener {
        String onAuthHeaderRequested(String url);
    }

    static final String FIELD_TITLE = "zss_field_title";
    static final String FIELD_CONTENT = "zss_field_content";

    private static final Pattern FIELD_CALL = Pattern.compile(
            "^ZSSEditor\\.getField\\('([^']*)'\\)\\.(\\w+)\\((?:'(.*)')?\\);?$", Pattern.DOTALL);
    private static final Pattern EDITOR_CALL = Pattern.compile(
            "^ZSSEditor\\.(\\w+)\\((?:'(.*)'(?:,\\s*\\w+)?)?\\);?$", Pattern.DOTALL);

    private AuthHeaderRequestListener mAuthHeaderRequestListener;
    private JsCallbackReceiver mJsCallbackReceiver;
    private final Map<String, String> mHeaderMap = new HashMap<>();
    private final Map<String, String> mFieldHtml = new LinkedHashMap<>();
    private final Map<String, String> mFieldPlaceholder = new HashMap<>();
    private String mBaseUrl;
    private boolean mPageLoaded;

    public EditorWebViewAbstract(Context context) {
        this(context, null);
    }

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        mFieldHtml.put(FIELD_TITLE, "");
        mFieldHtml.put(FIELD_CONTENT, "");
    }

    public void setAuthHeaderRequestListener(AuthHeaderRequestListener listener) {
        mAuthHeaderRequestListener = listener;
    }

    /** True on the old platform versions whose WebView the compatibility view is made for. */
    public boolean shouldSwitchToCompatibilityMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public void setCustomHeader(String name, String value) {
        mHeaderMap.put(name, value);
    }

    public void setJsCallbackReceiver(JsCallbackReceiver jsCallbackReceiver) {
        mJsCallbackReceiver = jsCallbackReceiver;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        if (object instanceof JsCallbackReceiver) {
            mJsCallbackReceiver = (JsCallbackReceiver) object;
        }
    }

    /** Pauses the view while it is hidden and resumes it when shown again. */
    public void notifyVisibilityChanged(boolean visible) {
        if (visible) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Map<String, String> headers = new HashMap<>(mHeaderMap);
            if (mAuthHeaderRequestListener != null) {
                String auth = mAuthHeaderRequestListener.onAuthHeaderRequested(url);
                if (!TextUtils.isEmpty(auth)) {
                    headers.put("Authorization", auth);
                }
            }
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Loads the editor page. The page template itself is replaced by this view's own rendering
     * of the fields; once loaded, the page-ready callback goes to the receiver.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mBaseUrl = baseUrl;
        mPageLoaded = true;
        render();
        callback(JsCallbackReceiver.CALLBACK_DOM_LOADED, "");
    }

    /** Carries out one editor command. Commands about focus, caret and uploads have no effect here. */
    public void execJavaScriptFromString(String javaScript) {
        String js = javaScript == null ? "" : javaScript.trim();
        Matcher m = FIELD_CALL.matcher(js);
        if (m.matches()) {
            String field = m.group(1);
            String method = m.group(2);
            String arg = m.group(3) == null ? "" : Utils.unescape(m.group(3));
            if ("setHTML".equals(method)) {
                mFieldHtml.put(field, arg);
                render();
            } else if ("setPlaceholderText".equals(method)) {
                mFieldPlaceholder.put(field, arg);
                render();
            }
            return;
        }
        m = EDITOR_CALL.matcher(js);
        if (m.matches()) {
            String method = m.group(1);
            String arg = m.group(2) == null ? "" : Utils.unescape(m.group(2));
            if ("insertText".equals(method)) {
                mFieldHtml.put(FIELD_CONTENT, value(mFieldHtml.get(FIELD_CONTENT)) + TextUtils.htmlEncode(arg));
                render();
            } else if ("getFailedMedia".equals(method)) {
                // Nothing is uploaded from this view, so no media can have failed.
                reply("getFailedMedia", "ids", "");
            }
            return;
        }
        Log.d("EditorWebView", "ignored command: " + js);
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private void reply(String function, String... keyValues) {
        JSONObject o = new JSONObject();
        try {
            o.put("function", function);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                o.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback(JsCallbackReceiver.CALLBACK_RESPONSE_STRING, o.toString());
    }

    private void callback(final String id, final String params) {
        final JsCallbackReceiver receiver = mJsCallbackReceiver;
        if (receiver == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                receiver.executeCallback(id, params);
            }
        });
    }

    private void render() {
        if (!mPageLoaded) {
            return;
        }
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<style>img,video{max-width:100%;height:auto}.placeholder{color:#999}</style>")
                .append("</head><body>");
        for (Map.Entry<String, String> e : mFieldHtml.entrySet()) {
            String html = value(e.getValue());
            String placeholder = mFieldPlaceholder.get(e.getKey());
            page.append("<div id=\"").append(e.getKey()).append("\">");
            if (html.isEmpty() && !TextUtils.isEmpty(placeholder)) {
                page.append("<span class=\"placeholder\">").append(TextUtils.htmlEncode(placeholder)).append("</span>");
            } else {
                page.append(html);
            }
            page.append("</div>");
        }
        page.append("</body></html>");
        super.loadDataWithBaseURL(mBaseUrl, page.toString(), "text/html", "utf-8", null);
    }
}

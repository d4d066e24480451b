// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView whose page calls the Java objects added with addJavascriptObject through the "_dsbridge" object, as DSBridge's script does; each answer goes back to the page's callback.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "dsBridge";
    private final Map<String, Object> objects = new HashMap<String, Object>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, "_dsbridge");
    }

    /** Lets the page call the object's @JavascriptInterface methods, as "namespace.method" (no namespace: "method"). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The page's call: argStr is {"data": argument, "_dscbstub": callback name}. A method
     * (Object, CompletionHandler) answers through the handler; a method (Object) answers here.
     * Returns {"code": 0, "data": answer}, or code -1 when there is no such method.
     */
    @JavascriptInterface
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object object = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1).put("data", "");
            JSONObject args = new JSONObject(argStr == null || argStr.length() == 0 ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            if (object == null) {
                Log.e(TAG, "no Java object for " + methodName);
                return ret.toString();
            }
            Method async = find(object, name, true);
            if (async != null) {
                async.invoke(object, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(callback, retValue, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(callback, value, false);
                    }
                });
                ret.put("code", 0);
            } else {
                Method sync = find(object, name, false);
                if (sync == null) {
                    Log.e(TAG, "no @JavascriptInterface method " + methodName);
                    return ret.toString();
                }
                ret.put("code", 0).put("data", sync.invoke(object, data));
            }
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + " failed", e);
        }
        return ret.toString();
    }

    private static Method find(Object object, String name, boolean async) {
        try {
            Method m = async ? object.getClass().getMethod(name, Object.class, CompletionHandler.class)
                    : object.getClass().getMethod(name, Object.class);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Runs the page's callback with the answer, on the main thread; the last answer drops it. */
    private void answer(final String callback, Object value, final boolean last) {
        if (callback == null) {
            return;
        }
        final String script = callback + "(" + JSONObject.quote(value == null ? "" : value.toString()) + ");"
                + (last ? "delete window." + callback + ";" : "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }
}

package dramerex;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an outside ad SDK's signal encoder. Signals are not collected from a device
 * service: a signal is the captured parameters and the caller's text, encoded web-safe.
 */
public class qs2 {
    public final Map<String, String> params = new HashMap<>();

    /** Stores the parameters that later signals carry. */
    public final void a(HashMap values, Context context) {
        synchronized (this.params) {
            for (Object entry : values.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                this.params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
    }

    public final String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public final byte[] b(byte[] encoded) {
        return Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Click signal for a view. */
    public final String e(Context context, String text, View view, Activity activity) {
        return signal("click", text, view, activity);
    }

    /** View signal for a view. */
    public final String f(Context context, String text, View view, Activity activity) {
        return signal("view", text, view, activity);
    }

    private String signal(String kind, String text, View view, Activity activity) {
        StringBuilder sb = new StringBuilder(kind);
        synchronized (this.params) {
            for (Map.Entry<String, String> e : this.params.entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (text != null) {
            sb.append("&q=").append(text);
        }
        if (view != null) {
            sb.append("&w=").append(view.getWidth()).append("&h=").append(view.getHeight());
        }
        if (activity != null) {
            sb.append("&a=").append(activity.getClass().getName());
        }
        return a(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}

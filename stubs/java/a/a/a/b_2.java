package a.a.a;

import android.content.Context;
import android.widget.Toast;

// Stand-in for a toast helper under the short name its callers use: a(context, text) makes a
// short toast of the text, which the caller shows.
public final class b_2 {

    private b_2() {
    }

    public static Toast a(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}

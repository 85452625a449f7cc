package dramerex;

import android.view.View;

/** Stand-in for the ads SDK's ad-choices button handler; with no ad loaded a click opens nothing. */
public class ok1 {
    public static void a(ok1 handler, View view) {
    }
}

package dramerex;

import android.view.View;

/** Stand-in for the ads SDK's full-screen ad overlay handler; with no ad shown a click does nothing. */
public class vo0 {
    public static void a(vo0 overlay, View view) {
    }
}

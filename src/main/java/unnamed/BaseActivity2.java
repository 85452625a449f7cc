package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the settings-style screens. onCreate runs onPrepareLayout before the subclass sets its
 * content, routes back presses to onBackAction and hands the window insets of the decor view to
 * applyWindowInsets whenever they change.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * Enabled for the activity's whole life; finishing is left to onBackAction.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackAction();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareLayout();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        View decorView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) -> {
            applyWindowInsets(insets);
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
        // The profile page's photo pick: its pickers are registered before the start, and it sits on the decor view.
        new ProfilePickerLauncher(this);
    }

    /**
     * Lays the screen out edge to edge, so the subclass pads its views from applyWindowInsets.
     * Screens that keep the system's fitting override it with an empty body.
     */
    public void onPrepareLayout() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    /**
     * Called with the current window insets each time they are dispatched to the decor view.
     */
    public void applyWindowInsets(WindowInsetsCompat insets) {
    }

    /**
     * The back gesture or key; finishes the screen unless a subclass does more.
     */
    public void onBackAction() {
        finish();
    }
}

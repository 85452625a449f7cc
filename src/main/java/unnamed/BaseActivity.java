package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the home activity (BaseLauncherActivity). It holds the host that does the launcher's work,
 * the startup flags and the display metrics; the subclass supplies the global layer and idle hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityHost, ComponentContext, WindowHost, OnLocalBackInvokedListener, HostContext {

    /** The launcher's host (BaseLauncherActivity line). */
    public LauncherHost2 launcherHost;
    public BloomTransitionController bloomController;
    public boolean launchDeferred;
    /** True once the launcher finished its first bind. */
    public boolean ready;
    public DisplayMetrics displayMetrics;
    /** The system bar insets of the window, kept current by the listener onCreate installs. */
    public final SystemInsets insets = new SystemInsets();
    /** The pages and windows shown, each in an ObservableValue, the top one at index 0. */
    public final ListStack cardStack = new ListStack();
    public final PageMetrics pageMetrics = new PageMetrics(this);
    /** The home grid's column and row counts. */
    public final grid.GridConfig gridConfig = grid.GridConfig.getInstance();
    /** The overlay shown over the home, whose content is refreshed when the home starts loading. */
    public OverlayController overlay;

    /** A page or window that attaches goes on top of cardStack; it leaves when it goes. */
    public final void registerPage(Object page) {
        unregisterPage(page);
        cardStack.items.add(0, new ObservableValue(page));
    }

    public final void unregisterPage(Object page) {
        cardStack.items.removeIf(entry -> ((ObservableValue) entry).get() == page);
    }

    /** Shows a view over the whole activity; the launcher lines put it on their own top layer. */
    public void addGlobalView(View view) {
        ((ViewGroup) findViewById(android.R.id.content)).addView(view);
    }

    public void removeGlobalView(View view) {
        ((ViewGroup) findViewById(android.R.id.content)).removeView(view);
    }

    /** Hooks for the launcher's idle and refresh work; each line overrides the ones it has. */
    public void queueIdleHandler() {
    }

    public void refreshLauncher() {
    }

    public void onLauncherIdle() {
    }

    /** After a window change: the page's light-bars choice again, through the model's updater. */
    public void updateSystemBars() {
        ((ModelUpdater) launcherHost.holder.content.updater).flush();
    }

    /** Has the window apply its insets again; the listener onCreate installs records them. */
    public void updateInsets() {
        ViewCompat.requestApplyInsets(getWindow().getDecorView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        displayMetrics = getResources().getDisplayMetrics();
        super.onCreate(savedInstanceState);
        // The pages draw under the system bars and pad themselves by the insets recorded here.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            insets.set(bars.left, bars.top, bars.right, bars.bottom);
            if (launcherHost != null && launcherHost.fragment != null) {
                launcherHost.fragment.applyInsets(new Insets2(bars.left, bars.top, bars.right, bars.bottom));
            }
            return ViewCompat.onApplyWindowInsets(view, windowInsets);
        });
    }

    /** A back press that a window container passed on is handled as the activity's own. */
    @Override
    public void onLocalBackInvoked() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** A tap on a page's blank area (not on an item) closes the page, as a back press does. */
    public void onBlankAreaClick() {
        onLocalBackInvoked();
    }

    public boolean isSafeMode() {
        return getPackageManager().isSafeMode();
    }

    /**
     * Registers the contract with the activity's result registry (so, before the activity starts).
     * The returned launcher hands its intent to the contract as input; the parsed result reaches
     * the callback as a completed task.
     */
    @Override
    public ResultLauncher registerForActivityResult(final ActivityContract contract, final CompletionListener callback) {
        final ActivityResultLauncher<Object> launcher = registerForActivityResult(
                new ActivityResultContract<Object, Object>() {
                    @Override
                    public Intent createIntent(Context context, Object input) {
                        return contract.createIntent(context, input);
                    }

                    @Override
                    public Object parseResult(int resultCode, Intent intent) {
                        return contract.parseResult(intent, resultCode);
                    }
                },
                result -> {
                    TaskResult task = new TaskResult();
                    task.setResult(result);
                    callback.onComplete(task);
                });
        return (intent, requestCode) -> launcher.launch(intent);
    }
}

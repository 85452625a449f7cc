/*
 * Gives every screen the same creation sequence and some shared plumbing. onCreate inflates the
 * layout from getLayoutId and calls bindViews. It then creates a main-looper Handler that calls
 * back into handleMessage and passes the "bundle" extra to readExtras. Last it runs setupData,
 * setupView and initListeners in that order, tracing each step. onNewIntent turns later intents
 * into commands for updateSystemUi or onCommand, while inset, multi-window and picture-in-picture
 * changes are written into the ScreenMetrics singleton before it is refreshed.
 */
package com.lanravik.launcher.base.view;

import util.BitmapUtils;
import util.EventLogger;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import screen.ScreenMetrics;
import activityhooks.ActivityListener;
import trace.TraceLogger;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;
import systemevent.SystemEventListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.BottomPopLayout;

import intentcommand.IntentCommand;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements OnApplyWindowInsetsListener, Handler.Callback, SystemEventListener {
    /**
     * Static, so every instance shares it: onCreate overwrites it with the simple name of
     * whichever BaseActivity was created last, and onDestroy does not clear it.
     */
    public static String activityName;
    /**
     * A plain list, so the same listener can be added twice; removeListener drops only the first
     * match.
     */
    public List<ActivityListener> listeners = new ArrayList<>();
    /**
     * Created in onCreate after bindViews, so it is still null while bindViews runs; its Callback
     * is this activity.
     */
    public Handler handler;
    public boolean enabled = true;
    public ViewGroup rootLayout;
    /**
     * Set the first time the window gains focus or when onRenderCompleted runs; nothing here
     * resets it.
     */
    public boolean rendered;

    public BaseActivity() {
    }

    public static void launch(Context context, Class activity) {
        launchWithBundle(context, activity, null);
    }

    /**
     * The whole bundle travels as one extra under "bundle", the key onCreate reads back; with a
     * null bundle the intent carries no extras.
     */
    public static void launchWithBundle(Context context, Class activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false lets the Handler fall through to its own handleMessage; subclasses
        // override this to consume messages sent to handler.
        return false;
    }

    public abstract int getLayoutId();

    public void bindViews() {
        // Null when the layout has no R.id.root_layout, and onBackPressed then uses the default
        // back handling.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
    }

    public boolean isSystemUiHidden() {
        return false;
    }


    public boolean isKeepAlive() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    public Handler getHandler2() {
        return handler;
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public void addListener(ActivityListener l) {
        listeners.add(l);
    }

    public void readExtras(Bundle extras) {

    }

    public void onPrepare() {

    }

    public void setupData() {

    }

    public void setupView() {
    }

    public void launchActivity(Class clz) {
        launchWithBundle(getContext(), clz, null);
    }

    @Override
    public void onCommand(String command, Object data) {

    }

    public void removeListener(ActivityListener l) {
        listeners.remove(l);
    }

    @Override
    public void onBackPressed() {
        // Close the topmost bottom pop layout first, if one is shown
        View anchor = null;
        if (rootLayout != null) {
            // Scans from the last child down, so the most recently added BottomPopLayout, drawn on
            // top, is hidden. Each press hides at most one and is then consumed.
            for (int i = rootLayout.getChildCount() - 1; i >= 0; i--) {
                View child = rootLayout.getChildAt(i);
                if (child instanceof BottomPopLayout) {
                    anchor = child;
                    break;
                }
            }
        }
        if (anchor != null) {
            BottomPopLayout bottomPopLayout = (BottomPopLayout) anchor;
            bottomPopLayout.hide();
        } else
            super.onBackPressed();
    }

    public void onSetupWindow() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceLogger.getInstance().trace("Dna setContentView start");
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        TraceLogger.getInstance().trace("Dna setContentView end");

        TraceLogger.getInstance().trace("Dna bind start");
        // Runs after setContentView so findViewById sees the inflated views, and before setupView,
        // which uses the fields it fills.
        bindViews();
        TraceLogger.getInstance().trace("Dna bind end");

        activityName = getClass().getSimpleName();
        handler = new Handler(getMainLooper(), this);
        // Only an intent with a Bundle under "bundle" reaches readExtras, and that happens before
        // setupData, so the data step can use what was read.
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null)
            readExtras(b);
        TraceLogger.getInstance().trace("Dna OnCreate start setup");
        setupData();
        TraceLogger.getInstance().trace("Dna OnCreate after setupData");
        setupView();
        TraceLogger.getInstance().trace("Dna OnCreate after setupView");
        initListeners();
    }

    /** Sets the views' listeners, once setupView has run. */
    public void initListeners() {
    }

    /** The screen is ready for work that waits for it to be shown. */
    public void onRenderCompleted() {
        rendered = true;
    }

    /** A command or event sent to this screen (HomeEventListener's step). */
    public void onEvent(String key, Object data) {
    }

    /** Dark icons on the status bar: in day mode. */
    public boolean isLightStatusBar() {
        return !com.lanravik.launcher.base.App.getInstance().isNightMode(this);
    }

    public boolean isLightNavigationBar() {
        // Follows the status bar by default, so overriding isLightStatusBar changes both bars.
        return isLightStatusBar();
    }

    /** The system bars' icons follow isLightStatusBar and isLightNavigationBar. */
    public void refreshSystemBars() {
        // Reads both predicates at call time, so it has to run again after night mode changes.
        androidx.core.view.WindowInsetsControllerCompat controller =
                androidx.core.view.WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(isLightStatusBar());
        controller.setAppearanceLightNavigationBars(isLightNavigationBar());
    }

    public void updateSystemUi() {
        BitmapUtils.updateSystemUi(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI goes to the background the cache is cleared outright; trimMemory still runs
        // for every level, that one included.
        if (level == TRIM_MEMORY_UI_HIDDEN)
            com.bumptech.glide.Glide.get(this).clearMemory();
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Returns the insets unconsumed, so child views still receive them.
        ScreenMetrics.getInstance().setInsets(insets);
        ScreenMetrics.getInstance().refresh("onApplyWindowInsets");
        return insets;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted to handler
        // runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no command the intent is ignored. update_sys_ui is handled here, and every other
        // name goes to onCommand with its args.
        IntentCommand command = EventLogger.getCommand(intent);
        if (command == null)
            return;
        if (DebugConfig.DEBUG)
            Logger.log("DNA_COMMAND", "received cmd : " + command.name);
        switch (command.name) {
            case "update_sys_ui":
                updateSystemUi();
                break;
            default:
                onCommand(command.name, command.args);
                break;
        }
    }

    public Rect getScreenRect() {
        Rect rect = new Rect();
        // Also writes the size into ScreenMetrics, which both mode-change callbacks rely on before
        // they refresh it.
        getWindowManager().getDefaultDisplay().getRectSize(rect);
        if (DebugConfig.DEBUG)
            Logger.log("ORI_onConfigurationChanged", "getScreenRect : " + rect);
        ScreenMetrics.getInstance().setWidth(rect.width());
        ScreenMetrics.getInstance().setHeight(rect.height());
        return rect;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (DebugConfig.DEBUG)
            Logger.log("ORI_onConfigurationChanged", "MultiWindow_onChanged : " + isInMultiWindowMode);
        // The mode flag and the new size are stored before refresh, so refresh sees current
        // values.
        ScreenMetrics.getInstance().setMultiWindow(isInMultiWindowMode);
        getScreenRect();
        ScreenMetrics.getInstance().refresh("onMultiWindowModeChanged");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        ScreenMetrics.getInstance().setPictureInPicture(isInPictureInPictureMode);
        getScreenRect();
        ScreenMetrics.getInstance().refresh("onPictureInPictureModeChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on the first focus gain; later changes leave rendered alone.
        if (!rendered && hasFocus) {
            rendered = true;
            TraceLogger.getInstance().trace("onRenderCompleted");
        }
    }
}

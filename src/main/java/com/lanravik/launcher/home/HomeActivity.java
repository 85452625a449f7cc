/*
 * Runs the launcher home screen. It builds the chosen launcher style (classic, alphabetical or
 * holo) inside the root container and feeds it system broadcasts, package changes, notification
 * updates, widget results, settings events and touch state. onCreate sets up screen metrics,
 * receivers and services, then either shows the privacy consent dialog or goes straight to
 * onRenderCompleted. That method loads app data and either builds the style at once or first runs
 * a launch guide with a loading cover. Most methods act on the shared osRoot and baseOs; baseOs
 * exists only after loadOs, so many handlers check it for null. The static helpers at the end
 * forward to instance methods.
 */
package com.lanravik.launcher.home;

import androidx.viewpager.widget.ViewPager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import screen.ScreenMetrics;

import apps.AppListManager;
import host.CardHostItem;
import host.GalleryPicker;
import user.UserHandles;
import host.WidgetHost;

import callback.ActionCallback;
import card.Card;
import callback.HomeEventListener;
import icontype.IconType;
import callback.LauncherHostListener;

import executor.AsyncExecutor;

import common.AppDataRepository;
import utils.Bitmap2Bytes;
import util.BitmapUtils;
import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.PermissionUtils;
import unnamed.ToastUtil;

import wallpaper.WallpaperChangeListener;

import share.ShareHelper;

import cardregistry.CardRegistry;

import stats.StatsManager;

import trace.TraceLogger;

import anim.Interpolators;

import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ads.ConsentHelper;

import ads.AdManager;

import com.lanravik.launcher.base.util.ViewAnimator;

import debug.DebugConfig;

import sync.ItemStateSync;

import page.PageCallbacks;

import com.lanravik.core.utils.Logger;

import tracker.PauseTracker;

import launch.LaunchCompleter;

import repository.AppSyncManager;
import guide.GuiderManager;

import widget.WidgetInfo;

import animator.AnimatorManager;

import appicons.IconCache;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.cmd.Cmd;
import com.lanravik.launcher.dna.model.data.ItemDataCallback;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.dna.style.base.ui.LaunchGuider;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.base.ui.DragView;
import com.lanravik.launcher.dna.style.type.alphabetical.AlphabeticalOs;
import com.lanravik.launcher.dna.style.type.classical.ClassicOs;
import com.lanravik.launcher.dna.style.type.classical.view.FolderMirrorView;
import com.lanravik.launcher.dna.style.type.classical.view.MirrorItemView;
import com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard;
import com.lanravik.launcher.dna.style.type.holo.HoloOs;
import com.lanravik.launcher.dna.ui.AppGlobalSourceView;
import com.lanravik.launcher.dna.ui.AppRedefineView;
import com.lanravik.launcher.dna.ui.SettingView;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.IndicatorSettings;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.home.event.HomeReceiver;
import com.lanravik.launcher.home.notification.NotificationReceiver;
import com.lanravik.launcher.home.notification.NotificationService;
import com.lanravik.launcher.home.receiver.TimeSetReceiver;
import com.lanravik.launcher.setting.PrivacyPolicyActivity;
import com.lanravik.adapter.a11y.LauncherA11yService;
import com.lanravik.adapter.function.lock.DeviceMangerBc;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

public class HomeActivity extends BaseActivity implements ScreenMetrics.BlurListener, View.OnClickListener,
        View.OnLongClickListener, LauncherHostListener, WidgetHost.WidgetCallbacks, WidgetHost.WidgetCreateCallbacks,
        WallpaperChangeListener, HomeWatcherReceiver.HomeKeyListener, HomeEventListener, NotificationReceiver.Callback {
    /**
     * Handles returned by each style's registerHost in loadOs. clearOs closes each of them and
     * empties the list before the old style is dropped, so handles never outlive their style.
     */
    public List<CardHostItem> closeables = new ArrayList<>();
    /** The log tag of the touch-event traces (Activity's own TAG is private). */
    private static final String TAG = "HomeActivity";
    /**
     * Created in setupData. onHomePageFocused dispatches pending page changes through it, and
     * onConfigSynced calls its onSynced.
     */
    public PageCallbacks pageCallbacks;
    /**
     * Becomes true once the notification service reports it was created (onServiceCreated). While
     * it is false, refreshNotifications starts the service instead of querying it.
     */
    public boolean launcherVisible = false;
    public OsRoot osRoot;
    /**
     * Non-null exactly while registered. registerNotificationReceiver returns early when it is set
     * and unregisterNotificationReceiver nulls it, so start and stop may each be called
     * repeatedly.
     */
    public NotificationReceiver notificationReceiver;
    public PinnedShortcutReceiver pinnedShortcutReceiver;
    /**
     * Set by each onEvent call. onResume reads it to skip the settings check and, when no launch
     * item is pending, clears it and returns early.
     */
    public boolean hasReceivedEvent;
    /**
     * Becomes true when onConfigSynced runs. Before that, refreshNotifications sends no query even
     * when the service is already visible.
     */
    public boolean configSynced = false;
    public DevicePolicyManager devicePolicyManager;
    /**
     * True between onPause and onResume. onHome ignores home presses while it is set.
     */
    public boolean paused;
    public List<Object> pendingList = new ArrayList<>();
    /**
     * Style index read from settings in loadOs. reloadOsIfStyleChanged compares it with the saved
     * index to decide whether the style must be rebuilt.
     */
    public int launcherStyle;
    /**
     * The current style view. It is null until loadOs builds one, and stays null when the saved
     * index matches none of the three styles.
     */
    public BaseOs baseOs;
    /**
     * languageName, densityDpi and uiMode are a configuration snapshot taken in initListeners.
     * onConfigurationChanged compares the new configuration against them and updates each one
     * after it reacts.
     */
    public String languageName;
    public int densityDpi;
    public int uiMode;
    public TimeSetReceiver timeSetReceiver;
    public LauncherApps launcherApps;
    public LauncherApps.Callback launcherAppsCallback;
    public HomeWatcherReceiver homeWatcher;
    /**
     * Set by markFromSettings (directly, through onOpenSettings, or through the "setting" event).
     * checkConfigChanges runs onHomePageFocused once and then clears it.
     */
    public boolean isFromSettings;
    public WidgetHost widgetHost;
    public HomeReceiver homeReceiver;
    public GalleryPicker galleryPicker;
    /**
     * Held weakly so a closed settings view can be collected. getSettingView treats a cleared
     * reference or a detached view as "no settings view".
     */
    public WeakReference<SettingView> settingViewRef;
    /**
     * Wall-clock milliseconds of the last accounted moment. It is set at the end of onCreate, and
     * the delayed task in onPause advances it. Each pause therefore adds the minutes elapsed since
     * the previous mark.
     */
    public long lastActiveTime;

    /**
     * Builds the bottom consent dialog with two checkbox rows, agree and decline buttons, and
     * links in both description texts. Agree requests the permissions that match the checked
     * boxes, records consent and continues startup. Decline finishes the activity. Dismissing by
     * tapping outside shows two toasts and then finishes.
     */
    private void showPrivacyDialog() {
        CommonBottomDialog privacyPolicyDialog = new CommonBottomDialog(getContext());
        View policyView = privacyPolicyDialog.addContentView(R.layout.view_privacy_policy);
        TextView descTv = policyView.findViewById(R.id.access_desc);
        String privacyStr = getString(R.string.privacy_for_look_and_feel);
        String softHiddenPolicyString = getString(R.string.app_copyright_string);
        String content = getString(R.string.consent_desc);

        CheckBox fileStorageCb = policyView.findViewById(R.id.file_storage_cb);
        CheckBox contactsCb = policyView.findViewById(R.id.contact_cb);

        // A tap anywhere on a row flips that row's checkbox, so the whole row works as the touch
        // target.
        policyView.findViewById(R.id.storage_container).setOnClickListener(v -> fileStorageCb.setChecked(!fileStorageCb.isChecked()));
        policyView.findViewById(R.id.contact_container).setOnClickListener(v -> contactsCb.setChecked(!contactsCb.isChecked()));

        privacyPolicyDialog.bindConfig(new DialogConfig.DialogConfigBuilder()
                .setTitle(R.string.access_permission)
                .setPositiveText(R.string.agree)
                .setPositiveListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        // With both boxes checked, everything is requested through requestAll.
                        // With one checked, only storage (request code 77780) or only
                        // READ_CONTACTS is asked for. With neither checked, nothing is requested,
                        // but consent is still recorded below.
                        if (fileStorageCb.isChecked() && contactsCb.isChecked()) {
                            PermissionUtils.requestAll(HomeActivity.this, true);
                        } else if (fileStorageCb.isChecked()) {
                            PermissionUtils.requestStorage(HomeActivity.this, 77780);
                        } else if (contactsCb.isChecked()) {
                            PermissionUtils.request(HomeActivity.this, true,
                                    new HashSet<>(Collections.singletonList(Manifest.permission.READ_CONTACTS)));
                        }
                        AppSettings.getInstance().agreePrivacy();
                        // Startup resumes through onRenderCompleted, posted 250 ms later on the
                        // handler instead of being called inline from the click.
                        getHandler2().postDelayed(HomeActivity.this::onRenderCompleted, 250);

                    }
                })
                .setNegativeText(R.string.negative_no)
                .setNegativeListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                .build());
        // A tap outside cancels the dialog. A toast shows at once, a second at 1.5 s, and the
        // activity finishes at 3.5 s, so both messages appear before it closes.
        privacyPolicyDialog.setCancelFromOutSide(new ActionCallback() {
            @Override
            public void onAction() {
                ToastUtil.show("弹窗已关闭，协议未生效。", Toast.LENGTH_SHORT);
                getHandler2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("根据法律法规，您尚未点击【同意】，本软件不得私自运行，即将完全退出。");
                    }
                }, 1500);
                getHandler2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3500);
            }
        });
        // The show is posted 500 ms later. Because the post runs only after this method returns,
        // both text views below are filled before the dialog appears.
        getHandler2().postDelayed(new Runnable() {
            @Override
            public void run() {
                privacyPolicyDialog.show(osRoot);
            }
        }, 500);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // indexOf gives the start of each link phrase inside the consent text. Each span covers
        // start to start + length; for example, a phrase found at 10 with length 6 covers
        // characters 10 to 15.
        int privacyIndex = content.indexOf(privacyStr);
        int privacyPolicyIndex = content.indexOf(softHiddenPolicyString);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), privacyIndex, privacyIndex + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), privacyPolicyIndex, privacyPolicyIndex + softHiddenPolicyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to its ClickableSpans. Without it the colored
        // phrases would be drawn but would not open anything.
        descTv.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan deletePrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                launchWithBundle(HomeActivity.this, PrivacyPolicyActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan copyrightSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                launchWithBundle(HomeActivity.this, PrivacyPolicyActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }
        };

        builder.setSpan(deletePrivacySpan, privacyIndex, privacyIndex + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(copyrightSpan, privacyPolicyIndex, privacyPolicyIndex + softHiddenPolicyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descTv.setText(builder);

        // The file-access description gets the same two links. The same two span objects are
        // reused because they hold no position state of their own.
        TextView pendingPermissionDescTv = policyView.findViewById(R.id.pending_permission_desc);
        String pendingRequestStr = getString(R.string.privacy_for_file_access);
        // Positions are searched again in this second string, since the phrases sit at different
        // offsets than in the consent text.
        int index2 = pendingRequestStr.indexOf(privacyStr);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(pendingRequestStr);
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), index2, index2 + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pendingPermissionDescTv.setMovementMethod(LinkMovementMethod.getInstance());
        builder2.setSpan(deletePrivacySpan, index2, index2 + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index3 = pendingRequestStr.indexOf(softHiddenPolicyString);
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), index3, index3 + softHiddenPolicyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pendingPermissionDescTv.setMovementMethod(LinkMovementMethod.getInstance());
        builder2.setSpan(copyrightSpan, index3, index3 + softHiddenPolicyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pendingPermissionDescTv.setText(builder2);
    }

    /** The wallpaper changed (told by the system or by the style): the blur is applied again. */
    @Override
    public void onWallpaperChanged() {
        applyBlur();
    }

    /**
     * Blur listener entry point; it does the same as applyBlur.
     */
    public void onApplyBlur() {
        applyBlur();
    }

    /**
     * Asks the current style for its blur target and attaches it to osRoot. loadOs calls it right
     * after a ClassicOs is built, and a wallpaper change calls it again. It expects baseOs to
     * exist.
     */
    public final void applyBlur() {
        baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
            @Override
            public void apply(BlurTarget target) {
                target.attach(osRoot);
            }
        });
    }

    /**
     * A theme change re-applies only the status and navigation bar appearance.
     */
    public void onThemeChanged() {
        refreshSystemBars();
    }

    /**
     * Back-handling chain. A visible settings view hides itself and then refocuses the home.
     * Otherwise the style pops its top view, and if it had none to pop, detachFromParent is
     * called. Returns false only when no settings view shows and no style exists. onHome uses the
     * same chain.
     */
    private boolean consumeBackPress() {
        boolean res = handleSettingView(new SettingView.SettingViewListener() {
            @Override
            public void onSettingViewAction(SettingView settingView) {
                settingView.hideWithCallback(new ActionCallback() {
                    @Override
                    public void onAction() {
                        onHomePageFocused();
                    }
                });
            }
        });
        if (res) return true;
        if (baseOs != null) {
            if (!baseOs.removeTopView()) {
                baseOs.detachFromParent();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the progress bar of the loading cover. The first call inflates the cover and adds it
     * to osRoot. Later calls find it by id, so repeated guide progress callbacks never stack
     * covers.
     */
    public final ProgressBar getOrAddLoadingBar() {
        ConstraintLayout loadingView = findViewById(R.id.container_loading);
        if (loadingView != null) {
            return loadingView.findViewById(R.id.notify_progress);
        }
        loadingView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_loading,
                null);
        // swallow clicks so they do not reach the views below the loading cover
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both this method and hideLoading look up the cover by this id.
        loadingView.setId(R.id.container_loading);
        ProgressBar bar = loadingView.findViewById(R.id.notify_progress);
        // The cover fades in from transparent over 800 ms, and the system bars are hidden while it
        // is up.
        loadingView.setAlpha(0);
        loadingView.animate().alpha(1).setDuration(800).setInterpolator(Interpolators.decelerate).start();
        osRoot.addView(loadingView);
        BitmapUtils.hideSystemBars(this);
        return bar;
    }


    /**
     * Starts the notification service and registers the local receiver for its change broadcasts.
     * stopServices undoes both.
     */
    public final void startServices() {
        startNotificationService();
        registerNotificationReceiver();
    }

    @Override
    public void onWidgetCanceled(int appWidgetId, ActionCallback cb) {
        ToastUtil.debug("Widget 取消创建 : " + appWidgetId);
        if (baseOs != null) baseOs.onWidgetCanceled(appWidgetId, cb);
    }

    /**
     * Shows the host-style picker for the given type. When the picker confirms, the style reloads
     * its app list and then its layout. baseOs must exist because the callback uses it unchecked.
     */
    public final void switchListStyle(AppHostType type) {
        EventLogger.showHostStylePicker(baseOs, type, false, new ActionCallback() {
            @Override
            public void onAction() {
                baseOs.onAppsChanged();
                baseOs.onLayoutRefresh();
            }
        });
    }

    /**
     * Runs onHomePageFocused only when returning from settings, then clears the flag so the next
     * resume skips it.
     */
    public final void checkConfigChanges() {
        if (DebugConfig.LOG) Logger.log("osStyle", "checkConfigChanges isFromSettings : " + isFromSettings);
        if (!isFromSettings) return;
        onHomePageFocused();
        isFromSettings = false;
    }

    @Override
    public void onWidgetCreate(int appWidgetId, float x, float y, ActionCallback cb) {
        if (baseOs != null) baseOs.onWidgetCreate(appWidgetId, x, y, cb);
    }


    public void onEnterImmersive() {
        BitmapUtils.enterImmersive(this);
    }

    /**
     * Asks AppSyncManager to resync app labels for the given language, with a callback that adds
     * no behavior.
     */
    public final void syncLabelNow(String language) {
        AppSyncManager.getInstance().syncLabels(language, new AppSyncManager.ShortcutSyncCallback() {
        });
    }

    public void onHomeIdle() {
    }

    /**
     * Waits until the bar is full before removing the cover. Below max, it retries every 200 ms
     * through the static helper. For example, at 85 of 100 it keeps polling while the progress
     * task moves the bar to 100.
     */
    public final void hideLoading() {
        ConstraintLayout loadingView = findViewById(R.id.container_loading);
        if (loadingView == null) return;
        ProgressBar bar = loadingView.findViewById(R.id.notify_progress);
        if (bar.getProgress() != bar.getMax()) {
            baseOs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(HomeActivity.this);
                }
            }, 200);
            return;
        }
        // The fade-out lasts 700 ms after a 300 ms delay. When it ends, the cover is removed,
        // CLASSIC is saved as the launcher style, the bars are refreshed and the style checks the
        // launcher style.
        loadingView.animate().alpha(0).setDuration(700).setStartDelay(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                osRoot.removeView(loadingView);
                AppSettings.getInstance().setLauncherStyle(LauncherStyle.CLASSIC);
                onSystemUiChanged();
                baseOs.checkLauncherStyle();
            }
        });
    }

    /**
     * A debug-only toast with the number of registered cards.
     */
    public void showCardCount() {
        if (DebugConfig.SHOW_CARD_COUNT) {
            int size = CardRegistry.getInstance().getCardCount();
            Toast.makeText(getContext(), "ViewRouter 所有card索引总数：" + size, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Lock method 0 means none has been chosen yet (the dialog saves which + 1), so the choice
     * dialog is shown. On P and later, method 1 locks through the accessibility service and 2
     * through device admin. Below P, any non-zero method uses device admin, because the
     * accessibility global lock action exists only from P.
     */
    @Override
    public void onLockScreenRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (AppSettings.getInstance().getLockMethod() == 0) {
                showLockMethodDialog();
            } else if (AppSettings.getInstance().getLockMethod() == 1) {
                performLockAction();
            } else if (AppSettings.getInstance().getLockMethod() == 2) {
                lockNow();
            }
        } else {
            if (AppSettings.getInstance().getLockMethod() == 0) {
                showLockMethodDialog();
            } else {
                lockNow();
            }
        }
        showCardCount();
    }

    public final void showLockMethodDialog() {
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme).setTitle(R.string.lock_method_tilt).setItems(R.array.lock_method_arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list position is stored as which + 1. The first item becomes method 1 and
                // locks through the accessibility path at once; the second becomes method 2 and
                // locks through device admin at once.
                AppSettings.getInstance().setLockMethod(which + 1);
                if (which == 0) {
                    openAccessibilityOrLock(HomeActivity.this);
                } else {
                    lockScreen(HomeActivity.this);
                }
            }
        }).show();
    }

    /**
     * Resolves the package's launchable activities for the given user and stops if there are none,
     * such as for a package with no launcher entry. The toast names the first activity's label,
     * but each of the activities is handed to the list manager.
     */
    public final void showAppAdded(String pkg, UserHandle user) {
        List<LauncherActivityInfo> activityList = KeyboardUtils.getActivityList(pkg, user);
        if (activityList.isEmpty()) return;
        Toast.makeText(App.getContext(), App.getContext().getString(R.string.new_app_add, activityList.get(0).getLabel()), Toast.LENGTH_LONG).show();

        AppListManager.getInstance().addApps(activityList, new AppSyncManager.AppSyncCallback() {
        }, null);

    }

    @Override
    public void setupView() {
        super.setupView();
        // osRoot is looked up here. The click listeners, views and insets set up later all hang
        // off this container.
        osRoot = findViewById(R.id.root_view_container);
    }

    /**
     * Resyncs one package after it changed or was removed. The sync is keyed by the user's serial
     * number instead of the UserHandle.
     */
    public final void notifyAppChanged(String pkg, UserHandle user) {
        final long serialNum = UserHandles.getInstance().getSerialNumber(user);
        AppSyncManager.getInstance().syncPackage(pkg, serialNum, new AppSyncManager.AppSyncCallback() {
        });
    }

    /**
     * Tears down the style's view when its host is destroyed.
     */
    public void onHostDestroyed() {
        if (baseOs != null) {
            baseOs.onDestroyView();
        }
    }

    /**
     * Re-syncs the home when it gains focus. The bars are refreshed. With notifications enabled,
     * the service is started and queried; otherwise it is stopped, the card registry is cleared
     * and the style goes to background. Then an icon and visibility check runs off the main
     * thread, and pending page changes are dispatched to the style.
     */
    public void onHomePageFocused() {
        if (DebugConfig.LOG) Logger.log("osStyle", "onHomePageFocused");
        refreshSystemBars();
        if (UserSettings.getInstance().isNotificationEnabled()) {
            startServices();
            refreshNotifications();
        } else {
            stopServices();
            CardRegistry.getInstance().clear();
            if (baseOs != null) baseOs.onBackground();
        }
        // Runs on the executor. The icon cache's reload callback switches back with runOnUiThread,
        // because cards are views that must be touched on the main thread.
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (StatsManager.getInstance().needsIconRefresh()) {
                    IconCache.getInstance().reload(new ActionCallback() {
                        @Override
                        public void onAction() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // refresh the icons of every card
                                    CardRegistry.getInstance().forEach(new CardRegistry.Visitor() {
                                        @Override
                                        public void visit(Card card) {
                                            // Cards with icons from the icon library or generated
                                            // at runtime redraw themselves through onRefresh.
                                            // Folder cards instead update the badge permission on
                                            // each mirrored item. Other cards are left alone.
                                            if (card.getMetaInfo().iconType == IconType.ICON_LIB.getValue() || card.getMetaInfo().iconType == IconType.RUNTIME.getValue()) {
                                                card.onRefresh();
                                            } else if (card.getCardType() == CardType.TYPE_FOLDER) {
                                                FolderCard folderCard = (FolderCard) card;
                                                FolderMirrorView folderMirrorView = folderCard.getFolderMirrorView();
                                                folderMirrorView.forEachItem(new FolderMirrorView.ItemVisitor() {
                                                    @Override
                                                    public void visit(MirrorItemView item) {
                                                        item.setBadgeAllowed(App.getInstance().isBadgeAllowed());
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    if (baseOs != null) baseOs.onIconPackChanged();
                                }
                            });
                        }
                    });

                }
                // The command sends the key "check_app_visibility", which onEvent handles by
                // syncing all apps and clearing this flag.
                if (AppSettings.getInstance().needCheckAppVisibility())
                    KeyboardUtils.sendCommand(getLauncherContext(HomeActivity.this), "check_app_visibility");
            }
        });
        // Each callback maps one kind of pending change to the refresh the style needs; dispatch
        // decides which of them fire. Gesture, folder, search and general config changes all end
        // in onSettingsChanged. Home and dock attribute changes re-layout. A style change rebuilds
        // through reloadOs. Page shown and hidden are forwarded only for the HOME page.
        if (baseOs != null) {
            pageCallbacks.dispatch(new PageCallbacks.PageCallback() {
                @Override
                public void onHomeConfigChanged() {
                    baseOs.onLayoutRefresh();
                }

                @Override
                public void onStyleChanged() {
                    reloadOs(HomeActivity.this);
                }

                @Override
                public void onIconConfigChanged() {
                    baseOs.onIconPackChanged();
                }

                @Override
                public void onAnimationChanged() {
                    baseOs.onPauseAnimation();
                }

                @Override
                public void onConfigChanged() {
                    baseOs.onSettingsChanged();
                }

                @Override
                public void onPageShown(PageType pageType) {
                    if (pageType == PageType.HOME) {
                        baseOs.onPageSwitched(pageType);
                    }
                }

                @Override
                public void onPageHidden(PageType pageType) {
                    if (pageType == PageType.HOME) {
                        baseOs.onPageHidden(pageType);
                    }
                }

                @Override
                public void onGestureConfigChanged() {
                    baseOs.onSettingsChanged();
                }

                @Override
                public void onFolderConfigChanged() {
                    baseOs.onSettingsChanged();
                }

                @Override
                public void onDockAttrChanged() {
                    baseOs.onLayoutRefresh();
                }

                @Override
                public void onSearchConfigChanged() {
                    baseOs.onSettingsChanged();
                }

                @Override
                public void onDockLabelChanged() {
                    baseOs.setDockLabelEnable(DockSettings.getInstance().isLabelVisible());
                }

                @Override
                public void onListStyleChanged() {
                    baseOs.onAppsChanged();
                    baseOs.onLayoutRefresh();
                }

                @Override
                public void onAppsChanged() {
                    baseOs.onAppsChanged();
                }

                @Override
                public void onDockEnableChanged() {
                    baseOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
                }
            });
        }
    }

    /** A blurred copy of the snapshot becomes the backdrop, then the step runs (a box opens over it). */
    public void runWithBlur(final Bitmap snapshot, Runnable then) {
        // With a null snapshot the current backdrop is kept, and the step still runs.
        if (snapshot != null) {
            final Bitmap blurred = BitmapUtils.blur(this, snapshot, 25f, 2);
            baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
                @Override
                public void apply(BlurTarget target) {
                    target.update(blurred);
                }
            });
        }
        if (then != null) {
            then.run();
        }
    }

    /** Asks the user for a new name (the current one filled in); the callback gets what was entered. */
    public void showRenameDialog(final RenameCallback callback, String currentName) {
        final EditText input = new EditText(this);
        input.setText(currentName);
        input.setSingleLine(true);
        // Cancel only closes the dialog. The callback runs on OK alone and receives the text as
        // typed, which may be empty.
        new MaterialAlertDialogBuilder(this)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onRename(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The page the box home's pager shows, 0 without one. */
    public int getHomePageIndex() {
        View pager = findViewById(R.id.viewpager);
        return pager instanceof ViewPager ? ((ViewPager) pager).getCurrentItem() : 0;
    }

    /**
     * Detaches the blur target from osRoot and clears its cache, cancels the animator work still
     * pending on the handler, drops the settings reference and resets the library prefs.
     * reloadOsIfStyleChanged calls it between clearOs and initOs.
     */
    public final void resetBlur() {
        baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
            @Override
            public void apply(BlurTarget target) {
                target.detach(osRoot);
                target.clearCache();
            }
        });
        // reset remaining data
        AnimatorManager.getInstance().cancelPending(getHandler2());
        settingViewRef = null;
        AppLibraryPrefs.getInstance().reset();
    }

    /**
     * Reads the display's size and stores its width and height in ScreenMetrics. It runs at
     * creation and on each configuration change, so rotation and resizing update the stored size.
     */
    public Rect measureScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Rect bounds = new Rect();
        display.getRectSize(bounds);
        ScreenMetrics.getInstance().setScreenWidth(bounds.width());
        ScreenMetrics.getInstance().setScreenHeight(bounds.height());
        return bounds;
    }

    /**
     * Non-null only when the reference is set, its view is still alive and that view is attached
     * to a parent.
     */
    public final SettingView getSettingView() {
        if (settingViewRef != null && settingViewRef.get() != null && settingViewRef.get().getParent() != null) {
            return settingViewRef.get();
        }
        return null;
    }

    /**
     * While settings are visible, the status bar is light in day mode and dark in night mode.
     * Otherwise the style's isPageLocked answer is used when it is non-null; a null answer falls
     * back to the base default.
     */
    @Override
    public boolean isLightStatusBar() {
        if (isSettingShowing()) return !App.getInstance().isNightMode(getContext());
        if (baseOs != null) {
            Boolean lightStatusBar = baseOs.isPageLocked();
            if (lightStatusBar != null) return lightStatusBar;
        }
        return super.isLightStatusBar();
    }

    /**
     * Must run before registerCallback in onCreate, which registers this field. Added packages go
     * to showAppAdded and removed ones to notifyAppChanged. A changed package reloads the
     * repository, then all icons, and resyncs that package. Availability events are only logged.
     */
    public final void createLauncherAppsCallback() {
        launcherAppsCallback = new LauncherApps.Callback() {
            @Override
            public void onPackageAdded(String packageName, UserHandle user) {
                if (DebugConfig.LOG)
                    Logger.log("APP_CHANGES", "真实  新增app : " + packageName + "｜" + user.toString());
                onAppAdded(HomeActivity.this, packageName, user);
            }

            @Override
            public void onPackageChanged(String packageName, UserHandle user) {
                if (DebugConfig.LOG) Logger.log("APP_CHANGES", "onPackageChanged : " + packageName);
                // The full icon reload waits for the repository load, then runs on the executor as
                // "onAppInstalled". The debug toast there appears only in debug mode.
                AppDataRepository.getInstance().load(new ItemDataCallback() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        AsyncExecutor.execute("onAppInstalled", new Runnable() {
                            @Override
                            public void run() {
                                if (App.getInstance().isDebugMode()) {
                                    Toast.makeText(App.getContext(), "图标包有更新！！开始更新全部图标资源", Toast.LENGTH_LONG).show();
                                }
                                IconCache.getInstance().reloadAll();
                            }
                        });
                    }
                });
                AppSyncManager.getInstance().syncPackage(packageName, UserHandles.getInstance().getSerialNumber(user), new AppSyncManager.AppSyncCallback() {
                });
            }

            @Override
            public void onPackageRemoved(String packageName, UserHandle user) {
                if (DebugConfig.LOG) Logger.log("APP_CHANGES", "真实  删除app : " + packageName + "｜" + user.toString());
                onAppRemoved(HomeActivity.this, packageName, user);
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
                if (DebugConfig.LOG)
                    Logger.log("APP_CHANGES", "onPackagesAvailable : " + packageNames[0] + "｜" + packageNames.length);
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
                if (DebugConfig.LOG)
                    Logger.log("APP_CHANGES", "onPackagesUnavailable : " + packageNames[0] + "｜" + packageNames.length);
            }
        };
    }

    @Override
    public boolean isLightNavigationBar() {
        if (isSettingShowing()) return !App.getInstance().isNightMode(getContext());
        if (baseOs != null && baseOs.isLightNavigationBar() != null) return baseOs.isLightNavigationBar();
        return super.isLightNavigationBar();
    }

    /**
     * Passes no listener, so the call only tests whether settings are visible.
     */
    public final boolean isSettingShowing() {
        return handleSettingView(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * True when an attached settings view is VISIBLE; an INVISIBLE or GONE one counts as not
     * showing. The listener, when given, runs only in the true case, on that view.
     */
    public final boolean handleSettingView(SettingView.SettingViewListener l) {
        boolean show = false;
        SettingView settingView = getSettingView();
        if (settingView != null && settingView.getVisibility() == View.VISIBLE) {
            show = true;
        }
        if (show && l != null) {
            l.onSettingViewAction(settingView);
        }
        return show;
    }

    /**
     * Reached from onCreate, or from the privacy dialog after consent. It starts the SDKs, stats
     * and keyboard utilities and loads the app list on the executor. With the guide finished, the
     * style is built now. Otherwise the guide shows first; its progress adds the loading cover,
     * and its finish loads the style with that bar.
     */
    @Override
    public void onRenderCompleted() {
        super.onRenderCompleted();
        TraceLogger.getInstance().trace("onRenderCompleted - home");
        App.getInstance().initSdks();
        StatsManager.getInstance().init();
        KeyboardUtils.init(getContext());
        TraceLogger.getInstance().trace("done initSdks and versions");
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppListManager.getInstance().load();
            }
        });
        if (AppSettings.getInstance().isGuideFinished()) {
            initOs();
        } else {
            GuiderManager.getInstance().start(null);
            LaunchGuider launchGuider = new LaunchGuider(getContext());
            osRoot.addView(launchGuider);
            launchGuider.setAlpha(0);
            launchGuider.setScaleX(0.7f);
            launchGuider.setScaleY(0.7f);
            // The guide grows from 70% scale and fades in over 500 ms.
            launchGuider.animate().scaleX(1).scaleY(1).alpha(1).setDuration(500).setInterpolator(Interpolators.SCALE_IN).start();
            launchGuider.setOnProgressListener(new LaunchGuider.ProgressListener() {
                @Override
                public void onProgress() {
                    // Only makes sure the loading cover exists; the returned bar is not used here.
                    getLoadingBar(HomeActivity.this);
                }

                @Override
                public void finish() {
                    ProgressBar barLoading = getLoadingBar(HomeActivity.this);
                    loadOsWithBar(HomeActivity.this, barLoading);
                }
            });
        }
        AnimatorManager.getInstance().init();
    }

    /**
     * Loads without a progress bar, so none of the progress wiring in loadOs is set up.
     */
    public final void initOs() {
        loadOs(null);
    }

    public void onReturnToHost() {
    }


    /**
     * Builds the style that matches the saved index. Only the classic style gets a blur radius, an
     * immediate blur and progress wiring. Any built style then gets the shared setup below.
     * LaunchCompleter.complete runs even when no style matched.
     */
    public final void loadOs(ProgressBar barLoading) {
        launcherStyle = AppSettings.getInstance().getStyleIndex();
        int start = LauncherStyle.CLASSIC.getStyle();
        int end = LauncherStyle.MINIMALISM.getStyle();
        int end2 = LauncherStyle.HOLO.getStyle();
        if (launcherStyle == start) {
            ClassicOs classicOs = new ClassicOs(getContext(), true);
            classicOs.setBlurRadius(1);
            baseOs = classicOs;
            // consume global blur info
            applyBlur();
            if (barLoading != null) {
                // 使用补间动画来逐步增加进度
                final Runnable progressTask = new Runnable() {
                    @Override
                    public void run() {
                        int targetProgress = (int) barLoading.getTag();
                        int currentProgress = barLoading.getProgress();
                        int remain = targetProgress - currentProgress; // 计算剩余进度

                        if (remain > 1) {
                            int mid = remain / 2;
                            int relative = LayoutUtils.clamp(mid, 2, mid);
                            if (DebugConfig.LOG)
                                Logger.log("LAUNCHING_PROGRESS", "补间性设置进度 " + (barLoading.getProgress() + relative));
                            barLoading.setProgress(currentProgress + 1);
                            // 如果还未达到目标进度，16ms 后继续执行
                            if (barLoading.getProgress() < targetProgress)
                                baseOs.postDelayed(this, 16);
                        } else {
                            barLoading.setProgress(targetProgress);
                            if (DebugConfig.LOG)
                                Logger.log("LAUNCHING_PROGRESS", "直接设置进度 " + targetProgress);
                        }
                    }
                };
                baseOs.setIOsLoadingCallback(new BaseOs.LoadingCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if (DebugConfig.LOG)
                            Logger.log("LAUNCHING_PROGRESS", "onOsLoadingProgress " + progress);
                        // Converts the fraction to a percent capped at 100; for example, 0.634
                        // gives 63. It is stored as the target, and the task is removed before
                        // being posted, so only one stepping chain is pending at a time.
                        barLoading.setTag(Math.min(100, (int) (progress * 100)));
                        baseOs.removeCallbacks(progressTask);
                        baseOs.post(progressTask);
                    }

                    @Override
                    public void onLoaded() {
                        // On load, hideLoading takes over and waits for the bar to reach max. The
                        // callback is then detached so later loads do not touch this bar.
                        HomeActivity.hideLoadingView(HomeActivity.this);
                        baseOs.setIOsLoadingCallback(null);
                    }
                });
            }

        } else if (launcherStyle == end) {
            baseOs = new AlphabeticalOs(getContext());
        } else if (launcherStyle == end2) {
            baseOs = new HoloOs(getContext());
        }
        if (baseOs != null) {
            // The handle is kept in closeables so clearOs can close it when the style is replaced.
            closeables.add(baseOs.registerHost(this));
            baseOs.setWallpaperScrollEnable(AppSettings.getInstance().isWallpaperScrollEnabled());
            baseOs.setAnimationEnable(true);
            baseOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
            baseOs.setScrollBarEnable(IndicatorSettings.getInstance().isEnabled());
            baseOs.setHomeNotify(this);
            // Inserted at index 0, so a loading cover or guide added earlier stays drawn above the
            // style.
            osRoot.addView(baseOs, 0);
            // The tag holds the inset array stored by onInsetsChanged. If it was never set, null
            // is passed.
            baseOs.setInsetMargins((int[]) osRoot.getTag());
            // The root and the style share the same blur info, and the target starts drawing once
            // the style is attached.
            osRoot.setBlurInfo(baseOs.getBlurInfo());
            baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
                @Override
                public void apply(BlurTarget target) {
                    target.start();
                }
            });
        }
        LaunchCompleter.complete();
    }


    /**
     * With accessibility enabled, the screen locks through the service's global action only when
     * its instance exists and the device runs P or later; otherwise nothing happens. With
     * accessibility disabled, the dialog explaining how to enable it is shown.
     */
    public final void performLockAction() {
        // lock through the accessibility service when it is enabled
        if (KeyboardUtils.isAccessibilityEnabled()) {
            if (LauncherA11yService.instance != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LauncherA11yService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
            }
        } else {
            showAdminDialog();
        }
    }

    @Override
    public void onServiceCreated() {
        launcherVisible = true;
        if (UserSettings.getInstance().isNotificationEnabled()) refreshNotifications();
    }

    /**
     * DevicePolicyManager.lockNow throws a SecurityException when the app is not an active device
     * admin. The catch turns that into the dialog that leads to granting admin.
     */
    public final void lockNow() {
        try {
            devicePolicyManager.lockNow();
        } catch (Exception e) {
            showAdminDialog();
        }
    }

    /**
     * The device policy manager and page callbacks are created here; later code uses both without
     * null checks.
     */
    @Override
    public void setupData() {
        super.setupData();
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        pageCallbacks = new PageCallbacks();
    }

    /**
     * Root clicks and long clicks come to this activity. The configuration snapshot is taken here,
     * with uiMode masked to the night bits, so only day and night switches count as a change
     * later.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        osRoot.setOnClickListener(this);
        osRoot.setOnLongClickListener(this);
        languageName = getResources().getConfiguration().getLocales().get(0).getDisplayLanguage();
        densityDpi = getResources().getConfiguration().densityDpi;
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ThemeColorManager.getInstance().apply();
    }

    /**
     * Makes the next resume run onHomePageFocused through checkConfigChanges.
     */
    public void markFromSettings() {
        isFromSettings = true;
    }

    /**
     * Hands the chosen icon to whichever of the two icon editors is the style's front view. With
     * neither in front, or without a style, the bitmap is dropped. It is called for crop results
     * and icon-pack picks.
     */
    public final void applyCustomIcon(CustomIconFrom from, Bitmap bitmap) {
        if (baseOs != null) {
            View v = baseOs.getFrontGlobalView();
            if (v instanceof AppRedefineView) {
                AppRedefineView redefineView = (AppRedefineView) v;
                redefineView.setCustomIcon(from, bitmap);
            } else if (v instanceof AppGlobalSourceView) {
                AppGlobalSourceView globalSourceView = (AppGlobalSourceView) v;
                globalSourceView.setCustomIcon(from, bitmap);
            }
        }
    }

    @Override
    public void onOpenSettings() {
        markFromSettings();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }


    /**
     * The title and message depend on the lock method: 1 shows the accessibility text, any other
     * shows the device-admin text. The settings button goes to requestAdminPermission; cancel does
     * nothing.
     */
    public final void showAdminDialog() {
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme).setTitle(AppSettings.getInstance().getLockMethod() == 1 ? R.string.reminder_enable_accessibility : R.string.reminder_active_admin).setMessage(AppSettings.getInstance().getLockMethod() == 1 ? R.string.message_enable_accessibility : R.string.message_active_admin).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestAdminPermission();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Shows an explanation before the system storage prompt. Allow triggers the request with the
     * given code; Cancel does nothing. context must be an Activity, because it is cast.
     */
    private void askStoragePermission(Context context, int requestCode) {
        CommonBottomDialog dialog = new CommonBottomDialog(getContext());
        dialog.bindConfig(new DialogConfig.DialogConfigBuilder()
                .setTitle(R.string.storage_permission_title)
                .setMessage(R.string.storage_permission_desc)
                .setPositiveText(R.string.allow)
                .setPositiveListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        PermissionUtils.requestStorage((Activity) context, requestCode);
                    }
                })
                .setNegativeText(R.string.cancel)
                .build()
        );
        dialog.show(osRoot);
    }

    /**
     * Runs the consent request when forced or once the stored next-check time has passed. onStop
     * calls it unforced; onConfigSynced calls it forced. The answer is stored in settings.
     */
    public final void checkConsent(boolean immediately) {
        if (immediately || AppSettings.getInstance().getNextConsentCheckTime() < System.currentTimeMillis()) {

            ConsentHelper.request(getContext(), new ShareHelper(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    AppSettings.getInstance().setConsentResult(aBoolean);
                }
            });
        }
    }

    /**
     * Fades the root's background to black and the style out over 400 ms. It then has AlarmManager
     * start this activity 350 ms later and kills the process, so the home comes back in a fresh
     * process.
     */
    public void restartLauncher() {
        ValueAnimator chromeFadeAnimation = ObjectAnimator.ofInt(osRoot, "backgroundColor", 0, Color.BLACK);
        chromeFadeAnimation.setDuration(400);
        chromeFadeAnimation.setEvaluator(new ArgbEvaluator());
        chromeFadeAnimation.start();
        Interpolators.fadeOut(baseOs, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Intent intent = new Intent(getAlarmContext(HomeActivity.this), HomeActivity.class);
                // FLAG_CANCEL_CURRENT replaces an older pending intent with request code 777. An
                // immutability flag is required for PendingIntents on Android 12 and later.
                PendingIntent pi = PendingIntent.getActivity(getPendingContext(HomeActivity.this), 777, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager) getActivityContext(HomeActivity.this).getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 350, pi);
                KeyboardUtils.killProcess();
            }
        });
    }

    /**
     * Registers for ACTION_CLOSE_SYSTEM_DIALOGS. The receiver reports to this activity through
     * HomeKeyListener, which lands in onHome, onDoubleHome and onAssist.
     */
    public void registerHomeWatcher(Context context) {
        homeWatcher = new HomeWatcherReceiver();
        homeWatcher.setListener(this);
        IntentFilter f = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        LayoutUtils.registerReceiver(context, homeWatcher, f);
    }

    @Override
    public void createDnaWidget(WidgetInfo info, float x, float y, ActionCallback cb) {
        ToastUtil.debug("createDnaWidget");
        if (baseOs != null) {
            baseOs.addDnaWidget(info, x, y, cb);
        }
    }

    /**
     * Subscribes to every String-valued field declared in Cmd, found by reflection. A new String
     * constant there is therefore picked up without touching this method; non-String fields are
     * skipped. field.get is given the class object, which works for static fields.
     */
    public final void registerHomeReceiver() {
        homeReceiver = new HomeReceiver();
        homeReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        Class cls = Cmd.class;
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object value = field.get(cls);
                if (value instanceof String) filter.addAction((String) value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Registered with LocalBroadcastManager, so only in-process broadcasts reach it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(homeReceiver, filter);
    }

    /**
     * Records the raw screen position of each event before dispatch. On ACTION_UP it clears the
     * interacting flag that onUserInteraction set. getActionMasked keeps pointer-index bits from
     * hiding the UP.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG)
            Logger.log(TAG, "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        touchPoint[0] = ev.getRawX();
        touchPoint[1] = ev.getRawY();
        if (baseOs != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) baseOs.setUserInteracting(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Where the last touch on the home is, on the screen. */
    public final float[] touchPoint = new float[2];

    /**
     * Returns the live array, not a copy; its values change with the next touch.
     */
    public float[] getTouchPoint() {
        return touchPoint;
    }

    /** A mini icon is dragged out of a box: the containers above it leave the gesture to it. */
    public void onMiniIconDragStart(DragView view) {
        // A view without a parent has no container to release the gesture from.
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** The mini icon's drag ended (dropped out or cancelled): the containers may take gestures again. */
    public void onMiniIconDragEnd(DragView view) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Registers for the service's change broadcast in-process and then routes it to
     * onNotificationUpdate.
     */
    public void registerNotificationReceiver() {
        if (notificationReceiver != null) return;
        notificationReceiver = new NotificationReceiver();
        IntentFilter f = new IntentFilter();
        f.addAction("com.lanravik.launcher.notification.changed");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, f);
        notificationReceiver.setListener(this);
    }

    /**
     * The card registry sees each change, including ongoing notifications. The style sees only
     * non-ongoing ones.
     */
    @Override
    public void onNotificationUpdate(boolean add, final StatusBarNotification sbn) {
        CardRegistry.getInstance().onNotificationChanged(add, sbn);
        if (baseOs != null) {
            if (!sbn.isOngoing()) {
                baseOs.onNotificationChanged(add, sbn);
            }
        }
    }

    /**
     * May be called off the main thread, so the work is posted. The flag is set first so that
     * refreshNotifications already queries the service in the same pass.
     */
    public void onConfigSynced() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                configSynced = true;
                if (UserSettings.getInstance().isNotificationEnabled()) refreshNotifications();
                syncGlobalLabel(HomeActivity.this, App.getInstance().getLanguage());
                if (baseOs != null) baseOs.onSettingsChanged();
                checkConsent(true);
                if (DebugConfig.LOG) Logger.log("osStyle", "launcherConfig.sync");
                getPageCallbacks(HomeActivity.this).onSynced();
            }
        });
    }

    /**
     * Registered once. Both the pinned shortcut and the pinned widget actions go to the same
     * receiver.
     */
    public void registerPinnedReceiver() {
        if (pinnedShortcutReceiver == null) {
            pinnedShortcutReceiver = new PinnedShortcutReceiver();
            IntentFilter f = new IntentFilter();
            f.addAction("SEND_PINNED_SHORTCUT");
            f.addAction("SEND_PINNED_WIDGET");
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pinnedShortcutReceiver, f);
        }
    }


    /**
     * Method 1 opens the accessibility request. Method 2 asks the system to add this app's
     * device-admin receiver, with request code 1. Any other value does nothing.
     */
    public final void requestAdminPermission() {
        if (AppSettings.getInstance().getLockMethod() == 1) {
            KeyboardUtils.requestAccessibility(this);
        } else if (AppSettings.getInstance().getLockMethod() == 2) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(getApplication(), DeviceMangerBc.class));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * If the app asks for delay, it retries 20 s later through the static helper, which calls this
     * method again. It keeps waiting in 20 s steps while the delay is still requested.
     */
    public final void startNotificationService() {
        if (DebugConfig.LOG) Logger.log("NotificationService", "主页 startNotificationService " + hashCode());
        Intent intent = new Intent(this, NotificationService.class);
        if (App.getInstance().shouldDelayServices()) {
            getHandler2().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startNotificationServiceDelayed(HomeActivity.this);
                }
            }, 20 * 1000);
        } else {
            startService(intent);
        }
    }

    /**
     * Starts the service until it reports it is up. After that it queries the current
     * notifications, but only once the config sync finished.
     */
    public void refreshNotifications() {
        if (!launcherVisible) {
            startNotificationService();
        } else if (configSynced) {
            NotificationService.sendQueryCommand();
        }
    }

    @Override
    public void onWidgetConfigCanceled(int appWidgetId, ActionCallback cb) {
        ToastUtil.debug("Widget 退出配置，取消创建 : " + appWidgetId);
        if (baseOs != null) baseOs.onWidgetConfigCanceled(appWidgetId, cb);
    }

    @Override
    public void onWidgetCreated(int appWidgetId, ActionCallback cb) {
        ToastUtil.debug("Widget 创建成功 : " + appWidgetId);
        if (baseOs != null) baseOs.onWidgetCreated(appWidgetId, cb);
    }

    /**
     * Nothing happens when the saved index equals the one in use. Otherwise the old style is
     * closed, the blur is reset and the new style is built, in that order.
     */
    public final void reloadOsIfStyleChanged() {
        if (launcherStyle == AppSettings.getInstance().getStyleIndex()) return;
        clearOs();
        resetBlur();
        initOs();
    }

    /**
     * Settings and app events arrive here as string keys. The flag is set before the switch, so
     * any key, even an unknown one, affects the next onResume.
     */
    @Override
    public void onEvent(String key, Object data) {
        super.onEvent(key, data);
        hasReceivedEvent = true;
        switch (key) {
            case "global_label_sync": {
                if (baseOs != null && data instanceof String) {
                    baseOs.onAppsChanged();
                }
                break;
            }
            case "dock_enable": {
                if (baseOs != null) {
                    baseOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
                }
                break;
            }
            case "dock_label_enable": {
                if (baseOs != null) {
                    baseOs.setDockLabelEnable(DockSettings.getInstance().isLabelVisible());
                }
                break;
            }
            case "dock_attr_updated": {
                if (baseOs != null) {
                    baseOs.onLayoutRefresh();
                }
                break;
            }
            case "category_updated": {
                if (baseOs != null) {
                    baseOs.onAppsChanged();
                }
                break;
            }
            case "BLUR_SRC_CHANGED": {
                if (baseOs != null) {
                    baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
                        @Override
                        public void apply(BlurTarget target) {
                            target.clearCache();
                            target.loadWallpaper(getBlurContext(HomeActivity.this));
                        }
                    });
                }
                break;

            }
            case "list_style": {
                // The data must be an Integer style index, converted to a host type for the
                // picker.
                int index = (Integer) data;
                switchListStyle(AppHostType.convert(index));
                break;
            }
            case "cloud_category_progress": {
                // Each progress update shows a toast with its percent; at 100 the style reloads
                // its apps.
                ToastUtil.show(getString(R.string.import_after_download, (int) data + "%"));
                if ((int) data == 100) {
                    if (baseOs != null) baseOs.onAppsChanged();
                }
                break;
            }
            case "pick_from_gallery": {
                // The picker is created in onCreate; its crop result comes back through
                // onActivityResult as REQUEST_CROP.
                galleryPicker.pick();
                break;
            }
            case "pick_from_icon_pack": {
                // The icon-pack choice arrives as bytes and is decoded before reaching the front
                // editor.
                byte[] array = (byte[]) data;
                applyCustomIcon(CustomIconFrom.ICON_PACK, Bitmap2Bytes.toBitmap(array));
                break;
            }
            case "rendering_signal": {
                // Null data counts as method 1 and fades the root in. Any other integer skips the
                // fade, but animations resume either way.
                int method = data != null ? (int) data : 1;
                if (method == 1) {
                    ViewAnimator.fadeIn(osRoot);
                }
                if (baseOs != null) {
                    baseOs.onResumeAnimation();
                }
                break;
            }
            case "check_app_visibility": {
                AppSyncManager.getInstance().syncAll(new AppSyncManager.AppSyncCallback() {
                });
                if (baseOs != null) {
                    baseOs.onAppsChanged();
                }
                AppSettings.getInstance().setNeedCheckAppVisibility(false);
                break;
            }
            case "app_lib_search_hint": {
                if (baseOs != null) {
                    baseOs.showSearchHint(1);
                }
                break;
            }
            case "page_management": {
                if (baseOs != null) {
                    baseOs.openPageManagement();
                }
                break;
            }
            case "ask_per_storage": {
                // The default 77781 lies in the 77781 to 77789 range that onActivityResult answers
                // with checkAppPermission. The "sys_per_storage" case below uses the same default.
                int requestCode = data == null ? 77781 : (int) data;
                askStoragePermission(this, requestCode);
                break;
            }
            case "sys_per_storage": {
                int requestCode = data == null ? 77781 : (int) data;
                PermissionUtils.requestStorage(this, requestCode);
                break;
            }
            case "update": {
                onInsetsChanged();
                break;
            }
            case "rendering": {
                if (baseOs != null) {
                    baseOs.onPauseAnimation();
                }
                break;
            }
            case "reboot": {
                restartLauncher();
                break;
            }
            case "setting": {
                markFromSettings();
                break;
            }
            case "switch": {
                reloadOsIfStyleChanged();
                break;
            }
            case "back": {
                onBackPressed();
                break;
            }
        }
    }

    /**
     * Tells the service to unbind and unregisters the receiver. Safe to repeat, since
     * unregistering checks for null.
     */
    public final void stopServices() {
        NotificationService.sendUnbindCommand();
        unregisterNotificationReceiver();
    }

    /**
     * Closes all host handles, detaches the style and clears osRoot, which also removes any
     * loading cover or guide. The style's blur target is then released.
     */
    public final void clearOs() {
        for (CardHostItem hostItem : closeables) {
            hostItem.close();
        }
        closeables.clear();
        if (baseOs != null) {
            baseOs.setHomeNotify(null);
            if (baseOs.getParent() != null) {
                ((ViewGroup) baseOs.getParent()).removeView(baseOs);
            }
        }
        osRoot.removeAllViews();
        baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
            @Override
            public void apply(BlurTarget target) {
                target.release();
            }
        });
    }

    public void unregisterHomeWatcher(Context context) {
        if (homeWatcher != null) context.unregisterReceiver(homeWatcher);
    }

    /**
     * Also clears the receiver's listener, so a late broadcast cannot call back into this
     * activity.
     */
    public void unregisterNotificationReceiver() {
        if (notificationReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
            notificationReceiver.setListener(null);
            notificationReceiver = null;
        }
    }

    /**
     * A crop result is decoded with a bound of twice the icon size; for example, size 48 gives 96.
     * Code 1000 goes to the widget host. Codes 77781 to 77789 recheck storage permission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            Bitmap bitmap = BitmapUtils.decodeUri(this, UCrop.getOutput(data), Math.round(UserSettings.getInstance().getIconSize() * 2));
            applyCustomIcon(CustomIconFrom.LOCAL, bitmap);
        } else if (requestCode == 1000) {
            widgetHost.handleResult(resultCode, data);
        } else if (77781 <= requestCode && requestCode <= 77789) {
            checkAppPermission();
        }
    }

    /**
     * super is not called, so back never finishes the home activity. It only closes settings or
     * the style's top view.
     */
    @Override
    public void onBackPressed() {
        // if not consumed, nothing happen
        consumeBackPress();
    }

    @Override
    public void onClick(View view) {
        // A click on the empty root goes to the style; clicks on other views are not handled here.
        if (view == osRoot) {
            if (baseOs != null) baseOs.onRootClick();
        }
    }

    /**
     * Language, density and night mode are compared separately. Each snapshot is updated right
     * away, whatever the user picks, so each dialog appears once per change. The screen size is
     * measured again at the end.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String lang = newConfig.getLocales().get(0).getDisplayLanguage();
        // The language change is stored at once. The dialog then offers to refresh all app names
        // and resync labels for the new language.
        if (!TextUtils.equals(languageName, lang)) {
            App.getInstance().setLanguage(lang);
            new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setTitle(getString(R.string.language_changed) + " (" + languageName + " -> " + lang + ")").setMessage(R.string.message_language_changed).setPositiveButton(R.string.update_apps, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppListManager.getInstance().refreshAll();
                    syncGlobalLabel(HomeActivity.this, lang);
                }
            }).setNegativeButton(R.string.leave_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Toast.makeText(getLanguageContext(HomeActivity.this), R.string.toast_language_changed, Toast.LENGTH_LONG).show();
                }
            }).show();
            languageName = lang;
        }
        // The density dialog offers a full restart. The density cache is reset either way.
        if (densityDpi != newConfig.densityDpi) {
            new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setTitle(R.string.density_title).setMessage(R.string.density_message).setPositiveButton(R.string.update_apps, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    restartLauncher();
                }
            }).setNegativeButton(R.string.leave_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Toast.makeText(getDensityContext(HomeActivity.this), R.string.toast_density_changed, Toast.LENGTH_LONG).show();
                }
            }).show();
            densityDpi = newConfig.densityDpi;
            DensityUtils.reset();
        }
        int newUi = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != newUi) {
            // Night mode switches the app mode, the bars and the theme colors, then calls the
            // style's onResume so it redraws.
            boolean dark = newUi == Configuration.UI_MODE_NIGHT_YES;
            App.getInstance().setNightMode(dark);
            uiMode = newUi;
            refreshSystemBars();
            if (DebugConfig.LOG) Logger.log("NIGHT_MODE", "HomeActivity onNightModeChanged");
            ThemeColorManager.getInstance().apply();
            if (baseOs != null) baseOs.onResume();
        }
        if (DebugConfig.LOG) {
            Logger.log("ScreenManager-self-more", "是否竖屏：" + (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) + " isInMultiWindowMode : " + isInMultiWindowMode());
        }
        measureScreen();
        ScreenMetrics.getInstance().update(this);
    }

    /**
     * Order matters. Screen metrics attach before measureScreen and update. Receivers, services
     * and the package callback are set up before startup continues, and lastActiveTime is set last
     * as the first usage mark.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSettings.getInstance().init(getWindowManager());
        TraceLogger.getInstance().trace("主程序 start onCreate");
        ScreenMetrics.getInstance().attach(this);
        WallPagerHelper.getInstance().attach(this);
        TraceLogger.getInstance().trace("主程序 start - 1 onCreate");
        measureScreen();
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), this);
        ScreenMetrics.getInstance().update(this);
        TraceLogger.getInstance().trace("主程序 start - 2 onCreate");
        widgetHost = new WidgetHost(this, this);
        galleryPicker = new GalleryPicker(this);
        TraceLogger.getInstance().trace("主程序 start - 3 onCreate");
        registerHomeWatcher(this);
        AppSettings.getInstance().addListener(this);
        TraceLogger.getInstance().trace("主程序 start - 4 onCreate");
        startServices();
        timeSetReceiver = new TimeSetReceiver();
        timeSetReceiver.register(this);
        registerPinnedReceiver();
        TraceLogger.getInstance().trace("主程序 start - 5 onCreate");
        launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        createLauncherAppsCallback();
        launcherApps.registerCallback(launcherAppsCallback);
        TraceLogger.getInstance().trace("主程序 start - 6 onCreate");
        new StringBuilder().append("主页onCreate ").append(hashCode());
        App.getInstance().setBadgeAllowed(unnamed.ColorUtils.isNotificationListenerEnabled());
        TraceLogger.getInstance().trace("主程序 end onCreate");
        // The privacy dialog shows only when the app needs consent, the user has not agreed and
        // the guide is unfinished. Otherwise startup goes straight to onRenderCompleted.
        if (App.getInstance().needsPrivacyConsent() && !AppSettings.getInstance().isPrivacyAgreed() && !AppSettings.getInstance().isGuideFinished()) {
            showPrivacyDialog();
        } else {
            onRenderCompleted();
        }
        LayoutUtils.registerReceiver(this, WallPagerHelper.getInstance(), new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        registerHomeReceiver();
        // With the ad manager enabled, ads load if it is ready; otherwise it asks for a
        // permission, which onRequestPermissionsResult answers. With it disabled, the Mobile Ads
        // SDK is initialized on the executor with an empty callback.
        if (AppSettings.getInstance().isAdManagerEnabled()) {
            if (AdManager.getInstance().isReady()) {
                AdManager.getInstance().load();
            } else {
                AdManager.getInstance().requestPermission(this);
            }
        } else {
            AsyncExecutor.post(() -> MobileAds.initialize(this, initializationStatus -> {
            }));
        }
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Undoes the registrations made in onCreate: metrics, wallpaper helper, home watcher, settings
     * listener, notification service, time receiver, pinned receiver, package callback, wallpaper
     * receiver and command receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ScreenMetrics.getInstance().detach(this);
        WallPagerHelper.getInstance().detach(this);
        unregisterHomeWatcher(this);
        AppSettings.getInstance().removeListener(this);
        stopServices();
        timeSetReceiver.unregister(this);
        unregisterPinnedReceiver();
        launcherApps.unregisterCallback(launcherAppsCallback);
        new StringBuilder().append("主页onDestroy ").append(hashCode());
        unregisterReceiver(WallPagerHelper.getInstance());
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(homeReceiver);
    }

    @Override
    public boolean onLongClick(View view) {
        if (view == osRoot) {
            if (baseOs != null) baseOs.onRootLongClick();
        }
        return true;
    }

    /**
     * Unless usage recording is disabled, usage is added 1 s later in whole minutes since the last
     * mark. For example, 150000 ms gives 2 minutes. The leftover 30 s is not carried over, because
     * the mark moves to now.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        PauseTracker.getInstance().onPause();
        if (AppSettings.getInstance().isUsageRecordDisabled()) return;
        ItemStateSync.postDelayed(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long dt = now - lastActiveTime;
                lastActiveTime = now;
                if (dt > 0) {
                    int minute = (int) ((dt / 1000) / 60);
                    // 计算本次暂停时长，保存时长数据
                    AppSettings.getInstance().addUsageMinutes(minute);
                }
            }
        }, 1000);

    }

    /**
     * A single READ_CALENDAR grant tells the ad manager and loads ads; a denial shows a toast. A
     * storage result rechecks permissions for the style or guide.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_CALENDAR)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AdManager.getInstance().onPermissionGranted();
                AdManager.getInstance().load();
            } else {
                ToastUtil.show(R.string.permission_denied);
            }
        } else if (permissions.length > 0 && permissions[0].equals(PermissionUtils.storagePermission)) {
            checkAppPermission();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The settings check runs only when no event arrived. With an event and no pending launch
     * item, the flag is cleared and the rest is skipped. Otherwise the badge permission is
     * re-read, permissions are checked, the return animation plays and missing style data is
     * refilled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasReceivedEvent) checkConfigChanges();
        paused = false;
        if (hasReceivedEvent && !osRoot.hasLaunchItem()) {
            hasReceivedEvent = false;
            return;
        }
        boolean allow = unnamed.ColorUtils.isNotificationListenerEnabled();
        // The badge state is updated only when it changed, and the style then redraws its icons.
        if (allow != App.getInstance().isBadgeAllowed()) {
            App.getInstance().setBadgeAllowed(allow);
            if (baseOs != null) baseOs.onIconPackChanged();
        }
        checkAppPermission();
        if (osRoot.hasLaunchItem() == true) {
            osRoot.playReturnAnimation();
        }
        if (baseOs != null) {
            if (baseOs.isDataNotReady()) {
                baseOs.updateCommonData();
            }
        }
        PauseTracker.getInstance().onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        checkConsent(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.LOG) Logger.log(TAG, "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (baseOs != null) baseOs.setUserInteracting(true);
    }


    @Override
    public void addWidget(android.appwidget.AppWidgetProviderInfo info, float x, float y, ActionCallback cb) {
        widgetHost.addWidget(info, x, y, cb);
    }


    /**
     * Unregisters the receiver registered in registerPinnedReceiver.
     */
    public void unregisterPinnedReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pinnedShortcutReceiver);
    }

    /**
     * The permission result goes to the style when one exists. Before that, the guide view, if
     * shown, updates its permission state.
     */
    public final void checkAppPermission() {
        PermissionUtils.check(new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (baseOs != null) {
                    if (granted) baseOs.onPermissionGranted();
                    else baseOs.onPermissionDenied();
                } else {
                    LaunchGuider launchGuider = findViewById(R.id.view_guider);
                    if (launchGuider != null) launchGuider.updatePermissionState();
                }
            }
        });
    }

    @Override
    public void onAssist() {
    }

    @Override
    public void onDoubleHome() {
        onHome();
    }

    @Override
    public void onHome() {
        if (paused) return;
        if (!consumeBackPress()) {
            if (baseOs != null) baseOs.onHomePressed();
        }
    }

    /**
     * Forwards the wallpaper-scroll setting to the current style, if any.
     */
    public void setWallpaperScrollEnable(boolean enable) {
        if (baseOs != null) {
            baseOs.setWallpaperScrollEnable(enable);
        }
    }

    /**
     * Debug toast, then the style cleans up after the failed widget.
     */
    public void onWidgetError(ActionCallback cb) {
        ToastUtil.debug("Widget 发生错误");
        if (baseOs != null) baseOs.onWidgetError(cb);
    }

    /**
     * Collects insets 1 to 3, plus inset 4 unless the navigation bar is hidden, in which case it
     * is 0. They are kept in osRoot's tag so a style built later gets them in loadOs, and are also
     * pushed to the current style and a visible settings view.
     */
    public void onInsetsChanged() {
        final int[] margins = {
                ScreenMetrics.getInstance().getInset(1),
                ScreenMetrics.getInstance().getInset(2),
                ScreenMetrics.getInstance().getInset(3),
                AppSettings.getInstance().isNavigationBarHidden() ? 0 : ScreenMetrics.getInstance().getInset(4)
        };
        osRoot.setTag(margins);
        if (baseOs != null) {
            baseOs.setInsetMargins(margins);
        }
        handleSettingView(new SettingView.SettingViewListener() {
            @Override
            public void onSettingViewAction(SettingView settingView) {
                settingView.applyMargins(margins);
            }
        });
    }

    public void onSystemUiChanged() {
        refreshSystemBars();
    }

    /**
     * Receives pinning requests sent in-process. Both actions carry their payload under the same
     * extra key; any action other than the shortcut one is read as widget provider info.
     */
    public class PinnedShortcutReceiver extends BroadcastReceiver {
        public PinnedShortcutReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "SEND_PINNED_SHORTCUT") {
                ShortcutInfo shortcutInfo = intent.getParcelableExtra("send_pinned_shortcut_bundle");
                BaseOs baseOs = getBaseOs(HomeActivity.this);
                if (baseOs != null) baseOs.onShortcutAdded(shortcutInfo);
            } else {
                AppWidgetProviderInfo appWidgetProviderInfo = intent.getParcelableExtra("send_pinned_shortcut_bundle");
                BaseOs baseOs = getBaseOs(HomeActivity.this);
                if (baseOs != null) baseOs.onWidgetAdded(appWidgetProviderInfo);

            }
        }
    }

    /**
     * The static helpers from here on forward to an instance member of the given activity; the
     * Context ones all return its getContext.
     */
    public static Context getActivityContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getBlurContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getLanguageContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getDensityContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getLauncherContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getAlarmContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static Context getPendingContext(HomeActivity activity) {
        return activity.getContext();
    }

    public static PageCallbacks getPageCallbacks(HomeActivity activity) {
        return activity.pageCallbacks;
    }

    public static void reloadOs(HomeActivity activity) {
        activity.reloadOsIfStyleChanged();
    }

    public static BaseOs getBaseOs(HomeActivity activity) {
        return activity.baseOs;
    }

    public static void hideLoadingView(HomeActivity activity) {
        activity.hideLoading();
    }

    public static void syncGlobalLabel(HomeActivity activity, String lang) {
        activity.syncLabelNow(lang);
    }

    public static void loadOsWithBar(HomeActivity activity, ProgressBar barLoading) {
        activity.loadOs(barLoading);
    }

    public static ProgressBar getLoadingBar(HomeActivity activity) {
        return activity.getOrAddLoadingBar();
    }

    public static void openAccessibilityOrLock(HomeActivity activity) {
        activity.performLockAction();
    }

    public static void lockScreen(HomeActivity activity) {
        activity.lockNow();
    }

    public static OsRoot getOsRoot(HomeActivity activity) {
        return activity.osRoot;
    }

    public static void checkConsent(HomeActivity activity, boolean force) {
        activity.checkConsent(force);
    }

    public static void requestDeviceAdmin(HomeActivity activity) {
        activity.requestAdminPermission();
    }

    public static void startNotificationServiceDelayed(HomeActivity activity) {
        activity.startNotificationService();
    }

    public static void onAppAdded(HomeActivity activity, String pkg, UserHandle user) {
        activity.showAppAdded(pkg, user);
    }

    public static void onAppRemoved(HomeActivity activity, String pkg, UserHandle user) {
        activity.notifyAppChanged(pkg, user);
    }

    public static long getLastActiveTime(HomeActivity activity) {
        return activity.lastActiveTime;
    }

    public static void setLastActiveTime(HomeActivity activity, long now) {
        activity.lastActiveTime = now;
    }
}

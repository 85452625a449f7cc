/*
 * Shows the launcher's settings screen as a RecyclerView list of SettingItem rows, each carrying
 * its own click action that opens another screen, a web page, a mail app or a restart dialog.
 * setupData builds the list. setupView hands it to a MultiTypeAdapter and fills in the icon pack
 * count off the UI thread. onResume drops the set-as-default row once the app has become the
 * default launcher. Both of these later steps work on the settingItems field, so setupData must
 * run before them, and leaving through the back view plays an exit animation before finishing.
 */
package com.lanravik.launcher.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import butterknife.BindView;
import butterknife.OnClick;

import com.drakeet.multitype.MultiTypeAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravik.launcher.R;
import com.lanravik.launcher.action.AppActions;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.thread.AppExecutors;
import common.AppDataRepository;
import com.lanravik.core.utils.KeyboardUtils;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.DnaHomeActivity;
import com.lanravik.launcher.setting.hideLock.PatternEntranceActivity;
import com.lanravik.launcher.setting.iconpack.IconPackActivity;
import com.lanravik.launcher.wallpaper.WallPaperReaderActivity;
import com.lanravik.launcher.web.WebAcitivity;

import java.util.ArrayList;
import java.util.Collection;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.home_settings)
    public ConstraintLayout mHomeSettings;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.subtitle)
    public TextView mSubtitle;

    @BindView(R.id.rv)
    public RecyclerView mRv;

    private MultiTypeAdapter adapter;

    /**
     * Rows in display order. Every element is a SettingItem, which the casts in onResume and
     * setupView rely on.
     */
    private ArrayList<Object> settingItems;
    /**
     * Source tag passed to AppActions.settingFrom. It stays from_default unless the saved state
     * carries bundle_from_param.
     */
    private String fromSource = "from_default";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs each touch position under the home_xy tag, then returns super's result, so touch
        // handling itself is unchanged.
        Log.d("home_xy", ev.getX() + " " + ev.getY());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSystemUi();
    }

    @Override
    public void readExtras(Bundle savedInstanceState) {
        super.readExtras(savedInstanceState);

        // The value comes from the saved state bundle, not the launch Intent, so a fresh start
        // keeps from_default. The containsKey check keeps the default when the bundle lacks the
        // key.
        if (savedInstanceState != null && savedInstanceState.containsKey("bundle_from_param")) {
            fromSource = savedInstanceState.getString("bundle_from_param");
        }

        // Reported on every call, whether or not the value was replaced above.
        AppActions.settingFrom(fromSource);
    }

    @Override
    public void setupData() {
        super.setupData();

        // A new list on each call. The adapter gets this list in setupView, so it must exist by
        // then.
        settingItems = new ArrayList<>();

        // 如果已经不是默认启动器了就不显示，否则可以设置为默认启动器
        if (!KeyboardUtils.isDefaultLauncher()) {
            // This row is offered only while the app is not the default launcher. onResume later
            // finds and removes it by matching this same title text.
            SettingItem defaultLuancher = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.set_as_default_launcher))
                    .subtitle(getString(R.string.set_as_default_launcher_subtitle))
                    .icon(R.drawable.ic_suggestion)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {
                            AppActions.setDefaultLauncherClicked();
                            KeyboardUtils.setDefaultLauncher(SettingActivity.this);
                            // The re-check runs 550 ms after the request, on the handler from
                            // getHandler2, rather than right away.
                            getHandler2().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 仍未生效时打开系统默认应用设置
                                    if (!KeyboardUtils.isDefaultLauncher()) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                                        startActivity(intent);
                                    }
                                }
                            }, 550);
                        }
                    })
                    .build();
            settingItems.add(defaultLuancher);
        }

        SettingItem dock = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.dock))
                .icon(R.drawable.ic_dock)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        BaseActivity.launch(SettingActivity.this, DockConfigActivity.class);
                    }
                })
                .build();
        settingItems.add(dock);

        SettingItem azSettings = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.az_setting))
                .icon(R.drawable.ic_az)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        BaseActivity.launch(SettingActivity.this, AzSettings.class);
                    }
                })
                .build();
        settingItems.add(azSettings);

        SettingItem iconPacks = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.icon_pack))
                .icon(R.drawable.ic_icon_packs)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        BaseActivity.launch(SettingActivity.this, IconPackActivity.class);
                    }
                })
                .build();
        settingItems.add(iconPacks);

        SettingItem hideLock = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.hide_lock))
                .icon(R.drawable.ic_hide_and_lock)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        BaseActivity.launch(SettingActivity.this, PatternEntranceActivity.class);
                    }
                })
                .build();
        settingItems.add(hideLock);

        SettingItem wall_paper = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.choose_wall_paper))
                .icon(R.drawable.ic_wall_paper)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        WallPaperReaderActivity.start(SettingActivity.this);
                    }
                })
                .build();
        settingItems.add(wall_paper);

        // The two literals differ, so this condition is always true and the roadmap row is always
        // added. The same holds for the donate row below.
        if (!"kuan".equals("google")) {
            SettingItem starBar = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.road_map))
                    .icon(R.drawable.ic_foot)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {
                            WebAcitivity.open(SettingActivity.this, "https://docs.example/roadmap");
                        }
                    })
                    .build();
            settingItems.add(starBar);
        }

        SettingItem feedBack = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.feedback))
                .icon(R.drawable.ic_feedback)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        Intent data = new Intent(Intent.ACTION_SENDTO);
                        // The address comes from the email string resource. ACTION_SENDTO with a
                        // mailto URI is aimed at mail apps.
                        data.setData(Uri.parse("mailto:" + App.getContext().getText(R.string.email)));
                        // startActivity throws when nothing can handle the intent, for example
                        // ActivityNotFoundException. The catch passes the feedback error tips
                        // string to the call below instead of letting the click crash the screen.
                        try {
                            startActivity(data);
                        } catch (Exception e) {
                            a.a.a.b_2.a(SettingActivity.this, getResources().getString(R.string.feedback_error_tips)).show();
                        }
                    }
                })
                .build();
        settingItems.add(feedBack);

        if (!"kuan".equals("google")) {
            SettingItem donate = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.donate))
                    .icon(R.drawable.ic_donate)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {
                            KeyboardUtils.openUrl(SettingActivity.this, "YOUR_DONATE_ID");
                        }
                    })
                    .build();
            settingItems.add(donate);
        }

        // Exactly one of the launch and relaunch rows is added, chosen by whether the home screen
        // has already been launched.
        if (!App.getInstance().isHomeLaunched()) {
            SettingItem launch = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.launch))
                    .icon(R.drawable.ic_launch)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {

                            AppActions.launchClicked();

                            DnaHomeActivity.launch(SettingActivity.this, DnaHomeActivity.class);
                            // finish takes settings off the back stack once the home activity has
                            // been started.
                            finish();
                        }
                    })
                    .build();
            settingItems.add(launch);
        } else {
            SettingItem relaunch = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.relaunch))
                    .icon(R.drawable.ic_reboot)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {

                            AppActions.relaunchClicked();

                            // The dialog is built on the window's context. The continue and cancel
                            // buttons go to the two private methods below through method
                            // references.
                            new MaterialDialog(getWindow().getContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                                    .title(R.string.relaunch, (String) null)
                                    .message(R.string.relaunch_desc, null, null)
                                    .positiveButton(R.string.dialog_continue, null, this::onContinue)
                                    .negativeButton(R.string.dialog_cancel, null, this::onCancel)
                                    .show();
                        }

                        // Reports the restart, then returns RESULT_OK with reboot set to true to
                        // the activity that started this one for a result, and closes. The Kotlin
                        // callback type expects Unit, and null is returned in its place.
                        private Unit onContinue(MaterialDialog dialog) {
                            AppActions.restart();
                            Intent intent = new Intent();
                            intent.putExtra("reboot", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return null;
                        }

                        private Unit onCancel(MaterialDialog dialog) {
                            dialog.dismiss();
                            return null;
                        }
                    })
                    .build();
            settingItems.add(relaunch);
        }


        if ("kuan".equals("tencent")) {
            SettingItem privacy_policy = new SettingItem.SettingItemBuilder()
                    .title(getString(R.string.privacy_policy))
                    .icon(R.drawable.ic_privacy_policy)
                    .setListener(new SettingItem.ItemClickListener() {
                        @Override
                        public void onClick() {
                            launch(SettingActivity.this, PrivacyPolicyActivity.class);
                        }
                    })
                    .build();
            settingItems.add(privacy_policy);
        }

        // About stays the last row, because rows are shown in the order they are added.
        SettingItem about = new SettingItem.SettingItemBuilder()
                .title(getString(R.string.about))
                .icon(R.drawable.ic_about)
                .setListener(new SettingItem.ItemClickListener() {
                    @Override
                    public void onClick() {
                        AboutActivity.launch(SettingActivity.this, AboutActivity.class);
                    }
                })
                .build();
        settingItems.add(about);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 判断是否是默认启动器，是就移除item，否则不动
        if (KeyboardUtils.isDefaultLauncher()) {
            // -1 means not found. Example: if the set-as-default row was added at index 0 and the
            // user has since made the app default, removeIndex becomes 0, the row is removed and
            // notifyItemRemoved(0) is sent. If the row was never added, the loop finds nothing and
            // the list is left alone.
            int removeIndex = -1;
            for (int i = 0; i < settingItems.size(); i++) {
                // Matches by display text, so the check relies on name holding the same text the
                // row's title was built from. The first match wins.
                if (((SettingItem) settingItems.get(i)).name.equals(getString(R.string.set_as_default_launcher))) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex != -1) {
                settingItems.remove(removeIndex);
                // Notifying the adapter keeps the RecyclerView in step with the list after the
                // removal.
                adapter.notifyItemRemoved(removeIndex);
            }
        }
    }

    @Override
    public void setupView() {
        super.setupView();

        mTitle.setText(R.string.launcher_setting);

        adapter = new MultiTypeAdapter();
        // Each SettingItem is drawn by SettingItemViewBinder. No binder is registered for any
        // other class.
        adapter.register(SettingItem.class, new SettingItemViewBinder());
        adapter.setItems(settingItems);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);

        AppExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Only the values of the icon pack map are used, and only their count matters
                // here.
                Collection<AppDataRepository.IconPack> iconPacks = AppDataRepository.getInstance().getIconPacks().values();

                String iconPackName = getString(R.string.icon_pack);
                // getQuantityString picks the plural form for the count and also formats the count
                // into it. For example, 3 packs select the form for 3 and insert 3.
                String summary = getResources().getQuantityString(R.plurals.icon_pack_size
                        , iconPacks.size(), iconPacks.size());
                // The summary text is built on the background thread, but the list is searched
                // and updated, and the adapter called, on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is found by title at this point, not by a fixed index, because
                        // onResume may have removed the first row and shifted the rest. With the
                        // set-as-default row gone, icon pack moves from index 3 to index 2.
                        for (int i = 0; i < settingItems.size(); i++) {
                            SettingItem item = (SettingItem) settingItems.get(i);
                            if (TextUtils.equals(item.name, iconPackName)) {
                                item.summary = summary;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    @OnClick
    public void onBackClick() {
        // finish runs only when the exit animation on mHomeSettings ends, so the screen stays up
        // while the animation plays.
        ViewAnimator.animateOut(mHomeSettings, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must hold home_settings, title, subtitle, rv and back, since the view binding
        // looks each one up as required.
        return R.layout.setting_layout;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean isAnimationEnabled() {
        return false;
    }
}

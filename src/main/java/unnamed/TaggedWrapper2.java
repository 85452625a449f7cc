/*
 * Serves as one adapter for many callback interfaces: the kind number a constructor sets and the
 * object kept in target decide what each call does. Most methods cast target to the one type they
 * need, so an instance may only receive the calls that match what its constructor stored.
 * onResult, onResults, onEvent and toString branch on kind, while the other methods have a single
 * behavior. Many results are handed to the main thread in small task objects, and inserts go to
 * stores held in target.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import com.bumptech.glide.request.transition.Transition;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class TaggedWrapper2 implements Transition, androidx.core.view.OnApplyWindowInsetsListener, SetConsumer, ResultCallback3, ResultsCallback, LoadCallback, Callback2, ValueConverter, ClipContentInfo, Action, IconDaoBase, OnUserEarnedRewardListener,
        OnItemClickListener {
    /**
     * Fixed at construction; outside the branching methods nothing checks it, so a mismatch shows
     * only as a ClassCastException when target is cast.
     */
    public final int kind;
    public Object target;

    public TaggedWrapper2(int kind) {
        this.kind = kind;
    }

    public TaggedWrapper2() {
        // Kind 24 starts with an empty ArrayDeque as target.
        this.kind = 24;
        this.target = new ArrayDeque<>();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BaseBottomSheet bottomSheet = (BaseBottomSheet) this.target;
        // Mask 7 covers status, navigation and caption bars and mask 8 the IME, so keyboardOffset
        // gets the system bars' bottom inset and keyboardHeight the keyboard's before
        // refreshPosition(false) moves the sheet.
        bottomSheet.keyboardOffset = insets.getInsets(7).bottom;
        bottomSheet.keyboardHeight = insets.getInsets(8).bottom;
        bottomSheet.refreshPosition(false);
        // Returned unconsumed, so child views still receive the same insets.
        return insets;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        // current must be a Bitmap; it is wrapped with the view's resources so the drawable uses
        // the display density, and the wrapped Transition's answer is returned.
        Resources resources = adapter.getView().getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, (Bitmap) current);
        return ((Transition) this.target).transition(drawable, adapter);
    }

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    public Object get() {
        // Builds a new Dispatcher on every call from the context held by the MultiDispatcher in
        // target; nothing is cached.
        Context context = (Context) ((MultiDispatcher) this.target).target;
        ListUtils listUtils = new ListUtils(28);
        LauncherDbHelper dbHelper = new LauncherDbHelper(26);
        return new Dispatcher(context, listUtils, dbHelper, 24);
    }

    public TaggedWrapper2(Drawable first, Drawable second, BitmapDrawable third) {
        this.kind = 29;
        // Keeps the three drawables in argument order in one array.
        this.target = new Drawable[]{first, second, third};
    }

    public TaggedWrapper2(BaseActivity activity) {
        super();
        this.kind = 23;
        // The activity is held through an ActivityHolder inside a HolderRef, and that ref becomes
        // the target.
        ActivityHolder holder = new ActivityHolder(activity);
        HolderRef ref = new HolderRef();
        ref.valueHolder = holder;
        this.target = ref;
    }

    public void onAdDismissed() {
        // The classic unlock-animation page: its reward flag (feedbackShown, reset before each
        // rewarded dialog), and leaving it allowed (previewReady) as DispatchRunnable4 16 does.
        UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) this.target;
        // Clearing the flag first lets one reward lead to one unlock even if this callback comes
        // twice; without an Activity context the flag is still cleared and nothing else happens.
        if (page.feedbackShown) {
            page.feedbackShown = false;
            Context context = page.getContext2();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                page.previewReady = true;
                // ActivityTask kind 1 runs on the main thread after this callback returns.
                ThreadUtils.postToMain(new ActivityTask(activity, 1));
            }
        }
    }

    public void onAdFailed() {
        LauncherDbHelper.notifyAdFailed(((UnlockAnimSettingsPage) this.target).getContext2());
    }

    @Override
    public Object readValue(Cancellable reader) {
        // The future is returned at once; the TaggedDelegate kind 7 enqueued on reader holds the
        // same future.
        CancelableFuture future = new CancelableFuture(reader);
        reader.enqueue(new TaggedDelegate(7, future));
        return future;
    }

    @Override
    public void execute() {
        ((Crashes) ((TaggedDelegate) this.target).delegate).k.getClass();
    }

    @Override
    public void accept(LinkedHashSet set) {
        // The set goes to the main thread inside TaggedRunnable kind 19 together with this
        // wrapper.
        ThreadUtils.runOnMainThread(new TaggedRunnable(19, this, set));
    }

    public void writeField(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedEncoder output = (CodedEncoder) this.target;
        GeneratedMessage2 message = (GeneratedMessage2) value;
        // Protocol buffer group encoding: a start-group tag (wire type 3), the message's fields
        // written through a MultiCallback over the same output, then an end-group tag (wire type
        // 4) with the same field number.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, new MultiCallback(0, output));
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 4: {
                AppCategory previous = (AppCategory) result;
                AppCategory category = new AppCategory();
                TaggedHolder holder = (TaggedHolder) this.target;
                Pair2 names = (Pair2) holder.third;
                AppCategoryStore dao = (AppCategoryStore) holder.fourth;
                String categoryName = category.categoryKey = (String) names.first;
                category.label = (String) names.second;
                // Worked: a previous category with id 7 and order 3 gives id 8 and order 4; with
                // no previous one the id is -1 and the order 0.
                category.categoryId = previous == null ? -1 : previous.categoryId + 1;
                category.order = previous == null ? 0 : previous.order + 1;
                String iconName = (String) holder.second;
                // The given icon name is kept only when non-empty and listed in
                // CategoryIcons.names; otherwise the icon comes from the category key.
                category.iconName = TextUtils.isEmpty(iconName) || !CategoryIcons.names.contains(iconName) ? AppCategory.iconForCategoryKey(categoryName) : iconName;
                // AppLibraryAdapter2 kind 26, built with this wrapper and the new category,
                // receives the insert's completion.
                dao.insert(category, new AppLibraryAdapter2(26, this, category));
                return;
            }
            default: {
                LauncherItemEntity item = (LauncherItemEntity) result;
                String label = DnaLauncherApp.instance.getString(R.string.launcher_settings);
                HomeMetadataRepository dao = (HomeMetadataRepository) ((AppVersionController) ((HoloGridController) this.target).holder).holder;
                // A meta item with code 40001 in the result item's container and position; its
                // component key comes from the same code, and TaggedDelegate kind 4 receives the
                // insert's completion.
                LauncherItemEntity entity = ItemFactory.createMetaItem(item.containerId, item.position, 40001, label, 0, 1, 1);
                entity.componentName = ItemFactory.getComponentKey(40001);
                dao.insert(entity, new TaggedDelegate(4, this));
                return;
            }
        }
    }

    @Override
    public void onResults(List list) {
        switch (this.kind) {
            case 5: {
                // AppLibraryPage's cloud category panel with buffered data: keptIds holds the codes
                // of the buffered categories (AppCategoryStoreCallback collects them).
                CloudCategoryEntryManager selection = (CloudCategoryEntryManager) this.target;
                // The list counts as changed when its size differs or any category code is missing
                // from keptIds. The reload runs (on the main thread) only on a change.
                // Read once: the main thread clears keptIds while this runs on the database thread.
                java.util.Set shown = selection.keptIds;
                // A null keptIds counts as empty, so any non-empty list reloads and an empty list
                // doesn't.
                if (shown == null) {
                    shown = java.util.Collections.EMPTY_SET;
                }
                // Worked: keptIds holding 3 and 5 with categories 3 and 5 is unchanged; categories
                // 3 and 6, or just 3, count as changed.
                boolean changed = shown.size() != list.size();
                Iterator iterator = list.iterator();
                while (!changed && iterator.hasNext()) {
                    // The lookup uses the boxed categoryId, so keptIds must hold values of that
                    // same boxed type to match.
                    if (!shown.contains(((AppCategory) iterator.next()).categoryId)) {
                        changed = true;
                    }
                }
                if (changed) {
                    selection.scheduleReload("categoryUpdated");
                }
                return;
            }
            case 6:
                // Hands the list to the main thread in ListTask kind 11.
                ThreadUtils.runOnMainThread(new ListTask(11, this, list));
                return;
            case 11:
                // The label rows MultiRoleHolder2 kind 13 filtered: the cloud category resume.
                ((QuickLabelsResolver) this.target).onLabels(list);
                return;
            default: {
                ListLoadCallback callback = (ListLoadCallback) this.target;
                // Mode 0 gets ListUpdateTask kind 1 and any other mode kind 2; either way the list
                // is handled on the main thread.
                switch (callback.mode) {
                    case 0:
                        ThreadUtils.runOnMainThread(new ListUpdateTask(1, callback, list));
                        break;
                    default:
                        ThreadUtils.runOnMainThread(new ListUpdateTask(2, callback, list));
                        break;
                }
                return;
            }
        }
    }

    /**
     * The ContentInfo accessors serve kind 15 and read straight from the wrapped platform object.
     */
    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    public TaggedWrapper2(DispatchingListener factory, Transition transition) {
        super();
        // factory isn't kept; only the transition is stored, for transition to delegate to.
        this.kind = 0;
        this.target = transition;
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfo toContentInfo() {
        return (ContentInfo) this.target;
    }

    public TaggedWrapper2(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    public void onDeleteConfirmed() {
        // The change is recorded before the work is posted onto the category list view, so
        // SwitchTaskRunnable kind 16 runs later on that view's UI thread.
        AppHelpers.maybeRecordSettingsChange("category_delete");
        ((CategoryManagePage) ((TaggedHolder) ((ObfuscatedHolder) this.target).target).fourth).categoryList.post(new SwitchTaskRunnable(16, this));
    }

    @Override
    public void onItemClick(View view) {
        SettingPage page = (SettingPage) this.target;
        // The forcePro button stores FORCE_PRO, forceFreeStatus stores FORCE_FREE, and any other
        // clicked view stores FOLLOW.
        if (view == ((DebugMemberStatusBinding) page.binding).forcePro) {
            ((LauncherPreferences) page.state).getClass();
            LauncherPreferences.setMemberStatusOverride("FORCE_PRO");
        } else {
            DnaSettingRadioButton forceFreeButton = ((DebugMemberStatusBinding) page.binding).forceFreeStatus;
            LauncherPreferences preferences = (LauncherPreferences) page.state;
            if (view == forceFreeButton) {
                preferences.getClass();
                LauncherPreferences.setMemberStatusOverride("FORCE_FREE");
            } else {
                preferences.getClass();
                LauncherPreferences.setMemberStatusOverride("FOLLOW");
            }
        }

        // After the override is stored the page refreshes its status, and a LauncherSettings host
        // with a controller updates too; any other host skips that step.
        page.refreshMemberStatus();
        Context context = page.getHostContext();
        if (context instanceof LauncherSettings) {
            SettingsController2 controller = ((LauncherSettings) context).controller;
            if (controller != null) {
                controller.update();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                // Kind 15 prints the wrapped ContentInfo; every other kind uses Object's default
                // text.
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public void onRewardEarned() {
        UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) this.target;
        // The flag is set even when cooldownState is null, and onAdDismissed then consumes it.
        if (page.cooldownState != null) {
            // Fallback of 1,800,000 ms (30 minutes), kept when ads or rewarded ads are off, when
            // neither the current nor the default config has an unlock_animation scene, or when
            // reading the config throws a RuntimeException.
            long duration = 1800000L;
            try {
                DnaAdsConfig config = RemoteConfigSource.instance.current();
                if (config.enabled && config.rewarded.enabled) {
                    GridLayoutState scene = config.getScene("unlock_animation");
                    if (scene == null) {
                        scene = DnaAdsConfig.defaultConfig.getScene("unlock_animation");
                    }
                    if (scene != null) {
                        // The scene's columnCount goes to minutesToMillis with the same fallback.
                        duration = DnaAdsConfig.minutesToMillis(scene.columnCount, 1800000L);
                    }
                }
            } catch (RuntimeException ignored) {
                // keeps the default duration
            }
            LauncherPrefs preferences = page.cooldownState;
            // Worked: at a clock of 1,000,000 ms with the fallback, the stored expiry is 2,800,000
            // ms; Math.max turns an overflowed negative sum into 0, and the write runs
            // asynchronously.
            long expiresAt = System.currentTimeMillis() + duration;
            preferences.getClass();
            CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "classic_unlock_animation_access_expires_at_ms");
        }
        ((UnlockAnimSettingsPage) this.target).feedbackShown = true;
    }

    public TaggedWrapper2(CodedEncoder output) {
        super();
        this.kind = 12;
        // output must not be null; the encoder also gets this wrapper in its wrapper field, so
        // each refers to the other.
        Checks.checkNotNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    public TaggedWrapper2(ContentInfo info) {
        super();
        this.kind = 15;
        // getClass() throws NullPointerException on a null info before anything is stored.
        info.getClass();
        this.target = info;
    }

    @Override
    public void onEvent() {
        switch (this.kind) {
            // Kind 9 runs the controller's BackgroundTask on the calling thread; every other kind
            // posts SimpleTask kind 4 to the main thread.
            case 9:
                ((BackgroundTask) ((AppVersionController) this.target).primary).run();
                return;
            default:
                ThreadUtils.runOnMainThread(new SimpleTask(4, this));
                return;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        ((RewardedAccessController) this.target).dismissed = true;
        // The controller is marked dismissed first, then one analytics event records the
        // reward_earned action, the theme id as feature, and the reward's type and amount.
        LauncherUtils5.logEvent("dna_pro_gate", LauncherUtils5.makeParam("reward_earned", "action"), LauncherUtils5.makeParam(((ThemeApplyResult) ((RewardedAccessController) this.target).host.effect).themeId, "feature"), LauncherUtils5.makeParam(item.getType(), "reward_type"), LauncherUtils5.makeParam(item.getAmount(), "reward_amount"));
    }
}

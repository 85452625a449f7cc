/*
 * Runs one of many deferred launcher and UI actions, picked by an integer id, with a single
 * untyped payload that each branch casts to the type it needs. Each instance pairs an id with a
 * payload, and run() switches on the id to reach one branch. The case 26 branch posts a new
 * instance with id 27 to the same view, so the two ids work as a pair. Ids without their own case,
 * 7 among them, go to the default branch. A payload of the wrong type fails with
 * ClassCastException at the branch's cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.view.FlowText;
import com.lanravik.launcher.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class TaskRunnable6 implements PendingAction {

    /**
     * Selects the branch in run(). Ids 0 to 6 and 8 to 28 have their own case, and any other value
     * goes to the default branch.
     */
    public final int actionId;
    /**
     * Its runtime type must match what the selected branch casts it to. It is final, so one
     * instance always acts on the same object.
     */
    public final Object payload;

    /**
     * Stores both values without checking them, so a mismatched payload only shows up when run()
     * casts it.
     */
    public TaskRunnable6(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case takes what it needs from payload and then ends with break or return. No case
        // falls through into the next one at this level.
        switch (actionId) {
            case 0: {
                // The chained task's target is the settings apply (ApplySettingsTask here: its host
                // and the changed setting's key).
                TaskRunnable taskRunnable = (TaskRunnable) payload;
                ApplySettingsTask callback = (ApplySettingsTask) taskRunnable.target;
                ((ModelMessenger) ((BaseLauncherActivity) callback.host.getAliveActivity()).getLauncherModel().messenger).send(callback.themeKey);
                // The key goes to the model messenger first, and only afterwards does the chained
                // DeferredTask from the same TaskRunnable run.
                DeferredTask task = (DeferredTask) taskRunnable.payload;

                task.run();
                break;
            }
            case 1: {
                // Flushes the model messenger with a null argument, and only then calls onDismiss
                // on the host.
                EndIconHost host = (EndIconHost) payload;
                ((ModelMessenger) ((BaseLauncherActivity) host.getScreenState()).getLauncherModel().messenger).flush(null);
                host.onDismiss();
                break;
            }
            case 2: {
                IconPackTask2 task = (IconPackTask2) payload;
                LinearLayout categories = (LinearLayout) task.firstContainer;
                LinearLayout titles = (LinearLayout) task.secondContainer;
                ProgressBar loading = (ProgressBar) task.source;
                TextView empty = task.messageView;
                HorizontalScrollView tabs = (HorizontalScrollView) task.helper;
                LinearLayout addictiveItems = (LinearLayout) task.state;

                // Resets the recommended-icons panel to its empty state. Both lists are shown, the
                // spinner and the tab strip are hidden, the empty hint text is set, and the views
                // in the addictiveItems container are removed.
                categories.setVisibility(View.VISIBLE);
                titles.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                empty.setText(R.string.recommended_icons_empty_hint);
                tabs.setVisibility(View.GONE);
                addictiveItems.removeAllViews();
                break;
            }
            case 3: {
                DynamicHolder holder = (DynamicHolder) payload;
                DeferredTask adParams = (DeferredTask) holder.secondary;
                SharedStateHolder template = (SharedStateHolder) adParams.target;
                AppEditState state = (AppEditState) template.primary;
                // A closed edit screen gets nothing here: neither the show attempt nor the preload
                // runs.
                if (state.closed) {
                    break;
                }
                // Only a shown ad is replaced: the placement load is requested again, as
                // DeferredTask 17 does after its own tryShowNativeAd.
                if (IconEditHelper.tryShowNativeAd((Context) template.secondary, state, (FrameLayout) template.tertiary, (View) template.quaternary, (TextView) template.quinary, (List) holder.primary)) {
                    SharedStateHolder current = (SharedStateHolder) adParams.target;
                    ((SingletonMapHolder) current.senary).getClass();
                    DefaultHolder.DEFAULT.preloadWithKeywords((Context) current.secondary, AdPlacement.NATIVE_EDIT_APP, (List) holder.primary);
                    break;
                }
                // Reached when tryShowNativeAd returns false, in which case nothing is preloaded.
                break;
            }
            case 4: {
                ReloadTask loadIconTask = (ReloadTask) payload;
                int currentSession = loadIconTask.slot;
                TaggedHolder loadState = (TaggedHolder) loadIconTask.owner;
                // Stale results are dropped because the task's slot must equal the edit state's
                // current sessionId. A load started with slot 3 after sessionId has moved to 4
                // does nothing.
                if (currentSession == ((AppEditState) loadState.third).sessionId) {
                    // Unwrap to the hosting activity and skip if it is going away
                    Context context = (Context) loadState.fourth;
                    // Walks the ContextWrapper chain until it reaches an Activity or a context
                    // that is not a wrapper. An application context ends the loop without being an
                    // Activity, so it is not skipped below.
                    while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }

                    if ((context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                        break;
                    }

                    AppEditState state = (AppEditState) loadState.third;

                    // The default icon is put back only while the edit screen is open, but the
                    // failure toast below shows even when the screen is closed.
                    if (!state.closed) {
                        state.iconView.setImageDrawable(state.defaultIcon);
                    }

                    // Uses the original context held in loadState, not the unwrapped one found
                    // above.
                    Toast.makeText((Context) loadState.fourth, R.string.edit_app_icon_load_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                FastScroller2 scroller = (FastScroller2) payload;

                ValueAnimator animator = scroller.showAnimator;

                // Only states 1 and 2 start a hide, and any other state leaves the animator alone.
                // State 1 first cancels the running animation and then takes the state 2 path.
                switch (scroller.animationState) {
                    case 1:
                        animator.cancel(); // fall through
                    case 2:
                        scroller.animationState = 3;
                        // Animates from the current animated value down to 0, for example from 0.6
                        // to 0 over 500 ms. getAnimatedValue must return a Float here, or the cast
                        // fails.
                        animator.setFloatValues((Float) animator.getAnimatedValue(), 0f);
                        animator.setDuration(500L);
                        animator.start();
                        break;
                }
                break;
            }
            case 6: {
                FeaturedThemesPanel controller = (FeaturedThemesPanel) ((UiActionRunnable) payload).receiver;

                // A detached panel is not rescaled.
                if (!controller.detached) {
                    FeaturedThemesPanel.updateCarouselScale(controller);
                }
                break;
            }
            case 8: {
                FlowText flowText = (FlowText) payload;
                // Puts the appLabel text back on the FlowText view.
                flowText.setText(flowText.appLabel);
                break;
            }
            // Decrements the ReleaseCounter held in the holder's third slot, which notifies
            // through that counter.
            case 9:
                ((ReleaseCounter) ((ResourceHolder) payload).third).decrementAndNotify();
                break;
            case 10: {
                InfoDao dao = (InfoDao) payload;
                // Every listener key in the WeakHashMap gets the same typeface, and the map's
                // values are never read. A listener that has been garbage-collected is no longer a
                // key, so it is skipped.
                for (TypefaceListener listener : (Set<TypefaceListener>) ((WeakHashMap) dao.listeners).keySet()) {
                    listener.onTypefaceLoaded((Typeface) dao.typeface);
                }
                break;
            }
            case 11: {
                FontSettingsFragment fragment = (FontSettingsFragment) payload;
                Context appContext = fragment.getHostContext().getApplicationContext();

                // Three routes are checked in order. A debug plan enabled for cloud_fonts opens
                // the page directly; if not, an unexpired access window opens it; otherwise the
                // rewarded dialog is offered.
                if (LauncherUtils3.resolveDebugPlan(appContext, "cloud_fonts").isEnabled()) {
                    fragment.pushPage(R.string.downloadable_fonts);
                    return;
                }

                if (fragment.cloudFontService != null) {
                    long now = System.currentTimeMillis();
                    // A missing key falls back to 0L, which is never greater than the current
                    // time, so it counts as expired. For example, expiresAt 1000 with now 2000
                    // also falls through to the dialog.
                    long expiresAt = (Long) CacheStore.getInstance().getWithFallback(0L, "cloud_fonts_access_expires_at_ms");
                    if (expiresAt > now) {
                        fragment.pushPage(R.string.downloadable_fonts);
                        return;
                    }
                }

                Context context = fragment.getHostContext();
                // If the host context is not an Activity, none of the three routes runs and
                // nothing happens.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // loaded is cleared before the dialog is requested, and a
                    // CollapsingHeaderBridge with id 8 on this fragment is passed as the dialog's
                    // callback.
                    fragment.loaded = false;
                    fragment.cloudFontsState.showRewardedDialog(RewardRequest.fromActivity(activity), new CollapsingHeaderBridge(8, fragment));
                }
                break;
            }
            case 12: {
                BaseFragment fragment = (BaseFragment) payload;
                if (fragment.pending != null) {
                    fragment.getHostActivity().getClass();
                }
                break;
            }
            case 13:
                ((FragmentLog) payload).setEnabled(true);
                break;
            case 14: {
                ActionTask4 task = (ActionTask4) payload;
                // The value is dispatched under its id before the callback runs.
                task.host.dispatch(task.id, task.value);
                task.callback.run();
                break;
            }
            case 15: {
                ResourceHolder holder2 = (ResourceHolder) payload;
                GestureMenuAdapter manager = (GestureMenuAdapter) holder2.first;
                // The instantiation type comes from the CachedResourceValue wrapped inside the
                // ReloadTask in the holder's third slot. Unboxing a null value there would throw
                // NullPointerException.
                int type = (Integer) ((CachedResourceValue) ((ReloadTask) holder2.third).payload).getValue();
                HashMap browserState = (HashMap) holder2.second;

                manager.instantiationType = type;

                // buildItems reads the "open app" row's subtitle from factory.
                manager.factory = browserState;

                Context ctx = (Context) manager.context;

                // The dialog is kept in manager.dependencies and read back from there at the end,
                // to set its content and to show it.
                Dialog2 dialog = new Dialog2(ctx);
                manager.dependencies = dialog;
                dialog.setCancelable(true);

                // Padding is 16 dp horizontally and 12 dp vertically, converted to pixels by the
                // manager's dpToPx.
                int pad = manager.dpToPx(16f);
                {
                    LinearLayout root = ServiceLocator2.createLinearLayout(ctx, LinearLayout.VERTICAL);
                    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    root.setPadding(pad, manager.dpToPx(12f), pad, manager.dpToPx(12f));
                    {
                        // The root is a card with 20 dp rounded corners, filled with the theme's
                        // colorBackground.
                        GradientDrawable cardBg = new GradientDrawable();
                        cardBg.setColor(manager.resolveThemeColor(android.R.attr.colorBackground));
                        cardBg.setCornerRadius(manager.dpToPx(20f));
                        root.setBackground(cardBg);
                    }

                    {
                        // The title and the close button share one FrameLayout. The title spans
                        // the full width and is centred, while the close button sits at the end on
                        // top of it, so the title stays centred on the whole row.
                        FrameLayout header = new FrameLayout(ctx);
                        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        {
                            TextView title = new TextView(ctx);
                            title.setText(R.string.choose_behavior);
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                            title.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                            title.setGravity(Gravity.CENTER);

                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER;
                            title.setLayoutParams(lp);

                            TextView close = new TextView(ctx);
                            close.setText("×");
                            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                            close.setPadding(manager.dpToPx(12f), manager.dpToPx(8f), manager.dpToPx(12f), manager.dpToPx(8f));

                            FrameLayout.LayoutParams rightLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            rightLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                            close.setLayoutParams(rightLp);

                            // The close button, the four chips and Cancel each get a
                            // GestureMenuClick on the same manager, told apart by codes 0 to 5.
                            close.setOnClickListener(new GestureMenuClick(manager, 0));

                            header.addView(title);
                            header.addView(close);
                        }

                        root.addView(header);
                    }

                    {
                        HorizontalScrollView hs = new HorizontalScrollView(ctx);
                        hs.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        hs.setHorizontalScrollBarEnabled(false);
                        hs.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        hs.setFillViewport(false);
                        hs.setPadding(0, manager.dpToPx(12f), 0, manager.dpToPx(8f));

                        ChipGroup group = new ChipGroup(ctx);
                        group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The chips sit in one row, exactly one must stay checked, and the last
                        // checked chip cannot be unchecked. The scroll view around the group lets
                        // the row run past the screen width.
                        group.setSingleLine(true);
                        group.setSingleSelection(true);
                        group.setSelectionRequired(true);
                        group.setChipSpacingHorizontal(manager.dpToPx(10f));
                        group.setChipSpacingVertical(0);

                        hs.addView(group);

                        Chip all = manager.createChip(R.string.gesture_all);
                        Chip system = manager.createChip(R.string.gesture_category_system);
                        Chip pages = manager.createChip(R.string.gesture_category_pages_and_modules);
                        Chip apps = manager.createChip(R.string.gesture_category_apps_and_shortcuts);

                        group.addView(all);
                        group.addView(system);
                        group.addView(pages);
                        group.addView(apps);

                        // The checked chip follows manager.mode: 0 checks all, 1 checks system, 2
                        // checks pages, and any other value, negatives included, checks apps.
                        if (manager.mode == 0) all.setChecked(true);
                        else if (manager.mode == 1) system.setChecked(true);
                        else if (manager.mode == 2) pages.setChecked(true);
                        else apps.setChecked(true);

                        all.setOnClickListener(new GestureMenuClick(manager, 1));
                        system.setOnClickListener(new GestureMenuClick(manager, 2));
                        pages.setOnClickListener(new GestureMenuClick(manager, 3));
                        apps.setOnClickListener(new GestureMenuClick(manager, 4));

                        root.addView(hs);
                    }

                    {
                        RecyclerView list = new RecyclerView(ctx);
                        // The list has a fixed height of 520 dp inside a root that only wraps its
                        // content.
                        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, manager.dpToPx(520f)));
                        list.setLayoutManager(new LinearLayoutManager(ctx));
                        MixedRowAdapter adapter = new MixedRowAdapter(manager);
                        // The adapter is stored on the manager before rows are filled. The rows
                        // are then read back through manager.extras (where setMode finds them).
                        manager.extras = adapter;
                        list.setAdapter(adapter);

                        MixedRowAdapter current = (MixedRowAdapter) manager.extras;
                        // Rows for the current mode are built only after factory and
                        // instantiationType have been set above. They then replace the adapter's
                        // list in place, and a full refresh is signalled.
                        ArrayList items = manager.buildItems(manager.mode);
                        ArrayList rows = (ArrayList) current.items;
                        rows.clear();
                        rows.addAll(items);
                        current.notifyDataSetChanged();

                        root.addView(list);
                    }

                    {
                        // Cancel is a full-width 54 dp button placed 12 dp below the list, on a
                        // background with 14 dp corners filled with colorBackgroundFloating.
                        TextView cancel = new TextView(ctx);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, manager.dpToPx(54f));
                        lp.topMargin = manager.dpToPx(12f);
                        cancel.setLayoutParams(lp);

                        cancel.setText(R.string.cancel);
                        cancel.setGravity(Gravity.CENTER);
                        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                        GradientDrawable bg = new GradientDrawable();
                        bg.setCornerRadius(manager.dpToPx(14f));
                        bg.setColor(manager.resolveThemeColor(android.R.attr.colorBackgroundFloating));
                        cancel.setBackground(bg);

                        cancel.setOnClickListener(new GestureMenuClick(manager, 5));

                        root.addView(cancel);
                    }

                    ((Dialog2) manager.dependencies).setContentView(root);
                }

                ((Dialog2) manager.dependencies).show();
                break;
            }
            case 16: {
                PageMetaHolder metadata = (PageMetaHolder) payload;
                GlanceModule module = metadata.module;

                // Children are loaded only when the page view has metadata; a null meta leaves the
                // module as it is.
                LauncherItemEntity pageMeta = module.pageView.getPageMeta();

                if (pageMeta != null) {
                    module.loadGlanceChildren(module.pageView, pageMeta);
                }
                break;
            }
            case 17: {
                // Unlike case 4, the context is not unwrapped here, so a ContextWrapper around an
                // Activity gets no back press.
                Context context = ((BackPressHost) payload).getHostContext();
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
                break;
            }
            case 18: {
                ActionCallback2 callback2 = (ActionCallback2) payload;
                callback2.owner.scheduleItemLoad();
                break;
            }
            case 19: {
                DragTaskHolder holder = (DragTaskHolder) payload;
                DockSearchLayout owner = holder.owner;

                // Nothing happens once the layout is no longer alive.
                if (!owner.isAlive()) {
                    break;
                }

                // An existing icon view is only refreshed, so repeated runs never add a second
                // one.
                if (owner.iconView != null) {
                    owner.updateIconVisibility();
                    break;
                }

                AgendaWidget drag = new AgendaWidget(owner.getContext());
                drag.setLauncherDragEnabled(false);

                // The box height is a quarter of what is left after the wheel's smaller side,
                // capped at 120 dp. For a 1600 px layout with an 800×900 wheel this gives (1600 -
                // 800) / 4 = 200. At 2x density 120 dp is 240 px, so the box is 200 px and its top
                // margin is 200 / 3 = 66 px.
                int boxSize = Math.min((owner.getHeight() - Math.min(owner.wheelView.getHeight(), owner.wheelView.getWidth())) / 4, AppUtils5.dipToPx(120f));

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, boxSize);
                lp.topMargin = boxSize / 3;

                // The view is recorded in iconView, so the check above finds it on the next run.
                owner.iconView = drag;
                owner.addView(drag, lp);
                owner.updateIconVisibility();
                break;
            }
            case 20: {
                SpinHolder holder = (SpinHolder) payload;
                DockSearchLayout owner = holder.layout;
                // Every early exit clears hasDeferredWork, both here and when the prompt is not shown below.
                if (!owner.isReady() || owner.wheelView == null || owner.wheelView.getParent() == null || owner.getWindowVisibility() != View.VISIBLE) {
                    owner.hasDeferredWork = false;
                    break;
                }

                BaseActivity activity = owner.presenter;
                // The handler carries id 21 and this layout. handleEvent returning false means the
                // prompt was not shown.
                DispatchingHandler screen = new DispatchingHandler(21, owner);
                if (!DefaultLoggerHolder.logger.handleEvent(activity, screen)) {
                    owner.hasDeferredWork = false;
                    break;
                }

                // Stored only after the prompt is shown, so a prompt that could not be shown is not
                // marked as shown.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "holo_auto_spin_direction_prompt_shown_v1");
                // On this success path hasDeferredWork is left unchanged.
                break;
            }
            case 21: {
                RefreshHolder holder = (RefreshHolder) payload;
                // Cases 21 to 23 do the same thing: they pass the holder's data to its owner's
                // onItemsChanged.
                holder.owner.onItemsChanged(holder.data);
                break;
            }
            case 22: {
                RefreshHolder holder = (RefreshHolder) payload;
                holder.owner.onItemsChanged(holder.data);
                break;
            }
            case 23: {
                RefreshHolder holder = (RefreshHolder) payload;
                holder.owner.onItemsChanged(holder.data);
                break;
            }
            case 24: {
                DetachHolder holder = (DetachHolder) payload;
                DockSearchLayout owner = holder.owner;
                // The animation starts only if the wheel captured in the holder is still the
                // layout's current wheel; if the wheel has been replaced, nothing happens.
                if (owner.wheelView == holder.wheel) {
                    owner.startWheelAnimation();
                }
                break;
            }
            case 25:
                ((WorkspaceManager) payload).load();
                break;
            case 26: {
                ParallaxView view = (ParallaxView) payload;
                {
                    {
                        TiltParallaxController settings = view.tiltController;

                        // When the tilt controller is idle, the view animates to a fixed pose. 180
                        // ms later, case 27 animates it back to zero.
                        if (!settings.running) {
                            view.animateTo(0.42f, -0.26f, -1.65f, 1.05f, 0.22f);
                            view.postDelayed(new TaskRunnable6(27, view), 180L);
                        } else {
                            // While the controller is running, the current tilt and offset are
                            // zeroed and the targets are set to the same pose that is passed to
                            // animateTo below.
                            settings.tiltX = 0f;
                            settings.tiltY = 0f;
                            settings.offsetX = 0f;
                            settings.offsetY = 0f;

                            settings.targetTiltX = 0.42f;
                            settings.targetTiltY = -0.26f;
                            settings.targetOffsetX = -1.65f;
                            settings.targetOffsetY = 1.05f;

                            // Zeroing lastFrameNanos before scheduleFrame discards the time of the
                            // last frame.
                            settings.lastFrameNanos = 0L;

                            view.animateTo(0.42f, -0.26f, -1.65f, 1.05f, 0.22f);
                            settings.scheduleFrame();
                        }
                    }
                }
                break;
            }
            case 27: {
                // The delayed return to zero runs only while the view is still attached.
                if (((ParallaxView) payload).isAttachedToWindow()) {
                    ((ParallaxView) payload).animateTo(0f, 0f, 0f, 0f, 0f);
                }
                break;
            }
            case 28: {
                {
                    // Both references are cleared while holding the controller's lock, so other
                    // code that takes the same lock never sees one cleared and the other not.
                    synchronized (((ReturnAnimationController) payload).lock) {
                        ((ReturnAnimationController) payload).pendingAnimation = null;
                        ((ReturnAnimationController) payload).viewHolder.set(null);
                    }
                }
                break;
            }
            // Every id without its own case, 7 included, lands here and must carry a
            // MinimalWidgetPanel payload.
            default:
                ((MinimalWidgetPanel) payload).adapter.notifyChanged();
                break;
        }
    }
}

/*
 * Base for a settings page that inflates a view binding, wires click handling for its rows and
 * forwards event-bus calls to a delegate SettingsListener. createView saves the default listener,
 * inflates through createBinding and lets the subclass fill in views in setupViews. It then
 * attaches this page to views registered with setClickAction and binds the content rows through a
 * fresh ClickListenerBinder. attachTo must run before any publish, cancel or listener call,
 * because they all go through delegate. Changed setting keys are logged, deduplicated and handed
 * to SettingsStore and ColorCounter. Most lifecycle hooks are empty for pages to override.
 */
package unnamed;

import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseSettingsPage<B extends ViewBinding> implements View.OnClickListener, SettingsListener, Listener2 {
    /**
     * Replaced on every bindClickListeners call. reportKeyChange, applyChangedKeys and getViewId
     * read it, so they need createView or rebuildView to have run first.
     */
    private ClickListenerBinder settingsBinder;
    // Typed by the pages that name their binding class (BaseSettingsPage<XBinding>); others use it raw.
    protected B binding;
    /**
     * Maps a view to the action onClick runs for it; stays null until the first setClickAction.
     */
    private Map<View, Runnable> clickActions;
    /**
     * rebuildView reuses this, so rebinding uses the listener first given to createView.
     */
    private View.OnClickListener defaultClickListener; // 🔧 保存默认点击监听器
    /**
     * Set by attachTo. Every SettingsListener method below forwards to it, so calling them before
     * attachTo throws NullPointerException.
     */
    protected SettingsListener delegate;

    public ViewBinding createView(Context context, View.OnClickListener clickListener) {
        // 🔧 保存默认点击监听器
        defaultClickListener = clickListener;

        // setupViews runs once binding is set and before click wiring, so actions it registers
        // with setClickAction get this page as their listener on the next line.
        binding = createBinding(LayoutInflater.from(context));
        setupViews();
        View root = binding.getRoot();
        LauncherUtils5.applyDefaultChrome(root);
        // This page becomes the click listener of each view that has a registered action, so
        // onClick can look the action up; the step is skipped when none are registered.
        if (clickActions != null && !clickActions.isEmpty()) ViewUtils.setOnClickListeners(this, clickActions.keySet().toArray(new View[0]));
        bindClickListeners(clickListener, root);
        return binding;
    }

    public void notifyItemChanged(int position) {
        // Sends the position as data under event id Integer.MAX_VALUE.
        publish(Integer.MAX_VALUE, position);
    }

    public boolean isEditable() {
        return false;
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    public void attachTo(SettingsListener delegate) {
        this.delegate = delegate;
        // A null array means the page listens to no events; otherwise this page is registered on
        // the delegate once per id.
        int[] eventIds = getEventIds();
        if (eventIds != null) {
            for (int id : eventIds) {
                delegate.addListener(id, this);
            }
        }
    }

    public void detachFrom() {
        // Unregisters the same ids from the delegate set by attachTo, so getEventIds must return
        // the same ids as it did then.
        int[] eventIds = getEventIds();
        if (eventIds != null) {
            for (int id : eventIds) {
                delegate.removeListener(id, this);
            }
        }
    }

    public void onViewReady() {
    }

    // Stack hooks SettingsController2 runs on its pages (covered by a new page, revealed again,
    // stopped with the settings screen); pages override what they need.
    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** The page's views are going away; pages drop their popups and previews here. */
    public void onDestroyView() {
    }

    /** Whether the page handles a back press itself (scrolled content, an open panel): none by default. */
    public boolean hasScrollPosition() {
        return false;
    }

    public void onPageHidden() {
    }

    /** The page came into view (the counterpart of onPageHidden); pages refresh or start previews. */
    public void onShow() {
    }

    public void refreshSummaries() {
    }

    /** The theme colour changed; pages that show it redraw (SettingsPanel's colour page). */
    public void refreshColors() {
    }

    public void onResumeContent() {
    }

    /** The counterpart of onResumeContent (SettingsPage2 overrides it with super calls). */
    public void onPauseContent() {
    }

    public void onSettingsUpdated(Set<String> changedKeys) {
    }

    public int[] getEventIds() {
        return null;
    }

    public boolean isInteractive() {
        return false;
    }

    /**
     * Finds the rows of the page and hands each one to the binder with the given listener.
     */
    public final void bindClickListeners(View.OnClickListener clickListener, View contentView) {
        // The binder is built before the type check, so it exists even when binding is skipped.
        // getContext2 requires binding to be set.
        settingsBinder = new ClickListenerBinder(getContext2());
        // A root that is not a group has no rows; the issue is logged and nothing is bound.
        if (!(contentView instanceof ViewGroup)) {
            Logger5.logIssue("Why not a instance of ViewGroup");
            return;
        }

        ViewGroup rootContainer = (ViewGroup) contentView;
        ArrayList<ViewGroup> searchRoots = new ArrayList();
        HashSet<View> visited = new HashSet();
        // Iterative depth-first walk of the whole tree with an explicit stack. Every ScrollView or
        // NestedScrollView becomes a search root, and the walk keeps descending into them, so
        // nested scroll views are roots too.
        ArrayDeque<View> stack = new ArrayDeque();
        stack.push(rootContainer);

        while (!stack.isEmpty()) {
            View currentView = stack.pop();
            if (currentView instanceof ScrollView || currentView instanceof NestedScrollView) {
                ViewGroup scrollContainer = (ViewGroup) currentView;
                if (visited.add(scrollContainer)) searchRoots.add(scrollContainer);
            }
            if (currentView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) currentView;
                int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    stack.push(child);
                }
            }
        }

        // With no scroll container in the tree, the root itself is searched.
        if (searchRoots.isEmpty()) {
            searchRoots.add(rootContainer);
        }

        // For each root only its first child counts, and only if it is a ViewGroup; that child's
        // direct children are the rows. Example: ScrollView > LinearLayout > [row A, card tagged
        // settings_group_card > [row B, row C]] binds A, B and C, but not the card.
        Iterator<ViewGroup> rootIterator = searchRoots.iterator();
        // The outer loop runs once: the inner loop drains the iterator and the return follows.
        while (true) {
            while (rootIterator.hasNext()) {
                ViewGroup searchRoot = rootIterator.next();
                if (searchRoot.getChildCount() > 0) {
                    View firstChild = searchRoot.getChildAt(0);
                    if (firstChild instanceof ViewGroup) {
                        ViewGroup firstLayer = (ViewGroup) firstChild;
                        ClickListenerBinder binder = settingsBinder;
                        int layerCount = firstLayer.getChildCount();
                        for (int i = 0; i < layerCount; i++) {
                            View item = firstLayer.getChildAt(i);
                            // the rows inside a grouped card are bound one by one
                            if ("settings_group_card".equals(item.getTag()) && item instanceof ViewGroup) {
                                ViewGroup groupCard = (ViewGroup) item;
                                int cardCount = groupCard.getChildCount();
                                // Only the card's direct children are bound; anything nested
                                // deeper reaches bindClickListener as part of its row.
                                for (int j = 0; j < cardCount; j++) {
                                    binder.bindClickListener(clickListener, groupCard.getChildAt(j));
                                }
                            } else {
                                binder.bindClickListener(clickListener, item);
                            }
                        }
                    }
                }
            }

            return;
        }
    }

    public boolean isSearchable() {
        return true;
    }

    public int getLayoutResource() {
        return getLayoutId();
    }

    public int getTitleRes() {
        return 0;
    }

    public String getSubtitle() {
        return null;
    }

    /** The page's title text; null to use its title resource. getSubtitle is its other name. */
    public String getTitle() {
        return getSubtitle();
    }

    @Override
    public void cancel(int eventId) {
        delegate.cancel(eventId);
    }

    @Override
    public void addListener(int eventId, Listener2 listener) {
        delegate.addListener(eventId, listener);
    }

    @Override
    public void publish(int eventId, Object data) {
        delegate.publish(eventId, data);
    }

    @Override
    public void publishSticky(int eventId, Object data) {
        delegate.publishSticky(eventId, data);
    }

    @Override
    public void removeListener(int eventId, Listener2 listener) {
        delegate.removeListener(eventId, listener);
    }

    public abstract void setupViews();

    public abstract B createBinding(LayoutInflater inflater);

    public abstract int getLayoutId();

    // 空实现 - 子类可按需重写
    @Override
    public void onEvent(int eventId, Object data) {
        // 默认不处理
    }

    /**
     * Logs a change event with the key (an empty string for null) and this page's class name, then
     * resets that key in the binder.
     */
    public void reportKeyChange(String key) {
        LauncherUtils5.logEvent("dna_settings_change", LauncherUtils5.makeParam("change", "action"), LauncherUtils5.makeParam(key == null ? "" : key, "config_key"), LauncherUtils5.makeParam(this.getClass().getSimpleName(), "handler"));
        settingsBinder.resetConfig(key);
    }

    public void applyChangedKeys(Collection<String> changedKeys) {
        if (changedKeys != null && !changedKeys.isEmpty()) {
            // The LinkedHashSet drops nulls and duplicates and keeps first-seen order, but the log
            // call comes before the add, so a repeated key is logged each time. Example: [a, null,
            // a, b] logs a, a, b and passes on {a, b}.
            LinkedHashSet<String> validKeys = new LinkedHashSet<>();

            for (String key : changedKeys) {
                if (key == null) {
                    continue;
                }
                LauncherUtils5.logEvent("dna_settings_change", LauncherUtils5.makeParam("change", "action"), LauncherUtils5.makeParam(key, "config_key"), LauncherUtils5.makeParam(this.getClass().getSimpleName(), "handler"));
                validKeys.add(key);
            }

            if (!validKeys.isEmpty()) {
                // This is the context of the content given to the last bindClickListeners call.
                Context context = settingsBinder.context;
                // Only when the prompt check passes, at most one key is recorded: the first
                // changed key found in the icon-pack key set, prefixed with "config_".
                if (!validKeys.isEmpty() && AppUiHelper.shouldShowReviewPrompt()) {
                    Set<String> reviewKeys = AppUiHelper.getIconPackSettingKeys();

                    for (String key : validKeys) {
                        if (key != null && reviewKeys.contains(key)) {
                            AppUiHelper.recordSettingsChange("config_" + key);
                            break;
                        }
                    }
                }

                // Both receive the same deduplicated set, SettingsStore first.
                SettingsStore.notifyChanged(context, validKeys);
                ColorCounter.onKeysChanged(context, validKeys);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a registered action do nothing.
        if (clickActions != null && !clickActions.isEmpty()) {
            Runnable action = clickActions.get(v);
            if (action != null) {
                action.run();
            }
        }
    }

    /**
     * A later call for the same view replaces its action. This method does not attach a listener;
     * only createView and rebuildView do, so an action added after createView needs rebuildView.
     */
    public void setClickAction(View view, Runnable action) {
        if (clickActions == null) {
            clickActions = new HashMap<>();
        }
        clickActions.put(view, action);
    }

    /**
     * Searches the page content first, then the whole window's root view, so it can return a view
     * outside the page, or null if neither has it. The unchecked cast means a wrong type fails
     * with ClassCastException where the caller assigns it.
     */
    public <E extends View> E findView(int viewId) {
        View content = binding.getRoot();
        View targetView = content.findViewById(viewId);
        return targetView != null ? (E) targetView : content.getRootView().findViewById(viewId);
    }

    /**
     * Every context accessor below returns this value, the context of the binding's root, so it
     * needs createView to have run.
     */
    public Context getContext2() {
        return binding.getRoot().getContext();
    }

    // The names below are the ones callers use for the same context: that of the page's views,
    // which is the hosting settings activity.
    public Context getContext() {
        return getContext2();
    }

    public Context getHostContext() {
        return getContext2();
    }

    public Context getPageContext() {
        return getContext2();
    }

    public Context getThemedContext() {
        return getContext2();
    }

    public Context requireHostContext() {
        return getContext2();
    }

    public Context requireContext() {
        return getContext2();
    }

    public Context context() {
        return getContext2();
    }

    public Context w() {
        return getContext2();
    }

    /** The activity that hosts this page, found through the context's wrapper chain. */
    public Activity requireActivity() {
        // Activity is itself a ContextWrapper, so the check inside the loop finds it. Reaching a
        // context that is not a wrapper ends the walk and throws.
        for (Context context = getContext2(); context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        throw new IllegalStateException("Page " + this + " is not shown in an activity.");
    }

    /** Opens the settings page with the given title over this one. */
    public void pushPage(int titleRes) {
        // The same wrapper walk stops at the first LauncherSettings found. If its controller is
        // null, or no LauncherSettings is found, nothing opens.
        Context context = getContext2();
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof LauncherSettings) {
                SettingsController2 controller = ((LauncherSettings) context).controller;
                if (controller != null) {
                    controller.openPage(titleRes);
                }
                return;
            }
        }
    }

    public String getStringRes(int resId) {
        return getContext2().getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return getContext2().getString(resId, args);
    }

    public Integer getViewId(View view) {
        // The binder's entry for the view is cast to Integer.
        return (Integer) settingsBinder.viewConfigs.get(view);
    }

    /**
     * Repeats createView's click wiring for a new view with the saved default listener, which is
     * null if createView never ran. A new binder replaces the old one, so getViewId and
     * reportKeyChange then use its state.
     */
    public void rebuildView(View view) {
        if (clickActions != null && !clickActions.isEmpty()) ViewUtils.setOnClickListeners(this, clickActions.keySet().toArray(new View[0]));
        // 🔧 使用保存的默认点击监听器
        bindClickListeners(defaultClickListener, view);
    }

    /**
     * Only empties the map. Views keep this page as their listener, and their clicks then run
     * nothing.
     */
    public void clearClickActions() {
        if (clickActions != null) {
            clickActions.clear();
        }
    }

    public void removeClickAction(View view) {
        if (clickActions == null) return;
        // Drops each key that a FilterPredicate built with the view accepts; the view's click
        // listener is left in place.
        clickActions.keySet().removeIf(new FilterPredicate(0, view));
    }
}

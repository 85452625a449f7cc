/*
 * Builds and drives several settings screens inside one fragment; pageType, fixed at construction,
 * selects the layout, the wiring and the lifecycle refreshes. createBinding inflates the page
 * layout and checks its required views. setupViews then loads stored settings into those views,
 * fills settings and holder, and attaches listeners, and the lifecycle overrides redraw from
 * stored values. On the gesture page, bindGestureSelection handles a new action picked for one
 * gesture and asks before a module page moves between gestures. On the module page manager,
 * confirmGestureConflicts asks before a proposed board overwrites a non-page swipe action, and
 * saveGestures writes only the swipe settings that changed.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.android.material.button.MaterialButton;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * One fragment class serves four settings pages, chosen by pageType: 0 is the indicator style, 1
 * is gestures, 2 is the module page manager, and any other value is the search settings. The
 * fields settings and holder change type with the page. Page 0 uses ClassicSettings and a
 * SearchIndicatorView. Page 1 uses a map from setting key to label and a map from gesture code to
 * CachedResourceValue. Page 2 uses GestureActionSettings and a PopupWindow. The search page uses
 * SearchEngineViewModel and an OnCheckedListener. Every cast below assumes the matching page.
 */
public final class MultiPageSettingFragment extends BaseSettingsPage {
    /**
     * Assigned only in setupViews, so it is null before that; updateContactsSwitch checks for null
     * before using it. On the gesture page, bindLabel and updateLabel read and write it as a map.
     */
    public Object settings;
    /**
     * Fixed for the life of the instance; every override switches on it. The default constructor
     * uses 3. onStop matches 3 exactly, while the other switches send any value outside 0..2 to
     * their default branch.
     */
    public final int pageType;
    /**
     * Stays null on page 2 until something else stores a PopupWindow in it; dismissPopup accepts
     * null. On the search page only the default constructor fills it, with the contacts-switch
     * listener.
     */
    public Object holder;

    /**
     * Builds the search settings page. It is the only constructor that creates the contacts-switch
     * listener in holder, which updateContactsSwitch attaches again after each refresh.
     */
    public MultiPageSettingFragment() {
        super();
        this.pageType = 3;
        this.holder = new OnCheckedListener(2, this);
    }

    /**
     * Handles a new action i2 picked for gesture i, whose stored setting is settingItem. A
     * conflict exists in two cases: the gesture is a swipe that already holds a module page that
     * i2 would replace, or i2 is a module page another gesture already holds. With a conflict it
     * shows a confirmation dialog and returns. Without one it runs updateRunnable at once. The
     * runnable argument only travels inside DeferredTask2.
     */
    public static void bindGestureSelection(MultiPageSettingFragment multiPageSettingFragment, CachedResourceValue settingItem, int i, int i2, ActionRunnable2 runnable) {
        // Both tasks are built up front. The dialog path hands them to ConflictResolveAction, and
        // the no-conflict path runs updateRunnable directly.
        DeferredTask2 deferredTask2 = new DeferredTask2(multiPageSettingFragment, settingItem, i, i2, runnable);
        GestureUpdateRunnable updateRunnable = new GestureUpdateRunnable(multiPageSettingFragment, i, i2, deferredTask2, 3);
        int intValue = (Integer) settingItem.getValue();
        int position = 0;
        // Module page position of the gesture: 0..3, or 4 when the gesture has none
        int i5 = i == 1 ? 0 : i == 2 ? 2 : i == 3 ? 1 : i == 4 ? 3 : 4;
        // The position is kept only when the edited gesture is a swipe that currently holds a
        // module page and i2 differs from it, meaning that page would be replaced. Example: i=3
        // holding a page and a different i2 keeps position 1; an i2 equal to the current value
        // gives 4, with nothing to confirm.
        if (!GestureSlots.isValidPosition(i5) || intValue == i2 || !GestureSlots.isModulePageAction(intValue)) {
            i5 = 4;
        }
        // Second case: the edited gesture holds no page or is not a swipe. A conflict is still
        // possible when i2 is a module page that another gesture already stores.
        if (!GestureSlots.isValidPosition(i5)) {
            if (GestureSlots.isModulePageAction(i2)) {
                int duplicateSlot = findDuplicateSlot(i2, i);
                // findDuplicateSlot returns a gesture code, which maps to a position by the same
                // table as above. Gesture 1 keeps the initial position 0, and 6, 8 or -1 give 4.
                // Example: a duplicate on gesture 3 gives position 1.
                if (duplicateSlot != 1) {
                    position = duplicateSlot == 2 ? 2 : duplicateSlot == 3 ? 1 : duplicateSlot == 4 ? 3 : 4;
                }
                i5 = GestureSlots.isValidPosition(position) ? position : 4;
            } else {
                i5 = 4;
            }
        }
        // A valid position means the user must confirm first. This branch always returns, and
        // applying the change is left to the dialog's action.
        if (GestureSlots.isValidPosition(i5)) {
            int currentValue = (Integer) settingItem.getValue();
            ConflictResolveAction resolveAction = new ConflictResolveAction(multiPageSettingFragment, i, i2, i5, updateRunnable, deferredTask2);
            // The direction shown belongs to the gesture that owns the conflicting position, which
            // can differ from gesture i when another gesture holds i2.
            String directionLabel = multiPageSettingFragment.getDirectionLabel(GestureSlots.toGestureType(i5));
            int i3;
            // Picks the page at stake. When the conflict sits on another gesture and i2 is a page,
            // that page is i2; otherwise it is the page currently on this gesture. Codes outside
            // 1000..1003 show the add_page string.
            switch ((GestureSlots.toGestureType(i5) != i || !GestureSlots.isModulePageAction(currentValue)) && GestureSlots.isModulePageAction(i2) ? i2 : currentValue) {
                case 1000:
                    i3 = R.string.gesture_search;
                    break;
                case 1001:
                    i3 = R.string.gesture_widget_overview;
                    break;
                case 1002:
                    i3 = R.string.gesture_app_library;
                    break;
                case 1003:
                    i3 = R.string.gesture_app_drawer;
                    break;
                default:
                    i3 = R.string.add_page;
                    break;
            }
            String string2 = multiPageSettingFragment.getStringRes(i3);
            Context context = multiPageSettingFragment.getContext2();
            Activity activity;
            // Unwrap the context until the hosting activity is found
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    // Stops when getBaseContext returns the same object, which would otherwise
                    // loop forever.
                    if (baseContext != context) {
                        context = baseContext;
                        continue;
                    }
                }
                // Reached for a context that is not a wrapper, or one that wraps itself; null
                // means no activity was found.
                activity = context instanceof Activity ? (Activity) context : null;
                break;
            }
            // Without a live activity neither the dialog nor updateRunnable runs, so the selection
            // is not applied.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ConflictDialogConsumer dialogConsumer = new ConflictDialogConsumer(multiPageSettingFragment, directionLabel, string2, activity, resolveAction);
                // Open app, shortcut and collection use fixed generic labels here, so the
                // per-gesture app lookup in resolveActionLabel is not used for the dialog.
                if (i2 == 10000) {
                    dialogConsumer.accept(multiPageSettingFragment.getStringRes(R.string.gesture_open_app));
                    return;
                }
                if (i2 == 10001) {
                    dialogConsumer.accept(multiPageSettingFragment.getStringRes(R.string.gesture_open_shortcut));
                    return;
                }
                if (i2 == 10002) {
                    dialogConsumer.accept(multiPageSettingFragment.getStringRes(R.string.gesture_open_collection));
                    return;
                }
                // Every other action gets its label from resolveActionLabel, which passes it to
                // dialogConsumer.
                multiPageSettingFragment.resolveActionLabel(i, i2, dialogConsumer);
            }
            return;
        }
        // No conflict: apply the selection directly.
        updateRunnable.run();
    }

    /**
     * Returns the first gesture other than i2 whose stored action equals i, or -1 when none does.
     * It checks long press (6), double tap (8), swipe right (1), swipe down (3), swipe left (2)
     * and swipe up (4) in that order. Only actions 1001, 1002, 1003 and 112 are searched; any
     * other i gives -1. Example: i=1002, i2=1, with swipe right and swipe left both holding 1002:
     * swipe right is skipped as the edited gesture, so the result is 2.
     */
    public static int findDuplicateSlot(int i, int i2) {
        if (i == 1001 || i == 1003 || i == 1002 || i == 112) {
            // Reads the shared GestureActionSettings service rather than this.settings, so the
            // static call does not depend on the page.
            GestureActionSettings gestureActionSettings = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
            if (i2 != 6 && i == ((Integer) gestureActionSettings.longPressAction.getValue()).intValue()) {
                return 6;
            }
            if (i2 != 8 && i == ((Integer) gestureActionSettings.doubleTapAction.getValue()).intValue()) {
                return 8;
            }
            if (i2 != 1 && i == ((Integer) gestureActionSettings.swipeRightAction.getValue()).intValue()) {
                return 1;
            }
            if (i2 != 3 && i == ((Integer) gestureActionSettings.swipeDownAction.getValue()).intValue()) {
                return 3;
            }
            if (i2 != 2 && i == ((Integer) gestureActionSettings.swipeLeftAction.getValue()).intValue()) {
                return 2;
            }
            if (i2 != 4 && i == ((Integer) gestureActionSettings.swipeUpAction.getValue()).intValue()) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Passes the label of the app stored for gesture i to consumer. The stored value comes from
     * the static GestureConfig.createLockEvent. An empty or null string yields "" at once, since
     * TextUtils.isEmpty treats null as empty. Otherwise AppLabelRepository loads the label and
     * delivers it through the LabelCallback wrapper.
     */
    public static void resolveAppLabel(int i, Consumer consumer) {
        AppComponents.components.serviceContainer.get(GestureConfig.class).getClass();
        String str = (String) GestureConfig.createLockEvent(i).getValue();
        if (TextUtils.isEmpty(str)) {
            consumer.accept("");
            return;
        }
        AppContainer.instance.get(AppLabelRepository.class).loadLabel(str, new LabelCallback(14, consumer));
    }

    /**
     * Page 2 dismisses its popup before the base detach, so no popup remains after the page
     * detaches; other pages only detach.
     */
    @Override
    public void detachFrom() {
        switch (this.pageType) {
            case 2:
                dismissPopup();
                super.detachFrom();
                return;
            default:
                super.detachFrom();
                return;
        }
    }

    /**
     * Same popup dismissal as detachFrom, done before the base resume on page 2.
     */
    @Override
    public void onResumeContent() {
        switch (this.pageType) {
            case 2:
                dismissPopup();
                super.onResumeContent();
                return;
            default:
                super.onResumeContent();
                return;
        }
    }

    /**
     * Inflates the page layout without a parent and builds the typed binding only when every
     * required view is found. The tracked id (i2, i4, i5 or i6) is updated just before each
     * lookup, so a failed lookup reports that view and the method returns null. group_host,
     * indicator_search, gesture_event_config and module_page_desc are required but not stored in
     * any binding.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        int i = this.pageType;
        // Starts at group_host because page 0 checks it first and the search page checks it last.
        // A missing group_host on either page is therefore reported by its own id.
        int i2 = R.id.group_host;
        switch (i) {
            case 0:
                View inflateChild = layoutInflater.inflate(R.layout.classic_indicator_style_layout, null, false);
                // Only the presence of this view matters; it is not passed to the binding.
                if (((LinearLayoutCompat) ThemeUtils2.findViewInChildren(inflateChild, R.id.group_host)) != null) {
                    i2 = R.id.indicator_dots;
                    DnaSettingRadioButton dnaSettingRadioButton = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_dots);
                    if (dnaSettingRadioButton != null) {
                        i2 = R.id.indicator_hidden;
                        DnaSettingRadioButton dnaSettingRadioButton2 = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_hidden);
                        if (dnaSettingRadioButton2 != null) {
                            i2 = R.id.indicator_large_dot;
                            DnaSettingRadioButton dnaSettingRadioButton3 = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_large_dot);
                            if (dnaSettingRadioButton3 != null) {
                                i2 = R.id.indicator_line;
                                DnaSettingRadioButton dnaSettingRadioButton4 = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_line);
                                if (dnaSettingRadioButton4 != null) {
                                    i2 = R.id.indicator_search;
                                    if (((DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_search)) != null) {
                                        i2 = R.id.indicator_segmented_line;
                                        DnaSettingRadioButton dnaSettingRadioButton6 = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_segmented_line);
                                        if (dnaSettingRadioButton6 != null) {
                                            i2 = R.id.indicator_settings;
                                            DnaSettingRadioButton dnaSettingRadioButton7 = (DnaSettingRadioButton) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_settings);
                                            if (dnaSettingRadioButton7 != null) {
                                                i2 = R.id.indicator_style_group;
                                                DnaSettingRadioGroup dnaSettingRadioGroup = (DnaSettingRadioGroup) ThemeUtils2.findViewInChildren(inflateChild, R.id.indicator_style_group);
                                                if (dnaSettingRadioGroup != null) {
                                                    i2 = R.id.preview_container;
                                                    FrameLayout frameLayout = (FrameLayout) ThemeUtils2.findViewInChildren(inflateChild, R.id.preview_container);
                                                    if (frameLayout != null) {
                                                        // The root is cast to DnaScrollView, so the layout
                                                        // root must be of that type.
                                                        return new ClassicIndicatorBinding((DnaScrollView) inflateChild, dnaSettingRadioButton, dnaSettingRadioButton2, dnaSettingRadioButton3, dnaSettingRadioButton4, dnaSettingRadioButton6, dnaSettingRadioButton7, dnaSettingRadioGroup, frameLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup above returned null, with i2 holding that lookup's id.
                // Example: a missing indicator_line leaves i2 at indicator_line, and the message
                // names it.
                ErrorReporter.reportError("Missing required view with ID: ".concat(inflateChild.getResources().getResourceName(i2)));
                return null;
            case 1:
                // Sixteen lookups follow, each setting i4 first; the event_config and group_host
                // views are only checked for presence.
                View inflateChild2 = layoutInflater.inflate(R.layout.gesture_layout, null, false);
                int i4 = R.id.double_tap;
                DnaSettingItemSingleView dnaSettingItemSingleView = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.double_tap);
                if (dnaSettingItemSingleView != null) {
                    i4 = R.id.double_tap_event;
                    DnaLabel dnaLabel = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.double_tap_event);
                    if (dnaLabel != null) {
                        i4 = R.id.gesture_config_empty_state;
                        LinearLayout linearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(inflateChild2, R.id.gesture_config_empty_state);
                        if (linearLayout != null) {
                            i4 = R.id.gesture_event_config;
                            if (((DnaSettingDescView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.gesture_event_config)) != null) {
                                i4 = R.id.gesture_lock_screen;
                                DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.gesture_lock_screen);
                                if (dnaSettingItemView != null) {
                                    i4 = R.id.gesture_module_page_config;
                                    DnaSettingItemView dnaSettingItemView2 = (DnaSettingItemView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.gesture_module_page_config);
                                    if (dnaSettingItemView2 != null) {
                                        i4 = R.id.group_host;
                                        if (((LinearLayoutCompat) ThemeUtils2.findViewInChildren(inflateChild2, R.id.group_host)) != null) {
                                            i4 = R.id.long_press;
                                            DnaSettingItemSingleView dnaSettingItemSingleView2 = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.long_press);
                                            if (dnaSettingItemSingleView2 != null) {
                                                i4 = R.id.long_press_event;
                                                DnaLabel dnaLabel2 = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.long_press_event);
                                                if (dnaLabel2 != null) {
                                                    i4 = R.id.swipe_down;
                                                    DnaSettingItemSingleView dnaSettingItemSingleView3 = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_down);
                                                    if (dnaSettingItemSingleView3 != null) {
                                                        i4 = R.id.swipe_down_event;
                                                        DnaLabel dnaLabel3 = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_down_event);
                                                        if (dnaLabel3 != null) {
                                                            i4 = R.id.swipe_left_2_right;
                                                            DnaSettingItemSingleView dnaSettingItemSingleView4 = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_left_2_right);
                                                            if (dnaSettingItemSingleView4 != null) {
                                                                i4 = R.id.swipe_left_2_right_event;
                                                                DnaLabel dnaLabel4 = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_left_2_right_event);
                                                                if (dnaLabel4 != null) {
                                                                    i4 = R.id.swipe_right_2_left;
                                                                    DnaSettingItemSingleView dnaSettingItemSingleView5 = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_right_2_left);
                                                                    if (dnaSettingItemSingleView5 != null) {
                                                                        i4 = R.id.swipe_right_2_left_event;
                                                                        DnaLabel dnaLabel5 = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_right_2_left_event);
                                                                        if (dnaLabel5 != null) {
                                                                            i4 = R.id.swipe_up;
                                                                            DnaSettingItemSingleView dnaSettingItemSingleView6 = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_up);
                                                                            if (dnaSettingItemSingleView6 != null) {
                                                                                i4 = R.id.swipe_up_event;
                                                                                DnaLabel dnaLabel6 = (DnaLabel) ThemeUtils2.findViewInChildren(inflateChild2, R.id.swipe_up_event);
                                                                                if (dnaLabel6 != null) {
                                                                                    // The root must be a DnaDampedNestContainer. The
                                                                                    // binding keeps the six gesture rows, their six
                                                                                    // action labels, the empty state, the lock-screen
                                                                                    // row and the module-page row.
                                                                                    return new GestureBinding((DnaDampedNestContainer) inflateChild2, dnaSettingItemSingleView, dnaLabel, linearLayout, dnaSettingItemView, dnaSettingItemView2, dnaSettingItemSingleView2, dnaLabel2, dnaSettingItemSingleView3, dnaLabel3, dnaSettingItemSingleView4, dnaLabel4, dnaSettingItemSingleView5, dnaLabel5, dnaSettingItemSingleView6, dnaLabel6);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.reportError("Missing required view with ID: ".concat(inflateChild2.getResources().getResourceName(i4)));
                return null;
            case 2:
                View inflateChild3 = layoutInflater.inflate(R.layout.module_page_manager_layout, null, false);
                // Unlike the other pages, the root is cast before any lookup, so a wrong root type
                // fails here rather than at binding creation.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflateChild3;
                int i5 = R.id.module_page_board;
                ModulePageBoardView modulePageBoardView = (ModulePageBoardView) ThemeUtils2.findViewInChildren(inflateChild3, R.id.module_page_board);
                if (modulePageBoardView != null) {
                    i5 = R.id.module_page_desc;
                    if (((DnaLabel) ThemeUtils2.findViewInChildren(inflateChild3, R.id.module_page_desc)) != null) {
                        i5 = R.id.module_page_preset_button;
                        MaterialButton materialButton = (MaterialButton) ThemeUtils2.findViewInChildren(inflateChild3, R.id.module_page_preset_button);
                        if (materialButton != null) {
                            return new ModulePageBinding(constraintLayout, modulePageBoardView, materialButton);
                        }
                    }
                }
                // i5 names whichever of the three lookups failed.
                ErrorReporter.reportError("Missing required view with ID: ".concat(inflateChild3.getResources().getResourceName(i5)));
                return null;
            default:
                // The search page needs two switches and the group_host container.
                View inflateChild4 = layoutInflater.inflate(R.layout.search_settings_layout, null, false);
                int i6 = R.id.contacts_search;
                DnaSettingSwitch dnaSettingSwitch = (DnaSettingSwitch) ThemeUtils2.findViewInChildren(inflateChild4, R.id.contacts_search);
                if (dnaSettingSwitch != null) {
                    i6 = R.id.google_search_suggestions;
                    DnaSettingSwitch dnaSettingSwitch2 = (DnaSettingSwitch) ThemeUtils2.findViewInChildren(inflateChild4, R.id.google_search_suggestions);
                    if (dnaSettingSwitch2 != null) {
                        // Only the ids of failed lookups are copied into i2. When group_host is
                        // the missing view, i2 keeps its initial group_host value.
                        if (((LinearLayoutCompat) ThemeUtils2.findViewInChildren(inflateChild4, R.id.group_host)) != null) {
                            return new SearchBinding((DnaDampedNestContainer) inflateChild4, dnaSettingSwitch, dnaSettingSwitch2);
                        }
                    } else {
                        i2 = i6;
                    }
                } else {
                    i2 = i6;
                }
                ErrorReporter.reportError("Missing required view with ID: ".concat(inflateChild4.getResources().getResourceName(i2)));
                return null;
        }
    }

    /**
     * On page 2, also dismisses the popup here, matching detachFrom and onResumeContent.
     */
    @Override
    public void onStart() {
        switch (this.pageType) {
            case 2:
                dismissPopup();
                super.onStart();
                return;
            default:
                super.onStart();
                return;
        }
    }

    /**
     * After the base pause, pages 1 and 2 refresh from stored settings. The gesture page
     * recomputes which rows are shown, and the module page redraws its board.
     */
    @Override
    public void onPause() {
        switch (this.pageType) {
            case 1:
                super.onPause();
                updateVisibility();
                return;
            case 2:
                super.onPause();
                updateBoard();
                return;
            default:
                super.onPause();
                return;
        }
    }

    /**
     * Does not delegate to the base onStop. Pages 1 and 2 repeat their onPause refreshes, and page
     * 2 also restyles the preset button. Page 3 refreshes the contacts switch; page 0 and any
     * other value do nothing.
     */
    @Override
    public void onStop() {
        switch (this.pageType) {
            case 1:
                updateVisibility();
                return;
            case 2:
                styleActionButton();
                updateBoard();
                return;
            case 3:
                updateContactsSwitch();
                return;
            default:
                return;
        }
    }

    /**
     * set holds the changed keys. Only page 2 reacts, and only to the four swipe keys that the
     * board shows; long press and double tap changes do not redraw it.
     */
    @Override
    public void onSettingsUpdated(Set set) {
        switch (this.pageType) {
            case 2:
                if (set.contains(((GestureActionSettings) this.settings).swipeRightAction.key) || set.contains(((GestureActionSettings) this.settings).swipeDownAction.key) || set.contains(((GestureActionSettings) this.settings).swipeLeftAction.key) || set.contains(((GestureActionSettings) this.settings).swipeUpAction.key)) {
                    updateBoard();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Page 2 returns the same string resource as getLayoutId; the other pages defer to the base.
     */
    @Override
    public int getLayoutResource() {
        switch (this.pageType) {
            case 2:
                return R.string.module_page2;
            default:
                return super.getLayoutResource();
        }
    }

    /**
     * Takes a proposed board as four codes in position order: right, down, left, up. If applying
     * it would replace a stored swipe action that is neither 0 nor a module page action, the user
     * confirms first. Otherwise the proposal goes straight to saveGestures.
     */
    public void confirmGestureConflicts(int[] iArr) {
        int[] normalizeCodes = GestureSlots.normalizeCodes(iArr);
        // The raw stored codes are kept beside their normalized copy, because the conflict test
        // and the labels need the raw action.
        int[] currentPages = getBindings();
        int[] normalizeCodes2 = GestureSlots.normalizeCodes(currentPages);
        int[] normalizeCodes3 = GestureSlots.normalizeCodes(normalizeCodes);
        int i = 0;
        // Find the first position whose current action would be overwritten
        while (true) {
            // 4 stands for no conflict, as in bindGestureSelection, and leads to a direct save.
            if (i >= 4) {
                i = 4;
                break;
            }
            // The i < 4 guard always holds inside the loop; i3 is the raw stored action at
            // position i.
            int i3 = i < 4 ? currentPages[i] : 0;
            // A conflict needs the normalized values to differ and the stored action to be
            // non-zero and not a page. A position whose stored code is 0 never conflicts, so an
            // empty swipe can be filled without asking.
            if (normalizeCodes2[i] != normalizeCodes3[i] && i3 != 0 && !GestureSlots.isModulePageAction(i3)) {
                break;
            }
            i++;
        }
        // Every conflicting position is collected here, not just the first one found above.
        if (GestureSlots.isValidPosition(i)) {
            ArrayList arrayList = new ArrayList<>();
            int[] normalizeCodes7 = GestureSlots.normalizeCodes(currentPages);
            int[] normalizeCodes8 = GestureSlots.normalizeCodes(normalizeCodes);
            String str = "";
            String str2 = "";
            String str3 = "";
            for (int i4 = 0; i4 < 4; i4++) {
                int i5 = i4 < 4 ? currentPages[i4] : 0;
                if (normalizeCodes7[i4] != normalizeCodes8[i4] && i5 != 0 && !GestureSlots.isModulePageAction(i5)) {
                    // Direction string by position: 0 right, 1 down, 2 left, 3 up. The generic
                    // gesture fallback is not reached while i4 stays below 4.
                    String direction = getStringRes(i4 != 0
                            ? i4 != 1
                            ? i4 != 2 ? i4 != 3 ? R.string.gesture : R.string.gesture_swipe_up2
                            : R.string.gesture_swipe_left2 : R.string.gesture_swipe_down2
                            : R.string.gesture_swipe_right2);
                    // Label of the action being overwritten; any code not listed keeps the
                    // no-action string.
                    int i2 = R.string.gesture_no_action;
                    if (i5 != 0) {
                        switch (i5) {
                            case 100:
                                i2 = R.string.gesture_open_notification_shade;
                                break;
                            case 101:
                                i2 = R.string.gesture_open_quick_settings;
                                break;
                            case 102:
                                i2 = R.string.gesture_recent_app;
                                break;
                            case 103:
                                i2 = R.string.gesture_switch_to_previous_app;
                                break;
                            case 104:
                                i2 = R.string.gesture_lock_screen;
                                break;
                            case 105:
                                i2 = R.string.gesture_screenshot;
                                break;
                            case 106:
                                i2 = R.string.gesture_flashlight;
                                break;
                            case 107:
                                i2 = R.string.gesture_media_controls;
                                break;
                            case 108:
                                i2 = R.string.launcher_settings;
                                break;
                            case 109:
                                i2 = R.string.gesture_settings_panel;
                                break;
                            case 110:
                                i2 = R.string.edit_home_screen;
                                break;
                            case 111:
                                i2 = R.string.gesture_voice_assistant;
                                break;
                            case 112:
                                i2 = R.string.gesture_page_management;
                                break;
                            default:
                                switch (i5) {
                                    case 1000:
                                        i2 = R.string.gesture_search;
                                        break;
                                    case 1001:
                                        i2 = R.string.gesture_widget_overview;
                                        break;
                                    case 1002:
                                        i2 = R.string.gesture_app_library;
                                        break;
                                    case 1003:
                                        i2 = R.string.gesture_app_drawer;
                                        break;
                                    default:
                                        switch (i5) {
                                            case 10000:
                                                i2 = R.string.gesture_open_app;
                                                break;
                                            case 10001:
                                                i2 = R.string.gesture_open_shortcut;
                                                break;
                                            case 10002:
                                                i2 = R.string.gesture_open_collection;
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                    String string2 = getStringRes(i2);
                    // Label of the page that would take this position, looked up from the
                    // normalized proposal.
                    String string22 = getStringRes(PageSlotView.getGestureLabelRes(normalizeCodes8[i4]));
                    // The first conflict's three parts are kept for the single-conflict message.
                    if (arrayList.isEmpty()) {
                        str = direction;
                        str2 = string2;
                        str3 = string22;
                    }
                    arrayList.add(getFormattedString(R.string.module_page_gesture_conflict_line, direction, string2, string22));
                }
            }
            // One conflict fills a template with separate direction, old action and new page. Two
            // or more use a multi template holding one formatted line per conflict, joined by
            // newlines. Example: conflicts at right and up give a two-line message.
            String message = arrayList.size() == 1 ? getFormattedString(R.string.module_page_gesture_conflict_message, str, str2, str3)
                    : getFormattedString(R.string.module_page_gesture_conflict_message_multi, TextUtils.join("\n", arrayList));
            // Same activity unwrapping as bindGestureSelection.
            Context context = getContext2();
            Activity activity;
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    if (baseContext != context) {
                        context = baseContext;
                        continue;
                    }
                }
                activity = context instanceof Activity ? (Activity) context : null;
                break;
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                NoticeViewConfig config = new NoticeViewConfig(4, null, true, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null);
                String string23 = getStringRes(R.string.module_page_gesture_conflict_title);
                String string24 = getStringRes(R.string.module_page_gesture_conflict_go_to_gestures);
                String string25 = getStringRes(R.string.common_cancel);
                String string26 = getStringRes(R.string.module_page_gesture_conflict_overwrite);
                // The dialog takes four callbacks. DispatchRunnable6 is the only one that receives
                // the normalized proposal.
                ConfirmDialogConfig dialogContent = new ConfirmDialogConfig(string23, message, string24, string25, string26, new NavigationTask(this, 0), new NavigationTask(this, 1), new DispatchRunnable6(7, this, normalizeCodes), new NavigationTask(this, 2));
                // If the dialog cannot be shown, or there is no live activity, the board is
                // redrawn from stored settings and the unsaved proposal leaves the screen.
                if (!ActionDispatcher.showBlurDialog(activity, config, dialogContent)) {
                    updateBoard();
                }
                return;
            }
            updateBoard();
            return;
        }
        // No conflict: save the normalized proposal directly.
        saveGestures(normalizeCodes);
    }

    /**
     * Writes the proposal into the four swipe settings, only at positions whose normalized value
     * changed. It then reports all changed keys in one applyChangedKeys call and redraws the
     * board. Example: normalized stored [A,B,C,D] and proposal [A,E,C,D] set only swipeDownAction
     * to E and report one key.
     */
    public void saveGestures(int[] iArr) {
        int[] normalizeCodes = GestureSlots.normalizeCodes(iArr);
        int[] normalizeCodes2 = GestureSlots.normalizeCodes(getBindings());
        // LinkedHashSet keeps the keys in position order and holds each key once.
        AbstractCollection<String> changedKeys = new LinkedHashSet<>();
        for (int i3 = 0; i3 < 4; i3++) {
            int i4 = normalizeCodes2[i3];
            int i5 = normalizeCodes[i3];
            if (i4 != i5) {
                CachedResourceValue slotSetting;
                if (i3 == 0) {
                    slotSetting = ((GestureActionSettings) this.settings).swipeRightAction;
                } else if (i3 == 1) {
                    slotSetting = ((GestureActionSettings) this.settings).swipeDownAction;
                } else if (i3 == 2) {
                    slotSetting = ((GestureActionSettings) this.settings).swipeLeftAction;
                } else if (i3 == 3) {
                    slotSetting = ((GestureActionSettings) this.settings).swipeUpAction;
                } else {
                    // Guard for a position outside 0..3; the loop bound keeps i3 inside that
                    // range.
                    ErrorReporter.reportWarning(ConcatHelpers.concatIntString(i3, "Invalid module page position: "));
                    return;
                }
                slotSetting.setValue(i5);
                changedKeys.add(slotSetting.key);
            }
        }
        // Skipped when nothing changed, so an unchanged proposal reports no keys.
        if (!changedKeys.isEmpty()) {
            applyChangedKeys(changedKeys);
        }
        // Always redraws, so the board shows the stored values even when nothing was written.
        updateBoard();
    }

    /**
     * Gesture page only, where holder maps each gesture code to its setting. Every gesture other
     * than i that holds action i2 is set to 0, its label is redrawn for action 0 and its key is
     * reported. Afterwards no other gesture keeps i2. Example: i=1 and i2=1000 with swipe up
     * holding 1000: swipe up becomes 0 and shows the no-action label.
     */
    public void clearDuplicateGesture(int i, int i2) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.holder).entrySet()) {
            int gesture = (Integer) entry.getKey();
            if (gesture == i) {
                continue;
            }
            CachedResourceValue settingItem = (CachedResourceValue) entry.getValue();
            if (((Integer) settingItem.getValue()).intValue() == i2) {
                settingItem.setValue(0);
                updateLabel(gesture, settingItem, 0);
                reportKeyChange(settingItem.key);
            }
        }
    }

    /**
     * Builds one clickable row showing string resource i as a single line of text. Its click
     * listener carries the codes iArr. The row has a 48dp minimum height, 16dp horizontal padding
     * and 12dp vertical padding.
     */
    public LinearLayout createPresetRow(Context context, int i, int[] iArr) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setMinimumHeight(LauncherUtils.dpToPxInt(48.0f));
        linearLayout.setPadding(LauncherUtils.dpToPxInt(16.0f), LauncherUtils.dpToPxInt(12.0f), LauncherUtils.dpToPxInt(16.0f), LauncherUtils.dpToPxInt(12.0f));
        TypedValue typedValue = new TypedValue();
        // A ripple foreground is added only when the theme resolves selectableItemBackground;
        // otherwise the row gets no touch feedback drawable.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            linearLayout.setForeground(context.getDrawable(typedValue.resourceId));
        }
        TextView textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        textView.setText(i);
        textView.setTextColor(getContext2().getColor(R.color.panel_title_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Width 0 with weight 1 gives the text the whole row width, so long titles ellipsize at
        // the end.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.setOnClickListener(new GestureRowClickListener(3, this, iArr));
        return linearLayout;
    }

    /**
     * The normalized stored bindings in position order; the board is drawn from these.
     */
    public int[] getCurrentPages() {
        return GestureSlots.normalizeCodes(getBindings());
    }

    /**
     * Used on page 2, where holder is a PopupWindow or null. Clearing holder after dismiss turns
     * repeated calls from the lifecycle hooks into no-ops.
     */
    public void dismissPopup() {
        PopupWindow popupWindow = (PopupWindow) this.holder;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.holder = null;
        }
    }

    /**
     * Delivers the display label for action i2 to consumer. Known codes map to fixed strings, and
     * 0 or any code outside the switch gives the no-action string. For 10000 the fixed string is
     * not used: resolveAppLabel looks up the app chosen for gesture i instead, and may deliver ""
     * when none is stored.
     */
    public void resolveActionLabel(int i, int i2, Consumer consumer) {
        int i3 = R.string.gesture_no_action;
        int i4;
        if (i2 == 0) {
            i4 = R.string.gesture_no_action;
        } else if (i2 == 100) {
            i4 = R.string.gesture_open_notification_shade;
        } else if (i2 == 108) {
            i4 = R.string.launcher_settings;
        } else {
            switch (i2) {
                case 102:
                    i4 = R.string.gesture_recent_app;
                    break;
                case 103:
                    i4 = R.string.gesture_switch_to_previous_app;
                    break;
                case 104:
                    i4 = R.string.gesture_lock_screen;
                    break;
                case 105:
                    i4 = R.string.gesture_screenshot;
                    break;
                case 110:
                    i4 = R.string.edit_home_screen;
                    break;
                case 111:
                    i4 = R.string.gesture_voice_assistant;
                    break;
                case 112:
                    i4 = R.string.gesture_page_management;
                    break;
                case 1000:
                    i4 = R.string.gesture_search;
                    break;
                case 1001:
                    i4 = R.string.gesture_widget_overview;
                    break;
                case 1002:
                    i4 = R.string.gesture_app_library;
                    break;
                case 1003:
                    i4 = R.string.gesture_app_drawer;
                    break;
                case 10000:
                    i4 = R.string.gesture_open_app;
                    break;
                case 10001:
                    i4 = R.string.gesture_open_shortcut;
                    break;
                case 10002:
                    i4 = R.string.gesture_open_collection;
                    break;
                default:
                    i4 = 0;
                    break;
            }
        }
        // A 0 from the default branch means no match, so the no-action string stays.
        if (i4 != 0) {
            i3 = i4;
        }
        if (i2 == 10000) {
            resolveAppLabel(i, consumer);
            return;
        }
        consumer.accept(getStringRes(i3));
    }

    /**
     * Maps a gesture code to its direction label: 6 long press, 8 double tap, 1 right, 3 down, 2
     * left, 4 up. Any other code returns an empty string without a resource lookup.
     */
    public String getDirectionLabel(int i) {
        int i2;
        if (i == 6) {
            i2 = R.string.gesture_long_press1;
        } else if (i == 8) {
            i2 = R.string.gesture_double_click1;
        } else if (i == 1) {
            i2 = R.string.gesture_swipe_right2;
        } else if (i == 3) {
            i2 = R.string.gesture_swipe_down2;
        } else if (i == 2) {
            i2 = R.string.gesture_swipe_left2;
        } else if (i != 4) {
            i2 = 0;
        } else {
            i2 = R.string.gesture_swipe_up2;
        }
        return i2 == 0 ? "" : getStringRes(i2);
    }

    /**
     * Raw stored swipe actions in board position order: 0 right, 1 down, 2 left, 3 up.
     * bindGestureSelection's position table and saveGestures' writes use the same order. It
     * requires settings to be GestureActionSettings, which holds only on page 2.
     */
    public int[] getBindings() {
        return new int[]{(Integer) ((GestureActionSettings) this.settings).swipeRightAction.getValue(), (Integer) ((GestureActionSettings) this.settings).swipeDownAction.getValue(), (Integer) ((GestureActionSettings) this.settings).swipeLeftAction.getValue(), (Integer) ((GestureActionSettings) this.settings).swipeUpAction.getValue()};
    }

    /**
     * Gesture page only. The module page row shows only for launcher style 0. The lock-screen row
     * shows when any of the six gestures stores 104, the lock-screen action, and the empty state
     * shows exactly when that row is hidden.
     */
    public void updateVisibility() {
        AppComponents2 c = AppComponents.components;
        // Reads the service directly, because on this page settings is a label map.
        GestureActionSettings gestureActionSettings = c.serviceContainer.get(GestureActionSettings.class);
        View modulePageConfig = ((GestureBinding) this.binding).modulePageConfig;
        int launcherStyle = c.serviceContainer.get(LauncherPreferences.class).getLauncherStyle();
        modulePageConfig.setVisibility(launcherStyle == 0 ? View.VISIBLE : View.GONE);
        // Example: only double tap holds 104, so the lock row is visible and the empty state is
        // hidden.
        boolean z2 = ((Integer) gestureActionSettings.longPressAction.getValue()).intValue() == 104 || ((Integer) gestureActionSettings.doubleTapAction.getValue()).intValue() == 104 || ((Integer) gestureActionSettings.swipeRightAction.getValue()).intValue() == 104 || ((Integer) gestureActionSettings.swipeLeftAction.getValue()).intValue() == 104 || ((Integer) gestureActionSettings.swipeDownAction.getValue()).intValue() == 104 || ((Integer) gestureActionSettings.swipeUpAction.getValue()).intValue() == 104;
        ((GestureBinding) this.binding).lockScreen.setVisibility(z2 ? View.VISIBLE : View.GONE);
        if (z2) {
            DnaSettingItemView dnaSettingItemView = ((GestureBinding) this.binding).lockScreen;
            int intValue = (Integer) c.serviceContainer.get(GestureConfig.class).lockMethodEvent.getValue();
            // The subtitle follows the lock method: 0 accessibility, 1 device manager, anything
            // else the prompt to pick one.
            dnaSettingItemView.setSubText(intValue == 0 ? getStringRes(R.string.lock_by_accessibility)
                    : intValue == 1 ? getStringRes(R.string.lock_by_device_manager) : getStringRes(R.string.select_lock_way), null);
        }
        ((GestureBinding) this.binding).emptyState.setVisibility(!z2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers the label under the setting's key, then fills it with the current action's label
     * through LabelTextConsumer mode 0. updateLabel later finds it in the same map and uses mode
     * 1.
     */
    public void bindLabel(int i, CachedResourceValue settingItem, DnaLabel dnaLabel) {
        ((HashMap) this.settings).put(settingItem.key, dnaLabel);
        resolveActionLabel(i, (Integer) settingItem.getValue(), new LabelTextConsumer(dnaLabel, 0));
    }

    /**
     * Valid only on the module page manager page, where binding is a ModulePageBinding.
     */
    public void updateBoard() {
        ((ModulePageBinding) this.binding).board.setPages(getCurrentPages());
    }

    /**
     * Ties the row's click to a ReloadTask that holds this fragment, the gesture's setting and its
     * gesture code.
     */
    public void bindItemClick(DnaSettingItemSingleView dnaSettingItemSingleView, CachedResourceValue settingItem, int i) {
        setClickAction(dnaSettingItemSingleView, new ReloadTask(this, settingItem, i, 17, false));
    }

    /**
     * Below API 28 the list holds only the device-manager option, so stored value 1 maps to index
     * 0. From API 28 the lock_method array is used, and values 0 and 1 map to indices 0 and 1. Any
     * other stored value leaves -1, so no item is pre-checked. Example: API 27 with stored 0 gives
     * -1.
     */
    public void showLockMethodDialog() {
        GestureConfig gestureConfig = AppComponents.components.serviceContainer.get(GestureConfig.class);
        int i = Build.VERSION.SDK_INT;
        String[] strArr = i < 28 ? new String[]{getStringRes(R.string.lock_by_device_manager)} : getContext2().getResources().getStringArray(R.array.lock_method);
        int intValue = (Integer) gestureConfig.lockMethodEvent.getValue();
        int i2 = -1;
        if (i < 28) {
            if (intValue == 1) {
                i2 = 0;
            }
        } else if (intValue == 0) {
            i2 = 0;
        } else if (intValue == 1) {
            i2 = 1;
        }
        ThemedDialogBuilder themedDialogBuilder = new ThemedDialogBuilder(getContext2(), R.style.MaterialAlertDialog_Material3);
        themedDialogBuilder.setTitle(R.string.select_lock_way);
        // DialogChoiceListener receives the chosen item; the negative button only closes the
        // dialog.
        DialogChoiceListener dialogClickListener3 = new DialogChoiceListener(2, this, gestureConfig);
        DialogParams params = (DialogParams) themedDialogBuilder.params;
        params.items = strArr;
        params.onClickListener = dialogClickListener3;
        params.checkedItem = i2;
        params.isSingleChoice = true;
        themedDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        themedDialogBuilder.show();
    }

    /**
     * Colors the preset button with the primary color, trying the app's colorPrimary attribute,
     * then the platform one, then the primary color resource. The background blends the setting
     * item background with that color at 0.1f. The button gets 22dp corners and no stroke.
     */
    public void styleActionButton() {
        Integer primary = IconLabelUtils.resolveColorAttr(getContext2(), R.attr.colorPrimary);
        int intValue;
        if (primary != null) {
            intValue = primary;
        } else {
            Integer systemPrimary = IconLabelUtils.resolveColorAttr(getContext2(), android.R.attr.colorPrimary);
            if (systemPrimary != null) {
                intValue = systemPrimary;
            } else {
                intValue = getContext2().getColor(R.color.primary);
            }
        }
        ((ModulePageBinding) this.binding).presetButton.setCornerRadius(LauncherUtils.dpToPxInt(22.0f));
        ((ModulePageBinding) this.binding).presetButton.setTextColor(intValue);
        ((ModulePageBinding) this.binding).presetButton.setIconTint(ColorStateList.valueOf(intValue));
        ((ModulePageBinding) this.binding).presetButton.setBackgroundTintList(ColorStateList.valueOf(ColorTools.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.1f, intValue)));
        ((ModulePageBinding) this.binding).presetButton.setStrokeWidth(0);
    }

    /**
     * Search page only. Does nothing while binding or settings is still null. Sets the contacts
     * switch from the stored flag and picks its subtitle for three cases: off, on with contacts
     * permission, or on without it.
     */
    public void updateContactsSwitch() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null && (SearchEngineViewModel) this.settings != null) {
            ((SearchBinding) viewBinding).contactsSearch.setOnCheckedChangeListener(null);
            boolean booleanValue = (Boolean) ((SearchEngineViewModel) this.settings).contactsEnabled.getValue();
            ((SearchBinding) this.binding).contactsSearch.setChecked(booleanValue);
            if (!booleanValue) {
                ((SearchBinding) this.binding).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_off);
            } else {
                boolean hasContactsPermission = ThemeUtils2.hasContactsPermission(getContext2());
                ViewBinding viewBinding2 = this.binding;
                if (hasContactsPermission) {
                    ((SearchBinding) viewBinding2).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_enabled);
                } else {
                    ((SearchBinding) viewBinding2).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_permission_needed);
                }
            }
            ((SearchBinding) this.binding).contactsSearch.setOnCheckedChangeListener((OnCheckedListener) this.holder);
        }
    }

    /**
     * Redraws the label registered for settingItem with action i2, using LabelTextConsumer mode 1.
     * Nothing happens if bindLabel never registered that key.
     */
    public void updateLabel(int i, CachedResourceValue settingItem, int i2) {
        DnaLabel dnaLabel = (DnaLabel) ((HashMap) this.settings).get(settingItem.key);
        if (dnaLabel != null) {
            resolveActionLabel(i, i2, new LabelTextConsumer(dnaLabel, 1));
        }
    }

    /**
     * Page title string resource by pageType; any value other than 0..2 gets the search title.
     */
    @Override
    public final int getLayoutId() {
        switch (this.pageType) {
            case 0:
                return R.string.home_page_indicator1;
            case 1:
                return R.string.gesture;
            case 2:
                return R.string.module_page2;
            default:
                return R.string.search_hint;
        }
    }

    /**
     * Expects binding to be the type createBinding builds for this page. It assigns settings, and
     * on pages 0 and 1 also holder. It then loads stored values into the views and attaches
     * listeners.
     */
    @Override
    public final void setupViews() {
        switch (this.pageType) {
            case 0:
                this.settings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
                // The preview container is sized with ratio 0.12 before the indicator preview is
                // added.
                BundleUtils.applyRatio(((ClassicIndicatorBinding) this.binding).previewContainer, 0.12f);
                SearchIndicatorView searchIndicatorView = new SearchIndicatorView(getContext2());
                this.holder = searchIndicatorView;
                // Inactive dots use the subtitle color and the active dot the title color;
                // invalidate redraws the view with them.
                int color = getContext2().getColor(R.color.panel_subtitle_color);
                int color2 = getContext2().getColor(R.color.panel_title_color);
                searchIndicatorView.dimDotColor = color;
                searchIndicatorView.activeDotColor = color2;
                searchIndicatorView.invalidate();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LauncherUtils.dpToPxInt(64.0f));
                layoutParams.gravity = Gravity.CENTER;
                ((ClassicIndicatorBinding) this.binding).previewContainer.addView((SearchIndicatorView) this.holder, layoutParams);
                // A stored style outside 0..6 is treated as 0.
                int intValue = (Integer) ((ClassicSettings) this.settings).indicatorStyle.getValue();
                switch (intValue) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        intValue = 0;
                        break;
                }
                DnaSettingRadioGroup dnaSettingRadioGroup = ((ClassicIndicatorBinding) this.binding).indicatorStyleGroup;
                int i3;
                // Style to radio id: 0 search, 1 dots, 2 large dot, 3 settings, 4 line, 5
                // segmented line, 6 hidden. Example: a stored 9 is clamped to 0, which checks
                // indicator_search.
                switch (intValue) {
                    case 1:
                        i3 = R.id.indicator_dots;
                        break;
                    case 2:
                        i3 = R.id.indicator_large_dot;
                        break;
                    case 3:
                        i3 = R.id.indicator_settings;
                        break;
                    case 4:
                        i3 = R.id.indicator_line;
                        break;
                    case 5:
                        i3 = R.id.indicator_segmented_line;
                        break;
                    case 6:
                        i3 = R.id.indicator_hidden;
                        break;
                    default:
                        i3 = R.id.indicator_search;
                        break;
                }
                dnaSettingRadioGroup.setCheck(i3);
                SearchIndicatorView searchIndicatorView2 = (SearchIndicatorView) this.holder;
                switch (intValue) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        intValue = 0;
                        break;
                }
                // The preview then shows 7 pages with index 2 selected. The radio listener is
                // attached only after the stored style is checked.
                searchIndicatorView2.setIndicatorStyle(intValue);
                ((SearchIndicatorView) this.holder).setCount(7);
                ((SearchIndicatorView) this.holder).setSelectedIndex(2);
                ((ClassicIndicatorBinding) this.binding).indicatorStyleGroup.setOnItemSelectedListener(new TaggedDelegate(1, this));
                return;
            case 1:
                // Page 1 uses two maps: settings from setting key to its DnaLabel, and holder from
                // gesture code to its setting. updateLabel and clearDuplicateGesture depend on
                // both being filled here.
                this.settings = new HashMap<>();
                this.holder = new HashMap<>();
                GestureActionSettings gestureActionSettings = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
                // Gesture codes used throughout: 6 long press, 8 double tap, 3 swipe down, 4 swipe
                // up, 1 swipe right (the left-to-right row) and 2 swipe left (the right-to-left
                // row).
                bindLabel(6, gestureActionSettings.longPressAction, ((GestureBinding) this.binding).longPressEvent);
                CachedResourceValue settingItem = gestureActionSettings.doubleTapAction;
                bindLabel(8, settingItem, ((GestureBinding) this.binding).doubleTapEvent);
                CachedResourceValue settingItem2 = gestureActionSettings.swipeDownAction;
                bindLabel(3, settingItem2, ((GestureBinding) this.binding).swipeDownEvent);
                CachedResourceValue settingItem3 = gestureActionSettings.swipeUpAction;
                bindLabel(4, settingItem3, ((GestureBinding) this.binding).swipeUpEvent);
                CachedResourceValue settingItem4 = gestureActionSettings.swipeRightAction;
                bindLabel(1, settingItem4, ((GestureBinding) this.binding).swipeLeftToRightEvent);
                CachedResourceValue settingItem5 = gestureActionSettings.swipeLeftAction;
                bindLabel(2, settingItem5, ((GestureBinding) this.binding).swipeRightToLeftEvent);
                ((HashMap) this.settings).put(gestureActionSettings.longPressAction.key, ((GestureBinding) this.binding).longPressEvent);
                ((HashMap) this.settings).put(settingItem.key, ((GestureBinding) this.binding).doubleTapEvent);
                ((HashMap) this.settings).put(settingItem2.key, ((GestureBinding) this.binding).swipeDownEvent);
                ((HashMap) this.settings).put(settingItem3.key, ((GestureBinding) this.binding).swipeUpEvent);
                ((HashMap) this.settings).put(settingItem4.key, ((GestureBinding) this.binding).swipeLeftToRightEvent);
                ((HashMap) this.settings).put(settingItem5.key, ((GestureBinding) this.binding).swipeRightToLeftEvent);
                // Each row's click carries the same setting and gesture code that its label was
                // bound with.
                bindItemClick(((GestureBinding) this.binding).longPress, gestureActionSettings.longPressAction, 6);
                bindItemClick(((GestureBinding) this.binding).doubleTap, settingItem, 8);
                bindItemClick(((GestureBinding) this.binding).swipeDown, settingItem2, 3);
                bindItemClick(((GestureBinding) this.binding).swipeUp, settingItem3, 4);
                bindItemClick(((GestureBinding) this.binding).swipeLeftToRight, settingItem4, 1);
                bindItemClick(((GestureBinding) this.binding).swipeRightToLeft, settingItem5, 2);
                ((HashMap) this.holder).put(6, gestureActionSettings.longPressAction);
                ((HashMap) this.holder).put(8, gestureActionSettings.doubleTapAction);
                ((HashMap) this.holder).put(1, gestureActionSettings.swipeRightAction);
                ((HashMap) this.holder).put(3, gestureActionSettings.swipeDownAction);
                ((HashMap) this.holder).put(2, gestureActionSettings.swipeLeftAction);
                ((HashMap) this.holder).put(4, gestureActionSettings.swipeUpAction);
                // The module page row and the lock-screen row use ConfigClickRunnable with modes 1
                // and 2.
                setClickAction(((GestureBinding) this.binding).modulePageConfig, new ConfigClickRunnable(this, 1));
                setClickAction(((GestureBinding) this.binding).lockScreen, new ConfigClickRunnable(this, 2));
                // Runs last, after the maps are filled, to show or hide rows from the stored
                // values.
                updateVisibility();
                return;
            case 2:
                // Page 2 stores GestureActionSettings, which getBindings and saveGestures cast
                // settings to.
                this.settings = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
                ((ModulePageBinding) this.binding).board.setListener(new SyncEngine(18, this));
                // Styling and the first board draw follow once the listeners are attached.
                setClickAction(((ModulePageBinding) this.binding).presetButton, new SwitchRunnable2(19, this));
                styleActionButton();
                updateBoard();
                return;
            default:
                // The suggestions switch is loaded from the stored value before its listener is
                // attached, so loading is not handled as a toggle.
                SearchEngineViewModel searchSettings = AppComponents.components.serviceContainer.get(SearchEngineViewModel.class);
                this.settings = searchSettings;
                ((SearchBinding) this.binding).suggestionsSwitch.setChecked((Boolean) searchSettings.suggestionsEnabled.getValue());
                ((SearchBinding) this.binding).suggestionsSwitch.setOnCheckedChangeListener(new OnCheckedListener(5, this));
                // The contacts switch uses the listener held in holder, which only the default
                // constructor creates.
                updateContactsSwitch();
                return;
        }
    }

    /**
     * Sets the page type only. holder stays null until setupViews fills it on pages 0 and 1; it is
     * not set for the search page here.
     */
    public MultiPageSettingFragment(int type) {
        super();
        this.pageType = type;
    }
}

/*
 * Builds and runs one of several launcher settings pages, chosen by pageType: app language list,
 * page indicator style, terminal aliases, excluded desk recommendations, gesture actions, apps
 * hidden from minimal suggestions, the module page board, and search settings. createBinding
 * inflates the page's layout and checks its required views. setupViews then ties those views to
 * settings services from AppContainer.instance and fills state and auxState. The lifecycle
 * overrides refresh or tear down only the page they belong to. Gesture code turns numeric action
 * and direction codes into string resources and asks for confirmation through dialogs before it
 * changes an action that a module page would displace.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler serves several settings pages, chosen by pageType. state and auxState hold different
 * types per page, and each method casts them for its own page. For 0: locale list and AppsAdapter.
 * For 1: ClassicSettings and the preview indicator. For 2: TerminalSettings and MultiDelegate. For
 * 4: label map and setting map. For 5: label map and MinimalSettings. For 6: GestureActionSettings, with
 * auxState read as a PopupWindow. Any other value gives the search page, with
 * SearchEngineViewModel and a ToggleListener.
 */
public final class GesturePageHandler extends BaseSettingsPage {
    /**
     * Fixed at construction and tested by every switch in the class. Values 0 to 6 have their own
     * branches. Any other value gets the search layout and search setup, but onShow and
     * onResumeContent run the search refreshes only for exactly 7.
     */
    public final int pageType;
    /**
     * Page 3 reads this as a map from app key to display title in refreshExcludedRows, using the
     * empty HashMap the constructor made. Pages 1, 2, 6 and search replace the constructor's value
     * in setupViews, and page 0 replaces it with the filtered locale list.
     */
    public Object state;
    /**
     * Page 4 fills this with a map from direction code to the setting that stores that direction's
     * action, and clearGestureBinding walks it. Page 7 keeps the contacts-switch listener here,
     * which refreshContactsSwitch detaches and reattaches. dismissPopup sets it back to null after
     * dismissing.
     */
    public Object auxState;

    /**
     * Creates the page's containers before any view exists. Page 5 gets an empty label map and the
     * MinimalSettings service. Page 7 gets only the contacts listener, so state stays null until
     * setupViews. Every other type gets an empty map plus a PageManager object, which setupViews
     * overwrites for the pages that need other types.
     */
    public GesturePageHandler(int pageType) {
        this.pageType = pageType;
        switch (pageType) {
            case 5:
                this.state = new HashMap<>();
                this.auxState = ((ServiceRegistry) AppContainer.instance).get(MinimalSettings.class);
                return;
            case 7:
                // Built once here so that refreshContactsSwitch can remove this same instance and
                // attach it again around setChecked.
                this.auxState = new OnCheckedListener(2, this);
                return;
            default:
                this.state = new HashMap<>();
                this.auxState = new PageManager(13);
                return;
        }
    }

    /**
     * Only pageType is stored, and both Object fields start null. Any page whose methods read
     * state or auxState before setupViews assigns them needs the one-argument constructor instead.
     */
    public GesturePageHandler(int pageType, boolean unused) {
        this.pageType = pageType;
    }

    /**
     * Handles the user choosing action i2 for direction i, whose stored value is
     * cachedResourceValue. First it works out which module page slot, if any, the change touches.
     * When no slot is affected, resultTask1 applies the change straight away. When a slot is
     * affected, it builds a GestureCallback for that slot and opens a label dialog that names the
     * direction and the page involved. If no live Activity can be found, it returns without
     * applying anything.
     */
    public static void showGesturePicker(GesturePageHandler gesturePageHandler, CachedResourceValue cachedResourceValue, int i, int i2, ReloadTask reloadTask1) {
        ActionTask actionTask = new ActionTask(gesturePageHandler, cachedResourceValue, i, i2, reloadTask1);
        ResultTask resultTask1 = new ResultTask(gesturePageHandler, i, i2, actionTask, 3);
        // The action currently stored for direction i. It is compared with the requested i2 to
        // decide whether a module page is being replaced on this direction.
        int intValue = (Integer) cachedResourceValue.getValue();
        int conflictSlot = 0;
        int slot;
        // Map the gesture direction to its module page slot
        if (i == 1) {
            slot = 0;
        } else if (i == 2) {
            slot = 2;
        } else if (i == 3) {
            slot = 1;
        } else if (i == 4) {
            slot = 3;
        } else {
            slot = 4;
        }
        // The direction keeps its own slot only when the new action differs from the current one
        // and the current one is a module page action. Otherwise the slot falls back to 4, the
        // same value the mapping above gives to unknown directions.
        if (!GestureSlots.isValidPosition(slot) || intValue == i2 || !GestureSlots.isModulePageAction(intValue)) {
            slot = 4;
        }
        // If the direction has no slot of its own and the new action is a module page action
        // already held by another direction, that other direction's slot is used, mapped the same
        // way. For example, long press (6) or double tap (8) are not in the one-to-four mapping,
        // so they give 4.
        if (!GestureSlots.isValidPosition(slot)) {
            if (GestureSlots.isModulePageAction(i2)) {
                int conflictDirection = findConflictingSlot(i2, i);
                if (conflictDirection == 1) {
                    conflictSlot = 0;
                } else if (conflictDirection == 2) {
                    conflictSlot = 2;
                } else if (conflictDirection == 3) {
                    conflictSlot = 1;
                } else if (conflictDirection == 4) {
                    conflictSlot = 3;
                } else {
                    conflictSlot = 4;
                }
                if (GestureSlots.isValidPosition(conflictSlot)) {
                    slot = conflictSlot;
                } else {
                    slot = 4;
                }
            } else {
                slot = 4;
            }
        }
        // A usable slot means a module page is affected, so the change goes through a confirmation
        // dialog. Without one, the final resultTask1.run() applies the change without asking.
        if (GestureSlots.isValidPosition(slot)) {
            // The value is read again here because the switch below compares it with the slot's
            // own direction.
            int currentValue = (Integer) cachedResourceValue.getValue();
            GestureCallback gestureCallback = new GestureCallback(gesturePageHandler, i, i2, slot, resultTask1, actionTask);
            String gestureLabel = gesturePageHandler.getGestureLabel(GestureSlots.toGestureType(slot));
            int targetRes;
            // Chooses which action's name appears in the dialog. The new action is named when it
            // is a module page action and either the slot belongs to another direction or this
            // direction's current action is not a page. Otherwise the current action is named. So
            // when a page on direction i itself is being replaced, that existing page is the one
            // named.
            switch ((GestureSlots.toGestureType(slot) != i || !GestureSlots.isModulePageAction(currentValue))
                    && GestureSlots.isModulePageAction(i2) ? i2 : currentValue) {
                case 1000:
                    targetRes = R.string.gesture_search;
                    break;
                case 1001:
                    targetRes = R.string.gesture_widget_overview;
                    break;
                case 1002:
                    targetRes = R.string.gesture_app_library;
                    break;
                case 1003:
                    targetRes = R.string.gesture_app_drawer;
                    break;
                // Codes outside 1000 to 1003 fall back to the add-page string.
                default:
                    targetRes = R.string.add_page;
                    break;
            }
            String formattedString = gesturePageHandler.getStringRes(targetRes);
            Context applicationContext = gesturePageHandler.getContext2();
            Activity activity;
            // Unwrap context wrappers until an Activity is found
            while (true) {
                if (applicationContext instanceof ContextWrapper) {
                    if (applicationContext instanceof Activity) {
                        activity = (Activity) applicationContext;
                        break;
                    }
                    Context baseContext = ((ContextWrapper) applicationContext).getBaseContext();
                    // The loop stops when a wrapper returns itself as its base, so it cannot spin
                    // on a self-referencing wrapper. A final context that is not an Activity
                    // yields null.
                    if (baseContext != applicationContext) {
                        applicationContext = baseContext;
                        continue;
                    }
                }
                if (applicationContext instanceof Activity) {
                    activity = (Activity) applicationContext;
                } else {
                    activity = null;
                }
                break;
            }
            // With no Activity, or one that is finishing or destroyed, no dialog can be shown. The
            // method then returns and nothing is written.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                LabelDialogConsumer labelDialogConsumer = new LabelDialogConsumer(gesturePageHandler, gestureLabel, formattedString, activity, gestureCallback);
                // Codes 10000 to 10002 get a fixed label here. They do not go through
                // resolveGestureLabel, which would load a stored app's label for 10000.
                if (i2 == 10000) {
                    labelDialogConsumer.accept(gesturePageHandler.getStringRes(R.string.gesture_open_app));
                    return;
                }
                if (i2 == 10001) {
                    labelDialogConsumer.accept(gesturePageHandler.getStringRes(R.string.gesture_open_shortcut));
                    return;
                }
                if (i2 == 10002) {
                    labelDialogConsumer.accept(gesturePageHandler.getStringRes(R.string.gesture_open_collection));
                    return;
                }
                // All other codes resolve at once to a string resource, and labelDialogConsumer
                // then opens the dialog with that text.
                gesturePageHandler.resolveGestureLabel(i, i2, labelDialogConsumer);
            }
            return;
        }
        resultTask1.run();
    }

    /**
     * Returns the first direction other than direction whose stored action equals action, checked
     * in the order long press 6, double tap 8, swipe right 1, swipe down 3, swipe left 2, swipe up
     * 4. It returns -1 when nothing matches or when action is not 1001, 1002, 1003 or 112.
     * Example: action 1002 stored on both double tap and swipe up, asked for direction 4, returns
     * 8, because double tap is checked first.
     */
    public static int findConflictingSlot(int action, int direction) {
        if (action == 1001 || action == 1003 || action == 1002 || action == 112) {
            GestureActionSettings gestureSettings = ((ServiceRegistry) AppContainer.instance).get(GestureActionSettings.class);
            if (direction != 6 && action == ((Integer) gestureSettings.longPressAction.getValue()).intValue()) {
                return 6;
            }
            if (direction != 8 && action == ((Integer) gestureSettings.doubleTapAction.getValue()).intValue()) {
                return 8;
            }
            if (direction != 1 && action == ((Integer) gestureSettings.swipeRightAction.getValue()).intValue()) {
                return 1;
            }
            if (direction != 3 && action == ((Integer) gestureSettings.swipeDownAction.getValue()).intValue()) {
                return 3;
            }
            if (direction != 2 && action == ((Integer) gestureSettings.swipeLeftAction.getValue()).intValue()) {
                return 2;
            }
            if (direction != 4 && action == ((Integer) gestureSettings.swipeUpAction.getValue()).intValue()) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Reads the component key stored for direction i and passes the consumer that app's label
     * through AppLabelRepository, possibly later. An empty or null key gives the consumer an empty
     * string immediately, without any lookup.
     */
    public static void loadShortcutLabel(int i, Consumer consumer) {
        String componentKey = (String) GestureConfigItem.createLockMethod(i).getValue();
        if (TextUtils.isEmpty(componentKey)) {
            consumer.accept("");
            return;
        }
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).loadLabel(componentKey, new LabelCallback(14, consumer));
    }

    /**
     * Ties the page's views to its settings and fills state and auxState. Every branch casts
     * binding to its page's binding class without a null check, so createBinding must have
     * returned a binding for the same pageType.
     */
    @Override
    public final void setupViews() {
        int i = this.pageType;
        int style = 0;
        switch (i) {
            case 0: {
                Context applicationContext = getContext2();
                // Availability checker used below for locales whose result is not yet in the
                // shared cache.
                LocaleAvailability localeAvailability = new LocaleAvailability(getContext2());
                int i4 = Build.VERSION.SDK_INT;
                // Each locale tag the app declares becomes a LanguageOption holding the tag and
                // its display name. The list is sorted through LanguageComparator with a
                // root-locale Collator, so the order is the same whatever the device language.
                ArrayList locales = LocaleUtils.readLocalesConfig(applicationContext);
                ArrayList<LanguageOption> arrayList = new ArrayList<>(locales.size());
                for (String str : (ArrayList<String>) locales) {
                    String displayName = LocaleUtils.getLocaleDisplayName(str);
                    arrayList.add(new LanguageOption(str, displayName));
                }
                Collator collator = Collator.getInstance(Locale.ROOT);
                Collections.sort(arrayList, new LanguageComparator(collator, 0));
                // Below API 33 the list is filtered. The locale matching the device's current
                // locale list and every English variant always stay. Any other locale stays only
                // if it is known to be available.
                if (i4 < 33) {
                    String findSupportedLocale = LocaleUtils.findSupportedLocale(arrayList, new LocaleListWrapper(android.os.LocaleList.getDefault()));
                    ArrayList<LanguageOption> arrayList2 = new ArrayList<>();
                    for (LanguageOption languageItem : arrayList) {
                        if (!languageItem.code.equals(findSupportedLocale) && !"en".equals(Locale.forLanguageTag(languageItem.code).getLanguage())) {
                            String str2 = languageItem.code;
                            Boolean bool = LocaleAvailability.cache.get(str2);
                            if (bool == null) {
                                // Wait for a running availability scan before looking again
                                FutureTask pendingScan = LocaleAvailability.pendingScan;
                                if (pendingScan != null) {
                                    try {
                                        // Blocks the calling thread until the scan ends. An
                                        // interrupted wait sets the interrupt flag again, and a
                                        // failed scan just leaves the cache empty for this tag, so
                                        // the direct isAvailable check below decides.
                                        pendingScan.get();
                                    } catch (ExecutionException e) {
                                        // fall through to a direct check
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                    }
                                }
                                bool = LocaleAvailability.cache.get(str2);
                            }
                            // A cached true keeps the option and a cached false drops it. With no
                            // cached answer, isAvailable decides.
                            if (bool != null ? !bool.booleanValue() : !localeAvailability.isAvailable(str2)) {
                                continue;
                            }
                        }
                        arrayList2.add(languageItem);
                    }
                    arrayList = arrayList2;
                }
                // state holds only real locales, without the system-default row. That lets
                // findSupportedLocale below match against actual tags.
                this.state = arrayList;
                String str3 = "";
                ArrayList arrayList3 = new ArrayList(((List) this.state).size() + 1);
                String stringRes = getStringRes(R.string.setting_app_language_system_default);
                // The empty tag stands for following the system language. It is always the first
                // row, so the adapter list is one longer than state.
                arrayList3.add(new LanguageOption(str3, stringRes));
                arrayList3.addAll((List) this.state);
                TransportHost transportHost = new TransportHost(3, this);
                this.auxState = new AppsAdapter(arrayList3, transportHost);
                RecyclerView recyclerView = ((ListBinding) binding).recyclerView;
                getContext2();
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                ThemePackageUtils.applyEdgeEffect(recyclerView);
                Drawable drawable = NumberUtils.getDrawable(getContext2(), R.drawable.bg_settings_group_divider_inset);
                // A divider between the rows (the served RecyclerView decoration).
                androidx.recyclerview.widget.DividerItemDecoration divider =
                        new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), 1);
                divider.setDrawable(drawable);
                // Index -1 appends this decoration after any decorations already added.
                recyclerView.addItemDecoration(divider, -1);
                recyclerView.setAdapter((AppsAdapter) this.auxState);
                AppsAdapter appsAdapter = (AppsAdapter) auxState;
                // Marks as selected the row whose locale matches the device's current locale list.
                // The adapter's host field holds the selected tag, and only the previously
                // selected row and the new one are redrawn.
                String findSupportedLocale2 = LocaleUtils.findSupportedLocale((List) this.state, new LocaleListWrapper(android.os.LocaleList.getDefault()));
                int indexOfKey = appsAdapter.indexOfKey((String) appsAdapter.host);
                int indexOfKey2 = appsAdapter.indexOfKey(findSupportedLocale2);
                appsAdapter.host = findSupportedLocale2;
                // A negative index means the tag is not in the adapter's list, so there is no row
                // to refresh for it.
                if (indexOfKey >= 0) {
                    appsAdapter.notifyItemChanged(indexOfKey);
                }
                // Skipped when old and new selection are the same row, so one change is not posted
                // twice.
                if (indexOfKey2 >= 0 && indexOfKey2 != indexOfKey) {
                    appsAdapter.notifyItemChanged(indexOfKey2);
                }
                return;
            }
            case 1: {
                this.state = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
                FutureUtil.setCornerRatio(((ClassicIndicatorBinding) binding).previewContainer, 0.12F);
                // Sample indicator drawn in the preview. Inactive marks use the subtitle colour
                // and the active mark uses the title colour. invalidate redraws it after the
                // colours change.
                SearchDotsIndicator indicator = new SearchDotsIndicator(getContext2());
                this.auxState = indicator;
                int subtitleColor = getContext2().getColor(R.color.panel_subtitle_color);
                int titleColor = getContext2().getColor(R.color.panel_title_color);
                indicator.inactiveColor = subtitleColor;
                indicator.activeColor = titleColor;
                indicator.invalidate();
                // The preview is 64 dp tall, full width, and centred in its container.
                int dipToPx = AppUtils5.dipToPx(64.0F);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dipToPx);
                layoutParams.gravity = Gravity.CENTER;
                ((ClassicIndicatorBinding) binding).previewContainer.addView((SearchDotsIndicator) auxState, layoutParams);
                int intValue = (Integer) ((ClassicSettings) this.state).indicatorStyle.getValue();
                // A stored style outside 0 to 6 is treated as 0 for both the checked radio button
                // and the preview. For example, a stored 9 checks indicator_search and previews
                // style 0.
                int i5 = (intValue < 0 || intValue > 6) ? 0 : intValue;
                ((ClassicIndicatorBinding) binding).indicatorStyleGroup.setCheck(switch (i5) {
                    case 1 -> R.id.indicator_dots;
                    case 2 -> R.id.indicator_large_dot;
                    case 3 -> R.id.indicator_settings;
                    case 4 -> R.id.indicator_line;
                    case 5 -> R.id.indicator_segmented_line;
                    case 6 -> R.id.indicator_hidden;
                    default -> R.id.indicator_search;
                });
                if (intValue >= 0 && intValue <= 6) {
                    style = intValue;
                }
                ((SearchDotsIndicator) auxState).setIndicatorStyle(style);
                ((SearchDotsIndicator) auxState).onStateChanged(7);
                ((SearchDotsIndicator) auxState).onIndexChanged(2);
                ((ClassicIndicatorBinding) binding).indicatorStyleGroup.setOnItemSelectedListener(new MultiHolder2(3, this));
                return;
            }
            case 2:
                // MultiDelegate owns a dialog that detachFrom releases for this page. The add
                // button goes to ThemeChangeListener, and the rows come from
                // populateConfigEntries.
                this.state = ((ServiceRegistry) AppContainer.instance).get(TerminalSettings.class);
                this.auxState = new MultiDelegate(getContext2());
                setClickAction(((CliAliasesBinding) binding).addButton, new ThemeChangeListener(17, this));
                populateConfigEntries();
                return;
            case 3:
                // Rows are drawn at once from the current label map, then RunnableTask3 is handed
                // to ThreadUtils.executeCached. onShow hands over the same task again each time
                // the page appears.
                refreshExcludedRows();
                ThreadUtils.executeCached(new RunnableTask3(8, this));
                return;
            case 4: {
                // Both maps are rebuilt on each setup. state maps each setting key to the label
                // showing its value, and auxState maps each direction code to its setting. This
                // lets later calls go from either a key or a direction to the other side.
                this.state = new HashMap<>();
                this.auxState = new HashMap<>();
                GestureActionSettings gestureSettings = ((ServiceRegistry) AppContainer.instance).get(GestureActionSettings.class);
                // Direction codes match getGestureLabel: 6 long press, 8 double tap, 3 swipe down,
                // 4 swipe up, 1 swipe right, 2 swipe left. The left-to-right row carries the
                // swipe-right setting.
                bindGestureLabel(6, gestureSettings.longPressAction, ((GestureBinding) binding).longPressEvent);
                bindGestureLabel(8, gestureSettings.doubleTapAction, ((GestureBinding) binding).doubleTapEvent);
                bindGestureLabel(3, gestureSettings.swipeDownAction, ((GestureBinding) binding).swipeDownEvent);
                bindGestureLabel(4, gestureSettings.swipeUpAction, ((GestureBinding) binding).swipeUpEvent);
                bindGestureLabel(1, gestureSettings.swipeRightAction, ((GestureBinding) binding).swipeLeftToRightEvent);
                bindGestureLabel(2, gestureSettings.swipeLeftAction, ((GestureBinding) binding).swipeRightToLeftEvent);
                ((HashMap) this.state).put(gestureSettings.longPressAction.key, ((GestureBinding) binding).longPressEvent);
                ((HashMap) this.state).put(gestureSettings.doubleTapAction.key, ((GestureBinding) binding).doubleTapEvent);
                ((HashMap) this.state).put(gestureSettings.swipeDownAction.key, ((GestureBinding) binding).swipeDownEvent);
                ((HashMap) this.state).put(gestureSettings.swipeUpAction.key, ((GestureBinding) binding).swipeUpEvent);
                ((HashMap) this.state).put(gestureSettings.swipeRightAction.key, ((GestureBinding) binding).swipeLeftToRightEvent);
                ((HashMap) this.state).put(gestureSettings.swipeLeftAction.key, ((GestureBinding) binding).swipeRightToLeftEvent);
                // Each row's click opens the action choice for its setting and direction through a
                // ReloadTask.
                bindGestureItem(((GestureBinding) binding).longPress, gestureSettings.longPressAction, 6);
                bindGestureItem(((GestureBinding) binding).doubleTap, gestureSettings.doubleTapAction, 8);
                bindGestureItem(((GestureBinding) binding).swipeDown, gestureSettings.swipeDownAction, 3);
                bindGestureItem(((GestureBinding) binding).swipeUp, gestureSettings.swipeUpAction, 4);
                bindGestureItem(((GestureBinding) binding).swipeLeftToRight, gestureSettings.swipeRightAction, 1);
                bindGestureItem(((GestureBinding) binding).swipeRightToLeft, gestureSettings.swipeLeftAction, 2);
                ((HashMap) auxState).put(6, gestureSettings.longPressAction);
                ((HashMap) auxState).put(8, gestureSettings.doubleTapAction);
                ((HashMap) auxState).put(1, gestureSettings.swipeRightAction);
                ((HashMap) auxState).put(3, gestureSettings.swipeDownAction);
                ((HashMap) auxState).put(2, gestureSettings.swipeLeftAction);
                ((HashMap) auxState).put(4, gestureSettings.swipeUpAction);
                // ConfigClickRunnable kind 1 serves the module page row and kind 2 the lock-screen
                // row.
                setClickAction(((GestureBinding) binding).modulePageConfig, new ConfigClickRunnable(this, 1));
                setClickAction(((GestureBinding) binding).lockScreen, new ConfigClickRunnable(this, 2));
                // Visibility depends on launcher style and on whether any direction holds the lock
                // action, so it is worked out after all labels are bound.
                refreshGestureVisibility();
                return;
            }
            case 5:
                // Draws the rows from whatever labels are already in the map, then runs
                // DispatchTask8 kind 0 through the cached executor. onShow runs the same task
                // again when the page appears.
                refreshHiddenRows();
                ThreadUtils.executeCached(new DispatchTask8(0, this));
                return;
            case 6:
                // state becomes the gesture settings. Board changes come back through SyncEngine,
                // and the board is drawn from copyGestureState's normalized codes.
                this.state = ((ServiceRegistry) AppContainer.instance).get(GestureActionSettings.class);
                ((ModulePageBinding) binding).board.setListener(new SyncEngine(18, this));
                setClickAction(((ModulePageBinding) binding).presetButton, new DispatchTask8(7, this));
                applyThemeColors();
                updatePagesView();
                return;
            default:
                // Each of the three toggles is given its stored value before its listener is
                // attached, so the initial setChecked reaches no SearchToggleListener. Kinds 0, 1
                // and 2 belong to the suggestions, widget and shortcut switches.
                this.state = ((ServiceRegistry) AppContainer.instance).get(SearchEngineViewModel.class);
                ((SearchBinding) binding).suggestionsSwitch.setIgnoreNotify(true);
                ((SearchBinding) binding).contactsSearch.setIgnoreNotify(true);
                ((SearchBinding) binding).widgetSwitch.setIgnoreNotify(true);
                ((SearchBinding) binding).shortcutSwitch.setIgnoreNotify(true);
                ((SearchBinding) binding).suggestionsSwitch.setChecked((Boolean) ((SearchEngineViewModel) this.state).suggestionsEnabled.getValue());
                ((SearchBinding) binding).suggestionsSwitch.setOnCheckedChangeListener(new SearchToggleListener(this, 0));
                ((SearchBinding) binding).widgetSwitch.setChecked((Boolean) ((SearchEngineViewModel) this.state).widgetEnabled.getValue());
                ((SearchBinding) binding).widgetSwitch.setOnCheckedChangeListener(new SearchToggleListener(this, 1));
                ((SearchBinding) binding).shortcutSwitch.setChecked((Boolean) ((SearchEngineViewModel) this.state).shortcutsEnabled.getValue());
                ((SearchBinding) binding).shortcutSwitch.setOnCheckedChangeListener(new SearchToggleListener(this, 2));
                // Clicking the search engine row runs DispatchRunnable7 kind 0.
                setClickAction(((SearchBinding) binding).searchEngine, new DispatchRunnable7(0, this));
                refreshSearchDescription();
                // The contacts switch gets no listener in this branch. refreshContactsSwitch sets
                // its checked state and text, then attaches the listener held in auxState.
                refreshContactsSwitch();
                return;
        }
    }

    /**
     * Page 2 releases the alias dialog held by its MultiDelegate, and page 6 dismisses its popup,
     * before the base class detaches. Other pages only detach.
     */
    @Override
    public void detachFrom() {
        switch (this.pageType) {
            case 2: {
                MultiDelegate multiDelegate = (MultiDelegate) auxState;
                // auxState can still be null here if detach comes before setupViews has run.
                if (multiDelegate != null) {
                    ((TaggedHolder3) multiDelegate.primary).releaseDialog();
                }
                super.detachFrom();
                return;
            }
            case 6:
                dismissPopup();
                super.detachFrom();
                return;
            default:
                super.detachFrom();
                return;
        }
    }

    /**
     * Only page 6 adds work here: its popup is dismissed before the base class stops.
     */
    @Override
    public void onStop() {
        switch (this.pageType) {
            case 6:
                dismissPopup();
                super.onStop();
                return;
            default:
                super.onStop();
                return;
        }
    }

    /**
     * Inflates the page's layout without a parent, then looks up each required view in turn. The
     * id variable is moved to each view before it is looked up, so on the first missing one the
     * error report names that view and null is returned instead of a binding.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Preset to group_host because several layouts check that container at a step where the id
        // variable is not reassigned.
        int i = R.id.group_host;
        switch (this.pageType) {
            case 0: {
                View inflate = layoutInflater.inflate(R.layout.app_language_layout, null, false);
                int i2 = R.id.app_language_card;
                // The card and the collapse viewport are only checked for presence. The binding
                // keeps just the root and the list.
                if (((SettingsListCardFrameLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.app_language_card)) != null) {
                    i2 = R.id.app_language_collapse_viewport;
                    if (((CollapseRecyclerFrameLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.app_language_collapse_viewport)) != null) {
                        i2 = R.id.app_language_list;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder2.findViewByIdRecursive(inflate, R.id.app_language_list);
                        if (recyclerView != null) {
                            return new ListBinding((ConstraintLayout) inflate, recyclerView);
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the
                // message.
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                return null;
            }
            case 1: {
                View inflate2 = layoutInflater.inflate(R.layout.classic_indicator_style_layout, null, false);
                // group_host and indicator_search must exist but are not stored in the binding.
                if (((LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(inflate2, R.id.group_host)) != null) {
                    i = R.id.indicator_dots;
                    DnaSettingRadioButton dnaSettingRadioButton = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_dots);
                    if (dnaSettingRadioButton != null) {
                        i = R.id.indicator_hidden;
                        DnaSettingRadioButton dnaSettingRadioButton2 = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_hidden);
                        if (dnaSettingRadioButton2 != null) {
                            i = R.id.indicator_large_dot;
                            DnaSettingRadioButton dnaSettingRadioButton3 = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_large_dot);
                            if (dnaSettingRadioButton3 != null) {
                                i = R.id.indicator_line;
                                DnaSettingRadioButton dnaSettingRadioButton4 = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_line);
                                if (dnaSettingRadioButton4 != null) {
                                    i = R.id.indicator_search;
                                    if (((DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_search)) != null) {
                                        i = R.id.indicator_segmented_line;
                                        DnaSettingRadioButton dnaSettingRadioButton5 = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_segmented_line);
                                        if (dnaSettingRadioButton5 != null) {
                                            i = R.id.indicator_settings;
                                            DnaSettingRadioButton dnaSettingRadioButton6 = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_settings);
                                            if (dnaSettingRadioButton6 != null) {
                                                i = R.id.indicator_style_group;
                                                DnaSettingRadioGroup dnaSettingRadioGroup = (DnaSettingRadioGroup) ViewFinder2.findViewByIdRecursive(inflate2, R.id.indicator_style_group);
                                                if (dnaSettingRadioGroup != null) {
                                                    i = R.id.preview_container;
                                                    FrameLayout frameLayout = (FrameLayout) ViewFinder2.findViewByIdRecursive(inflate2, R.id.preview_container);
                                                    if (frameLayout != null) {
                                                        return new ClassicIndicatorBinding((DnaScrollView) inflate2, dnaSettingRadioButton, dnaSettingRadioButton2, dnaSettingRadioButton3, dnaSettingRadioButton4, dnaSettingRadioButton5, dnaSettingRadioButton6, dnaSettingRadioGroup, frameLayout);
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
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
                return null;
            }
            case 2: {
                View inflate3 = layoutInflater.inflate(R.layout.cli_aliases_layout, null, false);
                int i3 = R.id.add_alias;
                MaterialButton materialButton = (MaterialButton) ViewFinder2.findViewByIdRecursive(inflate3, R.id.add_alias);
                if (materialButton != null) {
                    i3 = R.id.aliases;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate3, R.id.aliases);
                    if (linearLayout != null) {
                        // The alias button and list go into the binding. group_host is only
                        // checked for presence.
                        if (((LinearLayout) ViewFinder2.findViewByIdRecursive(inflate3, R.id.group_host)) != null) {
                            return new CliAliasesBinding((DnaScrollView) inflate3, materialButton, linearLayout);
                        }
                    } else {
                        i = i3;
                    }
                } else {
                    i = i3;
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
                return null;
            }
            case 3: {
                View inflate4 = layoutInflater.inflate(R.layout.desk_recommend_excluded_layout, null, false);
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate4, R.id.desk_excluded_rows);
                if (linearLayout2 != null) {
                    // desk_excluded_rows becomes the binding's content layout, into which
                    // refreshExcludedRows inflates its rows.
                    if (((LinearLayout) ViewFinder2.findViewByIdRecursive(inflate4, R.id.group_host)) != null) {
                        return new ScrollViewHolder((DnaScrollView) inflate4, linearLayout2);
                    }
                } else {
                    i = R.id.desk_excluded_rows;
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i)));
                return null;
            }
            case 4: {
                View inflate = layoutInflater.inflate(R.layout.gesture_layout, null, false);
                // i1 tracks the checks before group_host, and each else branch copies it into i so
                // the report names the missing view. From long_press onward i is set directly.
                // gesture_event_config is required but not kept.
                int i1 = R.id.double_tap;
                DnaSettingItemSingleView dnaSettingItemSingleView = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.double_tap);
                if (dnaSettingItemSingleView != null) {
                    i1 = R.id.double_tap_event;
                    DnaLabel dnaLabel = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.double_tap_event);
                    if (dnaLabel != null) {
                        i1 = R.id.gesture_config_empty_state;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.gesture_config_empty_state);
                        if (linearLayout != null) {
                            i1 = R.id.gesture_event_config;
                            if (((DnaSettingDescView) ViewFinder2.findViewByIdRecursive(inflate, R.id.gesture_event_config)) != null) {
                                i1 = R.id.gesture_lock_screen;
                                DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(inflate, R.id.gesture_lock_screen);
                                if (dnaSettingItemView != null) {
                                    i1 = R.id.gesture_module_page_config;
                                    DnaSettingItemView dnaSettingItemView2 = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(inflate, R.id.gesture_module_page_config);
                                    if (dnaSettingItemView2 != null) {
                                        if (((LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(inflate, R.id.group_host)) != null) {
                                            i = R.id.long_press;
                                            DnaSettingItemSingleView dnaSettingItemSingleView2 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.long_press);
                                            if (dnaSettingItemSingleView2 != null) {
                                                i = R.id.long_press_event;
                                                DnaLabel dnaLabel2 = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.long_press_event);
                                                if (dnaLabel2 != null) {
                                                    i = R.id.swipe_down;
                                                    DnaSettingItemSingleView dnaSettingItemSingleView3 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_down);
                                                    if (dnaSettingItemSingleView3 != null) {
                                                        i = R.id.swipe_down_event;
                                                        DnaLabel dnaLabel3 = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_down_event);
                                                        if (dnaLabel3 != null) {
                                                            i = R.id.swipe_left_2_right;
                                                            DnaSettingItemSingleView dnaSettingItemSingleView4 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_left_2_right);
                                                            if (dnaSettingItemSingleView4 != null) {
                                                                i = R.id.swipe_left_2_right_event;
                                                                DnaLabel dnaLabel4 = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_left_2_right_event);
                                                                if (dnaLabel4 != null) {
                                                                    i = R.id.swipe_right_2_left;
                                                                    DnaSettingItemSingleView dnaSettingItemSingleView5 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_right_2_left);
                                                                    if (dnaSettingItemSingleView5 != null) {
                                                                        i = R.id.swipe_right_2_left_event;
                                                                        DnaLabel dnaLabel5 = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_right_2_left_event);
                                                                        if (dnaLabel5 != null) {
                                                                            i = R.id.swipe_up;
                                                                            DnaSettingItemSingleView dnaSettingItemSingleView6 = (DnaSettingItemSingleView) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_up);
                                                                            if (dnaSettingItemSingleView6 != null) {
                                                                                i = R.id.swipe_up_event;
                                                                                DnaLabel dnaLabel6 = (DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.swipe_up_event);
                                                                                if (dnaLabel6 != null) {
                                                                                    return new GestureBinding((DnaDampedNestContainer) inflate, dnaSettingItemSingleView, dnaLabel, linearLayout, dnaSettingItemView, dnaSettingItemView2, dnaSettingItemSingleView2, dnaLabel2, dnaSettingItemSingleView3, dnaLabel3, dnaSettingItemSingleView4, dnaLabel4, dnaSettingItemSingleView5, dnaLabel5, dnaSettingItemSingleView6, dnaLabel6);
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
                                    } else {
                                        i = i1;
                                    }
                                } else {
                                    i = i1;
                                }
                            } else {
                                i = i1;
                            }
                        } else {
                            i = i1;
                        }
                    } else {
                        i = i1;
                    }
                } else {
                    i = i1;
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
            }
            case 5: {
                View inflate5 = layoutInflater.inflate(R.layout.minimal_hidden_from_suggestions_layout, null, false);
                // group_host is checked before hidden_rows, and only hidden_rows is stored.
                if (((LinearLayout) ViewFinder2.findViewByIdRecursive(inflate5, R.id.group_host)) != null) {
                    i = R.id.hidden_rows;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate5, R.id.hidden_rows);
                    if (linearLayout3 != null) {
                        return new MinimalHiddenBinding((DnaScrollView) inflate5, linearLayout3);
                    }
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i)));
                return null;
            }
            case 6: {
                View inflate6 = layoutInflater.inflate(R.layout.module_page_manager_layout, null, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate6;
                int i4 = R.id.module_page_board;
                ModulePageBoardView modulePageBoardView = (ModulePageBoardView) ViewFinder2.findViewByIdRecursive(inflate6, R.id.module_page_board);
                if (modulePageBoardView != null) {
                    i4 = R.id.module_page_desc;
                    // module_page_desc must exist but is not kept in the binding.
                    if (((DnaLabel) ViewFinder2.findViewByIdRecursive(inflate6, R.id.module_page_desc)) != null) {
                        i4 = R.id.module_page_preset_button;
                        MaterialButton materialButton2 = (MaterialButton) ViewFinder2.findViewByIdRecursive(inflate6, R.id.module_page_preset_button);
                        if (materialButton2 != null) {
                            return new ModulePageBinding(constraintLayout, modulePageBoardView, materialButton2);
                        }
                    }
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(i4)));
                return null;
            }
            default: {
                // Search page layout, used for every pageType outside 0 to 6.
                View inflate7 = layoutInflater.inflate(R.layout.search_settings_layout, null, false);
                int i5 = R.id.contacts_search;
                DnaSettingSwitch dnaSettingSwitch = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate7, R.id.contacts_search);
                if (dnaSettingSwitch != null) {
                    i5 = R.id.google_search_suggestions;
                    DnaSettingSwitch dnaSettingSwitch2 = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate7, R.id.google_search_suggestions);
                    if (dnaSettingSwitch2 != null) {
                        // group_host is required but only checked. The root itself becomes the
                        // binding's container.
                        if (((LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(inflate7, R.id.group_host)) != null) {
                            DnaDampedNestContainer dnaDampedNestContainer = (DnaDampedNestContainer) inflate7;
                            i = R.id.search_engine;
                            DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(inflate7, R.id.search_engine);
                            if (dnaSettingItemView != null) {
                                i = R.id.shortcut_search;
                                DnaSettingSwitch dnaSettingSwitch3 = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate7, R.id.shortcut_search);
                                if (dnaSettingSwitch3 != null) {
                                    i = R.id.widget_search;
                                    DnaSettingSwitch dnaSettingSwitch4 = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate7, R.id.widget_search);
                                    if (dnaSettingSwitch4 != null) {
                                        return new SearchBinding(dnaDampedNestContainer, dnaSettingSwitch, dnaSettingSwitch2, dnaSettingItemView, dnaSettingSwitch3, dnaSettingSwitch4);
                                    }
                                }
                            }
                        }
                    } else {
                        i = i5;
                    }
                } else {
                    i = i5;
                }
                ErrorReporter5.report("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(i)));
                return null;
            }
        }
    }

    /**
     * Page 6 dismisses its popup before its views are destroyed.
     */
    @Override
    public void onDestroyView() {
        switch (this.pageType) {
            case 6:
                dismissPopup();
                super.onDestroyView();
                return;
            default:
                super.onDestroyView();
                return;
        }
    }

    /**
     * Pages 4 and 6 redraw from settings that may have changed while the page was away. Page 7
     * refreshes only the engine description and does not call the base class.
     */
    @Override
    public void onResumeContent() {
        switch (this.pageType) {
            case 4:
                super.onResumeContent();
                refreshGestureVisibility();
                return;
            case 6:
                super.onResumeContent();
                updatePagesView();
                return;
            case 7:
                refreshSearchDescription();
                return;
            default:
                super.onResumeContent();
                return;
        }
    }

    /**
     * Re-runs each page's refresh when the page is shown. Pages 0, 1 and 2 do nothing, and the
     * base class is not called here.
     */
    @Override
    public void onShow() {
        switch (this.pageType) {
            case 3:
                ThreadUtils.executeCached(new RunnableTask3(8, this));
                return;
            case 4:
                refreshGestureVisibility();
                return;
            case 5:
                ThreadUtils.executeCached(new DispatchTask8(0, this));
                return;
            case 6:
                applyThemeColors();
                updatePagesView();
                return;
            case 7:
                refreshContactsSwitch();
                refreshSearchDescription();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSettingsUpdated(Set set) {
        switch (this.pageType) {
            case 6:
                // The board is redrawn only when one of the four swipe keys is among the changed
                // keys. Long press and double tap changes do not trigger it.
                if (set.contains(((GestureActionSettings) this.state).swipeRightAction.key) || set.contains(((GestureActionSettings) this.state).swipeDownAction.key) || set.contains(((GestureActionSettings) this.state).swipeLeftAction.key) || set.contains(((GestureActionSettings) this.state).swipeUpAction.key)) {
                    updatePagesView();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getTitleRes() {
        switch (this.pageType) {
            case 6:
                return R.string.module_page2;
            default:
                return super.getTitleRes();
        }
    }

    /**
     * Parses the stored alias text, after TerminalSettings.sanitizeAliases, as a JSON object of
     * alias name to value. Malformed JSON is logged and gives null.
     */
    public JSONObject parseConfigJson() {
        try {
            return new JSONObject(TerminalSettings.sanitizeAliases((String) ((TerminalSettings) this.state).aliases.getValue()));
        } catch (JSONException e) {
            Logger2.logError(e);
            return null;
        }
    }

    /**
     * Applies a module page arrangement coming from the board, with one code per swipe slot in
     * iArr. If any slot whose current action is a real gesture (non-zero and not a module page)
     * would change, a dialog lists every such slot before anything is written. Otherwise the
     * changed keys are written at once. In every path the board ends up showing stored settings.
     */
    public void checkGestureConflicts(int[] iArr) {
        int[] sanitizeSlots = GestureSlots.normalizeCodes(iArr);
        // Raw current codes. They are kept unnormalized because the conflict test needs the actual
        // stored action.
        int[] currentPositions = CliSetupUtils.readModulePositions((GestureActionSettings) this.state);
        int[] sanitizeSlots2 = GestureSlots.normalizeCodes(currentPositions);
        int[] sanitizeSlotsRequested = GestureSlots.normalizeCodes(sanitizeSlots);
        int i = 0;
        // Find the first slot whose gesture action would be replaced by a page
        while (true) {
            // Four slots are compared, and reaching 4 means none needs confirmation.
            if (i >= 4) {
                i = 4;
                break;
            }
            int i3;
            if (i < 4) {
                i3 = currentPositions[i];
            } else {
                i3 = 0;
            }
            // A conflict needs the normalized codes to differ and the raw current code to be
            // non-zero and not a module page. For example, slot 0 holding 105 and being given a
            // page conflicts, while a slot holding 0 never does.
            if (sanitizeSlots2[i] != sanitizeSlotsRequested[i] && i3 != 0 && !GestureSlots.isModulePageAction(i3)) {
                break;
            }
            i++;
        }
        if (GestureSlots.isValidPosition(i)) {
            // A second pass collects every conflicting slot, not only the first, as one formatted
            // line each.
            ArrayList<String> arrayList = new ArrayList<>();
            int[] sanitizeSlots3 = GestureSlots.normalizeCodes(currentPositions);
            int[] sanitizeSlots4 = GestureSlots.normalizeCodes(sanitizeSlots);
            String stringRes = "";
            String str = "";
            String str2 = "";
            for (int i4 = 0; i4 < 4; i4++) {
                int i22;
                if (i4 < 4) {
                    i22 = currentPositions[i4];
                } else {
                    i22 = 0;
                }
                if (sanitizeSlots3[i4] != sanitizeSlots4[i4] && i22 != 0 && !GestureSlots.isModulePageAction(i22)) {
                    // Slot index to direction name: 0 swipe right, 1 swipe down, 2 swipe left, 3
                    // swipe up. This matches the direction-to-slot mapping in showGesturePicker.
                    String stringRes2 = getStringRes(i4 != 0 ? i4 != 1 ? i4 != 2 ? i4 != 3 ? R.string.gesture : R.string.gesture_swipe_up2 : R.string.gesture_swipe_left2 : R.string.gesture_swipe_down2 : R.string.gesture_swipe_right2);
                    // Label for the action about to be overwritten. Codes without a case keep the
                    // no-action string.
                    int i22c = R.string.gesture_no_action;
                    if (i22 != 0) {
                        switch (i22) {
                            case 100:
                                i22c = R.string.gesture_open_notification_shade;
                                break;
                            case 101:
                                i22c = R.string.gesture_open_quick_settings;
                                break;
                            case 102:
                                i22c = R.string.gesture_recent_app;
                                break;
                            case 103:
                                i22c = R.string.gesture_switch_to_previous_app;
                                break;
                            case 104:
                                i22c = R.string.gesture_lock_screen;
                                break;
                            case 105:
                                i22c = R.string.gesture_screenshot;
                                break;
                            case 106:
                                i22c = R.string.gesture_flashlight;
                                break;
                            case 107:
                                i22c = R.string.gesture_media_controls;
                                break;
                            case 108:
                                i22c = R.string.launcher_settings;
                                break;
                            case 109:
                                i22c = R.string.gesture_settings_panel;
                                break;
                            case 110:
                                i22c = R.string.edit_home_screen;
                                break;
                            case 111:
                                i22c = R.string.gesture_voice_assistant;
                                break;
                            case 112:
                                i22c = R.string.gesture_page_management;
                                break;
                            case 1000:
                                i22c = R.string.gesture_search;
                                break;
                            case 1001:
                                i22c = R.string.gesture_widget_overview;
                                break;
                            case 1002:
                                i22c = R.string.gesture_app_library;
                                break;
                            case 1003:
                                i22c = R.string.gesture_app_drawer;
                                break;
                            case 10000:
                                i22c = R.string.gesture_open_app;
                                break;
                            case 10001:
                                i22c = R.string.gesture_open_shortcut;
                                break;
                            case 10002:
                                i22c = R.string.gesture_open_collection;
                                break;
                            default:
                                break;
                        }
                    }
                    String stringRes3 = getStringRes(i22c);
                    // Name of the page that will take over the slot.
                    String stringRes4 = getStringRes(PageSlotView.getGestureLabelRes(sanitizeSlots4[i4]));
                    // The first conflict's three parts are also kept separately for the
                    // single-conflict message.
                    if (arrayList.isEmpty()) {
                        stringRes = stringRes2;
                        str = stringRes3;
                        str2 = stringRes4;
                    }
                    arrayList.add(getFormattedString(R.string.module_page_gesture_conflict_line, stringRes2, stringRes3, stringRes4));
                }
            }
            // One conflict gives a full sentence built from its parts. Several conflicts give
            // their lines joined by newlines inside the multi-conflict message.
            String formattedString = arrayList.size() == 1 ? getFormattedString(R.string.module_page_gesture_conflict_message, stringRes, str, str2) : getFormattedString(R.string.module_page_gesture_conflict_message_multi, TextUtils.join("\n", arrayList));
            Context applicationContext = getContext2();
            Activity activity;
            // Unwrap context wrappers until an Activity is found
            while (true) {
                if (applicationContext instanceof ContextWrapper) {
                    if (applicationContext instanceof Activity) {
                        activity = (Activity) applicationContext;
                        break;
                    }
                    Context baseContext = ((ContextWrapper) applicationContext).getBaseContext();
                    if (baseContext != applicationContext) {
                        applicationContext = baseContext;
                        continue;
                    }
                }
                if (applicationContext instanceof Activity) {
                    activity = (Activity) applicationContext;
                } else {
                    activity = null;
                }
                break;
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // The requested codes are handed only to MultiTaskRunnable2, so the new
                // arrangement is written only through that dialog action. When showBlurDialog
                // returns false, the board is redrawn from stored settings and the drag is
                // dropped.
                if (!ActionDispatcher.showBlurDialog(
                        activity,
                        new NoticeViewConfig(4, null, true, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null),
                        new ConfirmDialogConfig(
                                getStringRes(R.string.module_page_gesture_conflict_title),
                                formattedString,
                                getStringRes(R.string.module_page_gesture_conflict_go_to_gestures),
                                getStringRes(R.string.common_cancel),
                                getStringRes(R.string.module_page_gesture_conflict_overwrite),
                                new NavigationTask(this, 0),
                                new NavigationTask(this, 1),
                                new MultiTaskRunnable2(27, this, sanitizeSlots),
                                new NavigationTask(this, 2)))) {
                    updatePagesView();
                }
                return;
            }
            // Without a live Activity nothing is written, and the board returns to the stored
            // arrangement.
            updatePagesView();
            return;
        }
        // No conflicts: the set from collectChangedPages goes to applyChangedKeys only if it is
        // non-empty, and the board is redrawn either way.
        Set collectChangedPages = CliSetupUtils.collectChangedPages((GestureActionSettings) this.state, sanitizeSlots, false);
        if (!collectChangedPages.isEmpty()) {
            applyChangedKeys(collectChangedPages);
        }
        updatePagesView();
    }

    /**
     * Frees action i2 from every direction except i. Each other direction storing i2 is set to 0,
     * its label is redrawn as no action, and its key is reported as changed. Example: i 4 and i2
     * 1002, with swipe down also holding 1002, resets swipe down to 0 and leaves swipe up alone.
     */
    public void clearGestureBinding(int i, int i2) {
        // gesture directions excluded from clearing
        Set set = Collections.EMPTY_SET;
        // auxState must already be page 4's direction-to-setting map, which setupViews builds.
        for (Map.Entry<Integer, CachedResourceValue> setEntry : ((HashMap<Integer, CachedResourceValue>) this.auxState).entrySet()) {
            Integer key = setEntry.getKey();
            int direction = key;
            if (direction != i && !set.contains(key)) {
                CachedResourceValue value = setEntry.getValue();
                if (((Integer) value.getValue()).intValue() == i2) {
                    value.setValue(0);
                    updateGestureLabel(direction, value, 0);
                    reportKeyChange(value.key);
                }
            }
        }
    }

    /**
     * Runs the step that moves action to direction while another direction already holds it
     * (ResultTask kind 3 with a GestureStepTask: clear the other binding, then the write).
     */
    public void runStep(int direction, int action, Runnable step) {
        step.run();
    }

    /**
     * Builds a clickable row at least 48 dp tall, padded 16 by 12 dp, showing string resource i on
     * one ellipsized line. A click passes iArr to GestureRowClickListener kind 9.
     */
    public LinearLayout createGestureRow(Context context, int i, int[] iArr) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setMinimumHeight(AppUtils5.dipToPx(48.0F));
        linearLayout.setPadding(AppUtils5.dipToPx(16.0F), AppUtils5.dipToPx(12.0F), AppUtils5.dipToPx(16.0F), AppUtils5.dipToPx(12.0F));
        TypedValue typedValue = new TypedValue();
        // The ripple foreground is set only when the theme defines selectableItemBackground.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            linearLayout.setForeground(context.getDrawable(typedValue.resourceId));
        }
        TextView textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        // i is a string resource id, so this uses the resource overload of setText.
        textView.setText(i);
        textView.setTextColor(getContext2().getColor(R.color.panel_title_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Zero width with weight 1 lets the text fill whatever width the row has left.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.setOnClickListener(new GestureRowClickListener(9, this, iArr));
        return linearLayout;
    }

    /**
     * Current swipe slot codes read from the gesture settings and normalized. They are used to
     * draw the board and as the baseline in checkGestureConflicts.
     */
    public int[] copyGestureState() {
        return GestureSlots.normalizeCodes(CliSetupUtils.readModulePositions((GestureActionSettings) this.state));
    }

    /**
     * Repeated calls do nothing after the first, because auxState is cleared. That is why
     * detachFrom, onStop and onDestroyView can all call it.
     */
    public void dismissPopup() {
        PopupWindow popupWindow = (PopupWindow) this.auxState;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.auxState = null;
        }
    }

    /**
     * Maps action code i2 to its label resource and passes the string to consumer. This happens
     * immediately, except for 10000, where the label of the app stored for direction i is loaded
     * instead. Codes with no case here, such as 101, give the no-action string.
     */
    public void resolveGestureLabel(int i, int i2, Consumer consumer) {
        int labelRes = R.string.gesture_no_action;
        int i3;
        switch (i2) {
            case 0:
                i3 = R.string.gesture_no_action;
                break;
            case 100:
                i3 = R.string.gesture_open_notification_shade;
                break;
            case 108:
                i3 = R.string.launcher_settings;
                break;
            case 102:
                i3 = R.string.gesture_recent_app;
                break;
            case 103:
                i3 = R.string.gesture_switch_to_previous_app;
                break;
            case 104:
                i3 = R.string.gesture_lock_screen;
                break;
            case 105:
                i3 = R.string.gesture_screenshot;
                break;
            case 110:
                i3 = R.string.edit_home_screen;
                break;
            case 111:
                i3 = R.string.gesture_voice_assistant;
                break;
            case 112:
                i3 = R.string.gesture_page_management;
                break;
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
            case 10000:
                i3 = R.string.gesture_open_app;
                break;
            case 10001:
                i3 = R.string.gesture_open_shortcut;
                break;
            case 10002:
                i3 = R.string.gesture_open_collection;
                break;
            default:
                i3 = 0;
                break;
        }
        // 0 marks no match, and Android resource ids are never 0.
        if (i3 != 0) {
            labelRes = i3;
        }
        // For 10000 labelRes is ignored. The consumer receives the stored app's label, or an empty
        // string when no app is stored.
        if (i2 == 10000) {
            loadShortcutLabel(i, consumer);
            return;
        }
        consumer.accept(getStringRes(labelRes));
    }

    /**
     * Name of direction i for dialogs: 6 long press, 8 double tap, 1 swipe right, 3 swipe down, 2
     * swipe left, 4 swipe up. Any other code gives an empty string rather than a resource.
     */
    public String getGestureLabel(int i) {
        int i1;
        if (i == 6) {
            i1 = R.string.gesture_long_press1;
        } else if (i == 8) {
            i1 = R.string.gesture_double_click1;
        } else if (i == 1) {
            i1 = R.string.gesture_swipe_right2;
        } else if (i == 3) {
            i1 = R.string.gesture_swipe_down2;
        } else if (i == 2) {
            i1 = R.string.gesture_swipe_left2;
        } else {
            if (i != 4) {
                return "";
            }
            i1 = R.string.gesture_swipe_up2;
        }
        return getStringRes(i1);
    }

    /**
     * Shows the module page row only for launcher style 0. Swipe rows are hidden if listed in the
     * exclusion set, which is empty here so all four show. Dividers are then adjusted, and the
     * lock-method row is shown only when some direction stores 104.
     */
    public void refreshGestureVisibility() {
        AppContainer services = AppContainer.instance;
        GestureActionSettings gestureSettings = ((ServiceRegistry) services).get(GestureActionSettings.class);
        int launcherStyle = ((ServiceRegistry) services).get(LauncherPrefs.class).getLauncherStyle();
        boolean z = launcherStyle == 0;
        ((GestureBinding) binding).modulePageConfig.setVisibility(z ? View.VISIBLE : View.GONE);
        // gesture directions hidden from configuration
        Set set = Collections.EMPTY_SET;
        ((GestureBinding) binding).swipeLeftToRight.setVisibility(set.contains(Integer.valueOf(1)) ? View.GONE : View.VISIBLE);
        ((GestureBinding) binding).swipeDown.setVisibility(set.contains(Integer.valueOf(3)) ? View.GONE : View.VISIBLE);
        ((GestureBinding) binding).swipeRightToLeft.setVisibility(set.contains(Integer.valueOf(2)) ? View.GONE : View.VISIBLE);
        ((GestureBinding) binding).swipeUp.setVisibility(set.contains(Integer.valueOf(4)) ? View.GONE : View.VISIBLE);
        ViewParent parent = ((GestureBinding) binding).longPress.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                // Plain views are dividers: show them only between visible items
                if (childAt.getClass() == View.class) {
                    // Looks back and forward past other dividers for a visible item. A divider
                    // with no visible item on one side, such as one at the end of the group, is
                    // hidden.
                    boolean visibleBefore = false;
                    for (int i2 = i - 1; i2 >= 0; i2--) {
                        View childAt2 = viewGroup.getChildAt(i2);
                        if (childAt2.getClass() != View.class && childAt2.getVisibility() == View.VISIBLE) {
                            visibleBefore = true;
                            break;
                        }
                    }
                    boolean visibleAfter = false;
                    for (int i3 = i + 1; i3 < childCount; i3++) {
                        View childAt3 = viewGroup.getChildAt(i3);
                        if (childAt3.getClass() != View.class && childAt3.getVisibility() == View.VISIBLE) {
                            visibleAfter = true;
                            break;
                        }
                    }
                    childAt.setVisibility((visibleBefore && visibleAfter) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // True when any of the six directions stores 104, the code whose label is the lock-screen
        // string. The empty-state view is shown exactly when this is false.
        boolean z4 = ((Integer) gestureSettings.longPressAction.getValue()).intValue() == 104 || ((Integer) gestureSettings.doubleTapAction.getValue()).intValue() == 104 || ((Integer) gestureSettings.swipeRightAction.getValue()).intValue() == 104 || ((Integer) gestureSettings.swipeLeftAction.getValue()).intValue() == 104 || ((Integer) gestureSettings.swipeDownAction.getValue()).intValue() == 104 || ((Integer) gestureSettings.swipeUpAction.getValue()).intValue() == 104;
        ((GestureBinding) binding).lockScreen.setVisibility(z4 ? View.VISIBLE : View.GONE);
        if (z4) {
            DnaSettingItemView dnaSettingItemView = ((GestureBinding) binding).lockScreen;
            int intValue = (Integer) ((ServiceRegistry) AppContainer.instance).get(GestureConfigItem.class).lockMethod.getValue();
            // Lock method 0 shows the accessibility text and 1 the device-manager text. Any other
            // value shows the prompt to choose a lock method.
            dnaSettingItemView.setSubText(intValue == 0 ? getStringRes(R.string.lock_by_accessibility) : intValue == 1 ? getStringRes(R.string.lock_by_device_manager) : getStringRes(R.string.select_lock_way), null);
        }
        ((GestureBinding) binding).emptyState.setVisibility(z4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing until both binding and state are set. Otherwise it shows the resolved engine's
     * label. The suggestions text is fixed for custom engines, names the engine when it has a
     * suggest source, and uses the fallback text with the engine's name when it does not.
     */
    public void refreshSearchDescription() {
        if (binding != null) {
            SearchEngineViewModel viewModel = (SearchEngineViewModel) this.state;
            if (viewModel != null) {
                SearchEngine resolveSearchProvider = AppUtils4.resolveSearchProvider(viewModel);
                ((SearchBinding) binding).searchEngine.setSubText(resolveSearchProvider.label, null);
                DnaSettingItemView suggestionsView = ((SearchBinding) binding).suggestionsSwitch;
                String description;
                if (resolveSearchProvider.custom) {
                    description = getStringRes(R.string.setting_search_suggestions_desc_custom);
                } else {
                    StatusLine engine = resolveSearchProvider.suggest;
                    String label = resolveSearchProvider.label;
                    description = engine != null ? getFormattedString(R.string.setting_search_suggestions_desc_engine, label)
                            : getFormattedString(R.string.setting_search_suggestions_desc_fallback, label);
                }
                suggestionsView.setSubText(description, null);
            }
        }
    }

    /**
     * Registers the label under the setting's key so updateGestureLabel can find it later, then
     * fills it from the stored action through resolveGestureLabel.
     */
    public void bindGestureLabel(int i, CachedResourceValue cachedResourceValue, DnaLabel dnaLabel) {
        ((HashMap) this.state).put(cachedResourceValue.key, dnaLabel);
        resolveGestureLabel(i, (Integer) cachedResourceValue.getValue(), new LabelTextConsumer(dnaLabel, 0));
    }

    /**
     * Rebuilds the alias list from scratch, with one padded text row per JSON key showing "key =
     * value". Clicks go to ClickDispatcher3 with that key, and rows follow the JSONObject key
     * iterator's order.
     */
    public void populateConfigEntries() {
        // This is in raw pixels, since setPadding takes pixels, unlike the dp-converted sizes used
        // elsewhere.
        int padding = 24;
        ((CliAliasesBinding) binding).aliasContainer.removeAllViews();
        JSONObject config = parseConfigJson();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            TextView tv = new TextView(getContext2());
            tv.setText(key + " = " + config.optString(key));
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(new ClickDispatcher3(1, this, key));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((CliAliasesBinding) binding).aliasContainer.addView(tv, lp);
        }
    }

    /**
     * Redraws the excluded-apps list. An empty list gets one placeholder row that does nothing.
     * Otherwise each reference becomes a row titled from the label map, with fixed text for
     * references from another profile and for keys whose label is not loaded.
     */
    public void refreshExcludedRows() {
        ViewGroup contentLayout = ((ScrollViewHolder) binding).contentLayout;
        contentLayout.removeAllViews();
        LayoutInflater from = LayoutInflater.from(getContext2());
        List list = (List) PageManager.getExcludedRefs().target;
        if (list.isEmpty()) {
            DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) from.inflate(R.layout.desk_recommend_excluded_row, contentLayout, false);
            dnaSettingItemView.setTitleText(getStringRes(R.string.desk_recommend_excluded_empty));
            dnaSettingItemView.setOnClickListener(new EmptyClickListener());
            // Called after setOnClickListener because setting a listener makes a view clickable,
            // so the placeholder is made unclickable afterwards.
            dnaSettingItemView.setClickable(false);
            contentLayout.addView(dnaSettingItemView);
            return;
        }
        // Serial number of the current user. It lets resolveAppKey return null for references that
        // belong to another profile.
        long serialNumber = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
        for (int i = 0; i < list.size(); i++) {
            DnaSettingItemView dnaSettingItemView2 = (DnaSettingItemView) from.inflate(R.layout.desk_recommend_excluded_row, contentLayout, false);
            String appKey = CollectionUtils.resolveAppKey((DeskAppRef) list.get(i), serialNumber);
            String stringRes;
            if (appKey == null) {
                stringRes = getStringRes(R.string.desk_recommend_excluded_other_profile);
            } else {
                stringRes = (String) ((HashMap) this.state).get(appKey);
                if (stringRes == null) {
                    stringRes = getStringRes(R.string.desk_recommend_excluded_unavailable);
                }
            }
            dnaSettingItemView2.setTitleText(stringRes);
            dnaSettingItemView2.setSubText(getStringRes(R.string.desk_recommend_excluded_row_desc), null);
            // The row's position and its shown title go to the click handler.
            dnaSettingItemView2.setOnClickListener(new ActionClickListener(this, i, stringRes, 0));
            contentLayout.addView(dnaSettingItemView2);
        }
    }

    /**
     * Redraws the hidden-from-suggestions list the same way as the excluded list. Rows follow the
     * iteration order of the Set returned by getExcludedApps, and the package key with its shown
     * title goes to the click handler.
     */
    public void refreshHiddenRows() {
        ViewGroup linearLayout = ((MinimalHiddenBinding) binding).hiddenRows;
        linearLayout.removeAllViews();
        LayoutInflater from = LayoutInflater.from(getContext2());
        Set excludedApps = ((MinimalSettings) this.auxState).getExcludedApps();
        if (excludedApps.isEmpty()) {
            DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) from.inflate(R.layout.minimal_hidden_from_suggestions_row, linearLayout, false);
            dnaSettingItemView.setTitleText(getStringRes(R.string.minimal_hidden_from_suggestions_empty));
            dnaSettingItemView.setOnClickListener(new EmptyClickListener());
            // Set after the listener for the same reason as in refreshExcludedRows:
            // setOnClickListener would otherwise leave the row clickable.
            dnaSettingItemView.setClickable(false);
            linearLayout.addView(dnaSettingItemView);
            return;
        }
        for (String str : (Set<String>) excludedApps) {
            DnaSettingItemView dnaSettingItemView2 = (DnaSettingItemView) from.inflate(R.layout.minimal_hidden_from_suggestions_row, linearLayout, false);
            String str2 = (String) ((HashMap) this.state).get(str);
            if (str2 == null) {
                str2 = getStringRes(R.string.minimal_hidden_from_suggestions_unavailable);
            }
            dnaSettingItemView2.setTitleText(str2);
            dnaSettingItemView2.setSubText(getStringRes(R.string.minimal_hidden_from_suggestions_row_desc), null);
            dnaSettingItemView2.setOnClickListener(new ClickActionHandler2(this, str, str2));
            linearLayout.addView(dnaSettingItemView2);
        }
    }

    /**
     * The board always draws from stored settings, never from an unsaved drag.
     */
    public void updatePagesView() {
        ((ModulePageBinding) binding).board.setPages(copyGestureState());
    }

    /**
     * A click opens the action choice for direction i through a ReloadTask holding this
     * direction's setting.
     */
    public void bindGestureItem(DnaSettingItemSingleView dnaSettingItemSingleView, CachedResourceValue cachedResourceValue, int i) {
        setClickAction(dnaSettingItemSingleView, new ReloadTask(this, cachedResourceValue, i, 17, false));
    }

    /**
     * Below API 28 only the device-manager option is offered, so a stored 1 checks index 0 and
     * anything else checks nothing. From API 28 the lock_method array is used, with stored 0 and 1
     * as their own indices and -1 for other values. The choice goes to DialogChoiceListener along
     * with the config item.
     */
    public void showLockMethodDialog() {
        GestureConfigItem gestureConfigItem = ((ServiceRegistry) AppContainer.instance).get(GestureConfigItem.class);
        int sdkInt = Build.VERSION.SDK_INT;
        String[] stringArray = sdkInt < 28 ? new String[]{getStringRes(R.string.lock_by_device_manager)} : getContext2().getResources().getStringArray(R.array.lock_method);
        int intValue = (Integer) gestureConfigItem.lockMethod.getValue();
        int i = -1;
        if (sdkInt < 28) {
            if (intValue == 1) {
                i = 0;
            }
        } else if (intValue != 0) {
            if (intValue == 1) {
                i = 1;
            }
        } else {
            i = 0;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext2(), R.style.MaterialAlertDialog_Material3);
        builder.setTitle(R.string.select_lock_way);
        builder.setSingleChoiceItems(stringArray, i, new DialogChoiceListener(2, this, gestureConfigItem));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * The primary colour comes from the app theme attribute, then the platform attribute, then a
     * fixed colour resource. The preset button uses it for text and icon tint, and its background
     * blends the item background colour with it at 0.1.
     */
    public void applyThemeColors() {
        Integer themeAttribute = com.google.android.material.color.MaterialColors.getColorOrNull(getContext2(), R.attr.colorPrimary);
        int intValue;
        if (themeAttribute != null) {
            intValue = themeAttribute;
        } else {
            Integer platformAttribute = com.google.android.material.color.MaterialColors.getColorOrNull(getContext2(), android.R.attr.colorPrimary);
            if (platformAttribute != null) {
                intValue = platformAttribute;
            } else {
                intValue = getContext2().getColor(R.color.primary);
            }
        }
        ((ModulePageBinding) binding).presetButton.setCornerRadius(AppUtils5.dipToPx(22.0F));
        ((ModulePageBinding) binding).presetButton.setTextColor(intValue);
        ((ModulePageBinding) binding).presetButton.setIconTint(ColorStateList.valueOf(intValue));
        ((ModulePageBinding) binding).presetButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.blend(getContext2().getColor(R.color.setting_page_item_bg), 0.1F, intValue)));
        ((ModulePageBinding) binding).presetButton.setStrokeWidth(0);
    }

    public void refreshContactsSwitch() {
        ViewBinding currentBinding = this.binding;
        // Does nothing until both the binding and the search view model exist.
        if (currentBinding != null && (SearchEngineViewModel) this.state != null) {
            ((SearchBinding) currentBinding).contactsSearch.setOnCheckedChangeListener(null);
            boolean contactsEnabled = (Boolean) ((SearchEngineViewModel) this.state).contactsEnabled.getValue();
            ((SearchBinding) binding).contactsSearch.setChecked(contactsEnabled);
            if (!contactsEnabled) {
                ((SearchBinding) binding).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_off);
            } else {
                // When contacts search is on, the subtext says whether the contacts permission is
                // actually granted.
                boolean hasPermission = ContextChecks.hasContactsPermission(getContext2());
                ViewBinding searchBinding = binding;
                if (hasPermission) {
                    ((SearchBinding) searchBinding).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_enabled);
                } else {
                    ((SearchBinding) searchBinding).contactsSearch.setSubTextRes(R.string.setting_search_contacts_desc_permission_needed);
                }
            }
            ((SearchBinding) binding).contactsSearch.setOnCheckedChangeListener((OnCheckedListener) auxState);
        }
    }

    /**
     * Redraws the label of a setting whose action is now i2. Keys with no registered label, as
     * before page 4's setup, are skipped.
     */
    public void updateGestureLabel(int i, CachedResourceValue cachedResourceValue, int i2) {
        DnaLabel dnaLabel = (DnaLabel) ((HashMap) this.state).get(cachedResourceValue.key);
        if (dnaLabel != null) {
            resolveGestureLabel(i, i2, new LabelTextConsumer(dnaLabel, 1));
        }
    }

    /**
     * Returns a string resource, not a layout: the title text for each page, with the search hint
     * for any type outside 0 to 6.
     */
    @Override
    public final int getLayoutId() {
        switch (this.pageType) {
            case 0:
                return R.string.setting_app_language;
            case 1:
                return R.string.home_page_indicator1;
            case 2:
                return R.string.cli_aliases;
            case 3:
                return R.string.desk_recommend_excluded_title;
            case 4:
                return R.string.gesture;
            case 5:
                return R.string.minimal_hidden_from_suggestions;
            case 6:
                return R.string.module_page2;
            default:
                return R.string.search_hint;
        }
    }
}

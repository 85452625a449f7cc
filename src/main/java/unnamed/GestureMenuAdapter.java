/*
 * Serves three separate roles, chosen by the constructor, and each role reads the untyped fields
 * as different types. As a component builder (the Class and qualified-interface constructors), it
 * collects provided interfaces in holder and dependencies through add; build then copies them into
 * a ComponentDefinition once a factory is set. As a gesture picker (the Context constructor),
 * buildItems assembles header and action rows, and setMode pushes them into the MixedRowAdapter
 * held in extras. As the ObjectPredicate made by the seven-argument constructor, accept3 appends
 * one card or divider per entry to a popup menu and advances a shared counter.
 */
package unnamed;

import com.google.android.material.chip.Chip;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GestureMenuAdapter implements ObjectPredicate {
    /**
     * For the builder, 0 means unset. In the popup role it is a flag, and the values 0 and 2 are
     * passed to createMenuCard as true.
     */
    public int instantiationType;
    public Object context;
    public final Object holder;
    public Object dependencies;
    public int mode;
    public Object extras;
    public Object factory;

    /**
     * Registers cls and each extra interface as provided types. Each entry of clsArr is passed to
     * ClampUtils.checkNotNull with "Null interface" before it is added.
     */
    public GestureMenuAdapter(Class cls, Class[] clsArr) {
        this.context = null;
        this.holder = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.mode = 0;
        this.extras = new HashSet();
        ((HashSet) this.holder).add(com.google.firebase.components.a.a(cls));
        for (Class iface : clsArr) {
            ClampUtils.checkNotNull(iface, "Null interface");
            ((HashSet) this.holder).add(com.google.firebase.components.a.a(iface));
        }
    }

    /**
     * Refuses a dependency whose target is one of this component's own provided interfaces.
     * Otherwise the dependency goes into a set, where an equal duplicate is stored once.
     */
    public void add(ComponentDependency dependency) {
        com.google.firebase.components.a qualified = dependency.target;
        if (!((HashSet) this.holder).contains(qualified)) {
            ((HashSet) this.dependencies).add(dependency);
        } else {
            Logger3.throwIllegalArgument("Components are not allowed to depend on interfaces they themselves provide.");
        }
    }

    public void addGestureItem(ArrayList arrayList, int i, int icon, int title, boolean z, String str) {
        // Collections.EMPTY_SET contains nothing, so every id passes this check and gets a row.
        if (Collections.EMPTY_SET.contains(Integer.valueOf(i))) {
            return;
        }
        // Action rows use kind 2; buildItems uses kind 1 for category headers.
        arrayList.add(new GestureActionRow(2, i, icon, ((Context) this.context).getString(title), str, z));
    }

    /**
     * A factory must be set first. The interface and dependency sets are copied, so later builder
     * calls do not change the built definition; extras is passed as it is.
     */
    public ComponentDefinition build() {
        if ((this.factory != null) != false) {
            return new ComponentDefinition((String) this.context, new HashSet((HashSet) this.holder), new HashSet((HashSet) this.dependencies), this.instantiationType, this.mode, (ComponentFactory) this.factory, (HashSet) this.extras);
        }

        Logger3.illegalState("Missing required property: factory.");
        return null;
    }

    /**
     * Mode 0 returns all three groups; modes 1, 2 and 3 return only the system, pages-and-modules
     * or apps-and-shortcuts group; any other mode returns an empty list. A group gets its header
     * only when it has at least one row, so mode 1 yields one header plus nine actions.
     */
    public ArrayList buildItems(int i) {
        Context context = (Context) this.context;
        AppConfig.getInstance().modeVariantPreset.getClass();
        Set set = Collections.EMPTY_SET;
        ArrayList arrayList = new ArrayList();
        if (i == 0 || i == 1) {
            ArrayList systemItems = new ArrayList();
            addGestureItem(systemItems, 0, R.drawable.ic_do_not_disturb_on, R.string.gesture_no_action, false, null);
            addGestureItem(systemItems, 100, R.drawable.ic_notification, R.string.gesture_open_notification_shade, false, null);
            addGestureItem(systemItems, 102, R.drawable.ic_view_apps, R.string.gesture_recent_app, false, null);
            addGestureItem(systemItems, 103, R.drawable.ic_undo, R.string.gesture_switch_to_previous_app, false, null);
            addGestureItem(systemItems, 104, R.drawable.ic_lock, R.string.gesture_lock_screen, false, null);
            addGestureItem(systemItems, 105, R.drawable.ic_screenshot_frame, R.string.gesture_screenshot, false, null);
            addGestureItem(systemItems, 108, R.drawable.ic_setting_icon, R.string.launcher_settings, false, null);
            addGestureItem(systemItems, 110, R.drawable.ic_edit_home_page, R.string.edit_home_screen, false, null);
            addGestureItem(systemItems, 111, R.drawable.ic_mic, R.string.gesture_voice_assistant, false, null);
            if (!systemItems.isEmpty()) {
                arrayList.add(new GestureActionRow(1, 0, 0, context.getString(R.string.gesture_category_system), null, false));
                arrayList.addAll(systemItems);
            }
        }
        if (i == 0 || i == 2) {
            ArrayList pageItems = new ArrayList();
            addGestureItem(pageItems, 112, R.drawable.ic_page_management, R.string.gesture_page_management, false, null);
            addGestureItem(pageItems, 1000, R.drawable.ic_search, R.string.gesture_search, false, null);
            addGestureItem(pageItems, 1001, R.drawable.ic_dashboard, R.string.gesture_widget_overview, false, null);
            addGestureItem(pageItems, 1002, R.drawable.ic_folder_special, R.string.gesture_app_library, false, null);
            addGestureItem(pageItems, 1003, R.drawable.ic_library, R.string.gesture_app_drawer, false, null);
            if (!pageItems.isEmpty()) {
                arrayList.add(new GestureActionRow(1, 0, 0, context.getString(R.string.gesture_category_pages_and_modules), null, false));
                arrayList.addAll(pageItems);
            }
        }
        if (i == 0 || i == 3) {
            HashMap hashMap = (HashMap) this.factory;
            // In this role factory is read as a map keyed by action id. Its entry for 10000, or
            // null when no map is set, is passed along with the open-app row.
            String str = hashMap == null ? null : (String) hashMap.get(10000);
            ArrayList appItems = new ArrayList();
            addGestureItem(appItems, 10000, R.drawable.ic_arrow_outward, R.string.gesture_open_app, true, str);
            if (!appItems.isEmpty()) {
                arrayList.add(new GestureActionRow(1, 0, 0, context.getString(R.string.gesture_category_apps_and_shortcuts), null, false));
                arrayList.addAll(appItems);
            }
        }
        return arrayList;
    }

    public int dpToPx(float f) {
        // Rounds to the nearest pixel. For example, 36 dp at density 2.625 is 94.5, and adding 0.5
        // gives 95.0, which truncates to 95.
        return (int) ((f * ((Context) this.context).getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override // unnamed.ObjectPredicate
    public final boolean accept3(Object obj) {
        // Kind 0 adds a menu card whose height is mode. Kind 1 adds a divider of menu_item_divider
        // pixels, and any other kind adds nothing. The counter in holder goes up for every entry,
        // and the method always returns false.
        MenuItemState entry = ((TypefaceHolder) obj).typefaceSettings;
        int i = entry.kind;
        Object controller = this.factory;
        if (i != 0) {
            if (i == 1) {
                int dimensionPixelSize = ((Context) ((PopupMenuController) controller).context).getResources().getDimensionPixelSize(R.dimen.menu_item_divider);
                View view = new View((Context) ((PopupMenuController) controller).context);
                view.setBackgroundColor(((Context) ((PopupMenuController) controller).context).getResources().getColor(R.color.menu_background_divider, null));
                ViewGroup.MarginLayoutParams dividerParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, dimensionPixelSize);
                ((LinearLayout) ((PopupMenuController) controller).binding.secondary).addView(view, dividerParams);
                LogFactory logFactory = (LogFactory) this.extras;
                // Adjusts the running level by the divider height minus the item height. A 2 px
                // divider with 48 px items subtracts 46. The lock keeps concurrent updates to
                // level from being lost.
                int delta = dimensionPixelSize - this.mode;
                synchronized (logFactory) {
                    logFactory.level += delta;
                }
            }
        } else {
            MenuCardProvider menuCardProvider = (MenuCardProvider) this.context;
            // The counter is the index of this entry, dividers included. isLast holds when that
            // index equals the stack size minus one, for example index 3 of 4 entries.
            boolean isLast = ((Integer) ((ValueHolder4) this.holder).value).intValue() == ((ListStack) this.dependencies).size() - 1;
            int type = this.instantiationType;
            View viewCreateMenuCard = menuCardProvider.createMenuCard(false, isLast, entry, type == 0 || type == 2);
            ViewGroup.MarginLayoutParams itemParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, this.mode);
            ((LinearLayout) ((PopupMenuController) controller).binding.secondary).addView(viewCreateMenuCard, itemParams);
        }
        ValueHolder4 valueHolder4 = (ValueHolder4) this.holder;
        valueHolder4.value = Integer.valueOf(((Integer) valueHolder4.value).intValue() + 1);
        return false;
    }

    public Chip createChip(int i) {
        Context context = (Context) this.context;
        String string = context.getString(i);
        Chip chip = new Chip(context);
        chip.setText(string);
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        chip.setChipMinHeight(dpToPx(36.0f));
        chip.setEnsureMinTouchTargetSize(true);
        return chip;
    }

    /**
     * Returns the fixed value -855310 when the theme lacks the attribute. An attribute that points
     * to a color resource is resolved through getColor; a literal color is returned from data.
     */
    public int resolveThemeColor(int i) {
        TypedValue typedValue = new TypedValue();
        Context context = (Context) this.context;
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            return -855310;
        }
        if (typedValue.resourceId != 0) {
            return context.getResources().getColor(typedValue.resourceId);
        }
        return typedValue.data;
    }

    /**
     * Because 0 counts as unset, the type can be set only once. Setting it to 0 leaves it open for
     * another call.
     */
    public void setInstantiationType(int i) {
        if ((this.instantiationType == 0 ? 1 : 0) != 0) {
            this.instantiationType = i;
            return;
        }

        Logger3.illegalState("Instantiation type has already been set.");
    }

    /**
     * When a MixedRowAdapter is held in extras, its rows are replaced in place with
     * buildItems(mode), and the whole list is refreshed.
     */
    public void setMode(int i) {
        this.mode = i;
        MixedRowAdapter mixedRowAdapter = (MixedRowAdapter) this.extras;
        if (mixedRowAdapter != null) {
            ArrayList arrayListBuildItems = buildItems(i);
            ArrayList items = (ArrayList) mixedRowAdapter.items;
            items.clear();
            items.addAll(arrayListBuildItems);
            mixedRowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets only context and the bridge in holder; the builder's sets stay null in this role.
     */
    public GestureMenuAdapter(Context context, CollapsingHeaderBridge bridge) {
        this.instantiationType = 0;
        this.context = context;
        this.holder = bridge;
    }

    /**
     * Unlike the Class constructor, this one checks every additional interface before any is
     * added, then adds them all in one call.
     */
    public GestureMenuAdapter(com.google.firebase.components.a qualified, com.google.firebase.components.a[] additional) {
        this.context = null;
        this.holder = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.mode = 0;
        this.extras = new HashSet();
        ((HashSet) this.holder).add(qualified);
        for (com.google.firebase.components.a iface : additional) {
            ClampUtils.checkNotNull(iface, "Null interface");
        }
        Collections.addAll((HashSet) this.holder, additional);
    }

    /**
     * Keeps the given ValueHolder4 itself rather than a copy, so the increments made in accept3
     * are seen by anyone else holding it.
     */
    public GestureMenuAdapter(PopupMenuController popupMenuController, MenuCardProvider menuCardProvider, ValueHolder4 valueHolder4, ListStack itemStack, int i, int itemHeight, LogFactory logFactory) {
        this.factory = popupMenuController;
        this.context = menuCardProvider;
        this.holder = valueHolder4;
        this.dependencies = itemStack;
        this.instantiationType = i;
        this.mode = itemHeight;
        this.extras = logFactory;
    }
}

/*
 * Serves three separate jobs through one set of loosely typed fields, and the constructor decides
 * which job an instance does. The Class-based and interface-key constructors fill the interface
 * and dependency sets that addDependency and build use; build turns them into a
 * ComponentDefinition. The Context and ChipHost constructor backs the gesture settings helpers,
 * which build setting rows, chips and theme colors. The seven-argument constructor backs addRow,
 * which appends popup menu rows and advances a row index shared with its caller. Each method casts
 * the fields to the types that its matching constructor stored.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.android.material.chip.Chip;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public final class ComponentBuilder implements ComponentRegistrar {
    public int instantiationType;
    public Object context;
    public final Object interfaces;
    public Object dependencies;
    public int type;
    public Object items;
    public Object factory;

    /**
     * Starts a component definition whose provided interfaces are api plus every entry of
     * existingInterfaces, each wrapped by the same helper. Instantiation type and type both start
     * at 0.
     */
    public ComponentBuilder(Class api, Class[] existingInterfaces) {
        this.context = null;
        this.interfaces = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.type = 0;
        this.items = new HashSet();
        ((HashSet) this.interfaces).add(com.google.firebase.components.a.a(api));
        // Only the extra interfaces are null-checked. api is wrapped and added without a check,
        // and a null entry throws partway through the loop.
        for (Class cls : existingInterfaces) {
            Preconditions.checkNotNull(cls, "Null interface");
            ((HashSet) this.interfaces).add(com.google.firebase.components.a.a(cls));
        }
    }

    /**
     * A dependency on an interface this component provides itself is never recorded. A warning is
     * reported instead, and the builder is left unchanged.
     */
    public final void addDependency(ComponentDependency dependency) {
        com.google.firebase.components.a aVar = dependency.target;
        if (!((HashSet) this.interfaces).contains(aVar)) {
            ((HashSet) this.dependencies).add(dependency);
            return;
        }
        ErrorReporter.warn("Components are not allowed to depend on interfaces they themselves provide.");
    }

    /**
     * Copies the interface and dependency sets, so later calls on the builder do not change a
     * definition that was already built. The items set is passed without a copy. Without a
     * factory, an error is reported, and if that call returns, the result is null.
     */
    public final ComponentDefinition build() {
        if (this.factory != null) {
            return new ComponentDefinition((String) this.context, new HashSet((HashSet) this.interfaces), new HashSet((HashSet) this.dependencies), this.instantiationType, this.type, (ComponentFactory) this.factory, (HashSet) this.items);
        }
        ErrorReporter.reportError("Missing required property: factory.");
        return null;
    }

    /**
     * Category 0 returns all three groups. Categories 1, 2 and 3 each return one group, and any
     * other value returns an empty list. Every group starts with a header row. For example, query
     * 0 gives 10 + 6 + 2 = 18 rows, and query 2 gives a header plus five items, so 6 rows.
     */
    public final ArrayList buildGestureItems(int query) {
        int aspectRatioValue;
        ArrayList arrayList = new ArrayList();
        if (query == 0 || query == 1) {
            aspectRatioValue = R.string.gesture_category_system;
            arrayList.add(SettingRow.header(aspectRatioValue));
            arrayList.add(SettingRow.item(0, R.drawable.ic_do_not_disturb_on, R.string.gesture_no_action, false, null));
            arrayList.add(SettingRow.item(100, R.drawable.ic_notification, R.string.gesture_open_notification_shade, false, null));
            arrayList.add(SettingRow.item(102, R.drawable.ic_view_apps, R.string.gesture_recent_app, false, null));
            arrayList.add(SettingRow.item(103, R.drawable.ic_undo, R.string.gesture_switch_to_previous_app, false, null));
            arrayList.add(SettingRow.item(104, R.drawable.ic_lock, R.string.gesture_lock_screen, false, null));
            arrayList.add(SettingRow.item(105, R.drawable.ic_screenshot_frame, R.string.gesture_screenshot, false, null));
            arrayList.add(SettingRow.item(108, R.drawable.ic_setting_icon, R.string.launcher_settings, false, null));
            arrayList.add(SettingRow.item(110, R.drawable.ic_edit_home_page, R.string.edit_home_screen, false, null));
            arrayList.add(SettingRow.item(111, R.drawable.ic_mic, R.string.gesture_voice_assistant, false, null));
        }
        if (query == 0 || query == 2) {
            aspectRatioValue = R.string.gesture_category_pages_and_modules;
            arrayList.add(SettingRow.header(aspectRatioValue));
            arrayList.add(SettingRow.item(112, R.drawable.ic_page_management, R.string.gesture_page_management, false, null));
            arrayList.add(SettingRow.item(1000, R.drawable.ic_search, R.string.gesture_search, false, null));
            arrayList.add(SettingRow.item(1001, R.drawable.ic_dashboard, R.string.gesture_widget_overview, false, null));
            arrayList.add(SettingRow.item(1002, R.drawable.ic_folder_special, R.string.gesture_app_library, false, null));
            arrayList.add(SettingRow.item(1003, R.drawable.ic_library, R.string.gesture_app_drawer, false, null));
        }
        if (query == 0 || query == 3) {
            aspectRatioValue = R.string.gesture_category_apps_and_shortcuts;
            arrayList.add(SettingRow.header(aspectRatioValue));
            // The label comes from the map stored in factory under key 10000. It is null when that
            // key is absent and is passed through as-is to the row.
            Object appLabel = ((HashMap) this.factory).get(Integer.valueOf(10000));
            arrayList.add(SettingRow.item(10000, R.drawable.ic_arrow_outward, R.string.gesture_open_app, true, (String) appLabel));
        }
        return arrayList;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, at
     * density 2.625, 36dp gives 94.5 + 0.5 = 95.0, which becomes 95.
     */
    public final int dpToPx(float value) {
        return (int) (((Context) this.context).getResources().getDisplayMetrics().density * value + 0.5f);
    }

    /**
     * The label string is resolved through the app-wide instance, but the chip itself is built on
     * this builder's Context. The 36dp minimum height goes through dpToPx.
     */
    public final Chip createChip(int aspectRatioValue) {
        String aspectRatio = DnaLauncherApp.instance.getString(aspectRatioValue);
        Chip c = new Chip((Context) this.context);
        c.setText(aspectRatio);
        c.setCheckable(true);
        c.setClickable(true);
        c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        c.setChipMinHeight(dpToPx(36.0f));
        c.setEnsureMinTouchTargetSize(true);
        return c;
    }

    /**
     * If the attribute does not resolve, a fixed fallback color is returned. A resolved resource
     * reference is looked up as a color resource. Otherwise the raw data of the attribute is used
     * directly as the color.
     */
    public final int resolveThemeColor(int attrId) {
        TypedValue typedValue = new TypedValue();
        Context one = (Context) this.context;
        return !one.getTheme().resolveAttribute(attrId, typedValue, true) ? -855310 : typedValue.resourceId != 0 ? one.getResources().getColor(typedValue.resourceId) : typedValue.data;
    }

    /**
     * Appends one popup row for the entry. Kind 0 adds an item view and kind 1 adds a divider; any
     * other kind adds nothing. In every case the shared row index advances by one, and the method
     * always returns false.
     */
    @Override
    public final boolean addRow(Object entry) {
        PopupMenuItemModel item = ((PopupMenuEntry) entry).model;
        int itemType = item.kind;
        if (itemType != 0) {
            if (itemType == 1) {
                int dividerHeight = ((AppDrawerPopupMenu) this.factory).getResourcesCompat().getDimensionPixelSize(R.dimen.menu_item_divider);
                View view = new View((Context) ((AppDrawerPopupMenu) this.factory).contextHolder);
                view.setBackgroundColor(((AppDrawerPopupMenu) this.factory).getResourcesCompat().getColor(R.color.menu_background_divider, null));
                ViewGroup.MarginLayoutParams dividerParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, dividerHeight);
                ((LinearLayout) ((AppDrawerPopupMenu) this.factory).binding.secondary).addView(view, dividerParams);
                Logger2 logger2 = (Logger2) this.items;
                // Adds the difference between the divider height and the item height held in type.
                // For example, a 2px divider with 48px items adds -46 to the counter.
                int height = dividerHeight - this.type;
                // The update happens under the Logger2 monitor, so other code that synchronizes on
                // the same object does not lose increments.
                synchronized (logger2) {
                    logger2.code += height;
                }
            }
        } else {
            ItemViewFactory one = (ItemViewFactory) this.context;
            // The item is marked last when the shared row index, which still holds this row's
            // position here, equals the count minus one.
            boolean isLast = ((Integer) ((Flag) this.interfaces).ref).intValue() == ((ItemCounter) this.dependencies).size() - 1;
            int instantiation = this.instantiationType;
            // The final flag is true only for instantiation types 0 and 2. Each item row gets the
            // fixed height stored in type.
            View container = one.createItemView(false, isLast, item, instantiation == 0 || instantiation == 2);
            ViewGroup.MarginLayoutParams itemParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, this.type);
            ((LinearLayout) ((AppDrawerPopupMenu) this.factory).binding.secondary).addView(container, itemParams);
        }
        Flag rowIndex = (Flag) this.interfaces;
        // The index is advanced after the view is added, so the isLast check above sees this row's
        // own position.
        rowIndex.ref = Integer.valueOf(((Integer) rowIndex.ref).intValue() + 1);
        return false;
    }

    /**
     * The type can be set once. A later call reports an error and keeps the first value. Because 0
     * means unset, setting 0 leaves the type open to another change.
     */
    public final void setInstantiationType(int protoMessageInfo) {
        if (this.instantiationType != 0) {
            ErrorReporter.reportError("Instantiation type has already been set.");
        } else {
            this.instantiationType = protoMessageInfo;
        }
    }

    /**
     * Always records the category. Only when items holds an adapter is its list cleared and
     * refilled in place from buildGestureItems, followed by a full data-set change notification.
     */
    public final void setCategory(int category) {
        this.type = category;
        FeaturedThemeAdapter featuredThemeAdapter = (FeaturedThemeAdapter) this.items;
        if (featuredThemeAdapter != null) {
            ArrayList items = buildGestureItems(category);
            ArrayList featuredThemeAdapter2 = (ArrayList) featuredThemeAdapter.items;
            featuredThemeAdapter2.clear();
            featuredThemeAdapter2.addAll(items);
            featuredThemeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets only context and host. dependencies, items and factory stay null, so setCategory just
     * stores the category until items is assigned an adapter.
     */
    public ComponentBuilder(Context context, ChipHost host) {
        this.instantiationType = 0;
        this.context = context;
        this.interfaces = host;
    }

    /**
     * Every extra interface is null-checked before any of them are added, so a null entry throws
     * NullPointerException while the set still holds only firstInterface.
     */
    public ComponentBuilder(com.google.firebase.components.a firstInterface, com.google.firebase.components.a[] additionalInterfaces) {
        this.context = null;
        this.interfaces = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.type = 0;
        this.items = new HashSet();
        ((HashSet) this.interfaces).add(firstInterface);
        int length = additionalInterfaces.length;
        for (int i = 0; i < length; i++) {
            com.google.firebase.components.a a2 = additionalInterfaces[i];
            Preconditions.checkNotNull(a2, "Null interface");
        }
        Collections.addAll((HashSet) this.interfaces, additionalInterfaces);
    }

    /**
     * Used for popup rows. rowIndex and itemHeight are shared objects that addRow changes in
     * place, so the caller sees the updated index and counter.
     */
    public ComponentBuilder(AppDrawerPopupMenu menu, ItemViewFactory context, Flag rowIndex, ItemCounter itemCount, int instantiationType, int type, Logger2 itemHeight) {
        this.factory = menu;
        this.context = context;
        this.interfaces = rowIndex;
        this.dependencies = itemCount;
        this.instantiationType = instantiationType;
        this.type = type;
        this.items = itemHeight;
    }
}

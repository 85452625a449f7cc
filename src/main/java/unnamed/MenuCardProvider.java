/*
 * Context-bound helper that fills several provider roles. It builds Glide model loaders chosen by
 * type, loads drawables, and flattens the WidgetCatalog into WidgetListItem rows. It also fills
 * the battery preview card with the current charge, inflates tinted menu cards, and creates
 * PhenotypeService-backed values. Of these methods, only createAdapter reads type; the others rely
 * on the context alone.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MenuCardProvider implements DataLoader, ResourceLoader, ResourceProvider, ValueProvider2, ClockLayoutBinder {

    /**
     * Chooses the Glide loader in createAdapter: 1 and 3 have their own cases, and any other value
     * takes the default.
     */
    public final int type;
    public final Context context;

    public MenuCardProvider(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    public Object getContext() {
        return this.context;
    }

    public com.bumptech.glide.load.model.ModelLoader createAdapter(com.bumptech.glide.load.model.MultiModelLoaderFactory components) {
        // Type 1 loads through this provider's drawable opener, and type 3 opens resource ids as
        // streams. Any other type looks up the registered Integer-to-AssetFileDescriptor loaders.
        // Each is the served Glide factory's loader.
        switch (this.type) {
            default: {
                return com.bumptech.glide.load.model.ResourceUriLoader.newAssetFileDescriptorFactory(this.context).build(components);
            }
            case 1: {
                return com.bumptech.glide.load.model.DirectResourceLoader.drawableFactory(this.context).build(components);
            }
            case 3:
                return com.bumptech.glide.load.model.DirectResourceLoader.inputStreamFactory(this.context).build(components);
        }
    }

    /**
     * Drawable is the resource class this provider serves to Glide.
     */
    @Override
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public void write(Object o) {
        Drawable drawable = (Drawable) o;
    }

    @Override
    public Object loadDrawable(Resources resources, int resId, Resources.Theme theme) {
        // The Resources argument is not read. The drawable is resolved through this provider's
        // context, which is passed as both context arguments, together with the given theme.
        Context ctx = this.context;
        return ContentUtils.loadDrawableCompat(ctx, ctx, resId, theme);
    }

    /**
     * Reloads the catalog and flattens each app group into rows tagged with the group's app name,
     * filter text and update time. App widgets become kind 1, built-in widgets kind 3 and resolved
     * activities kind 2. Returns an empty list when the catalog has no groups.
     */
    public List loadShortcuts() {
        WidgetCatalog provider = new WidgetCatalog(this.context);
        provider.reload(true);
        ArrayList groups = provider.widgetGroups;
        if (groups == null || groups.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList items = new ArrayList();
        for (WidgetAppEntry app : (ArrayList<WidgetAppEntry>) groups) {
            // Null app groups and null widget, shortcut or activity entries are skipped instead of
            // failing the list.
            if (app == null) continue;
            String appName;
            LauncherActivityInfo info = app.activityInfo;
            CharSequence charSequence;
            // The app name comes from the launcher activity label, then from the sort label, then
            // falls back to the empty string.
            if (info != null && (charSequence = info.getLabel()) != null) {
                appName = charSequence.toString();
            } else {
                appName = app.sortLabel;
                if (appName == null) {
                    appName = "";
                }
            }
            for (AppWidgetProviderInfo widgetProviderInfo : (ArrayList<AppWidgetProviderInfo>) app.widgetEntries) {
                if (widgetProviderInfo == null) continue;
                // Widget labels are read through the package manager of CoreApplication.instance,
                // not through this provider's context.
                CharSequence label = WidgetUtils.getWidgetLabel(widgetProviderInfo, CoreApplication.instance.getPackageManager());
                Drawable preview = ColorUtils3.resolveIcon(widgetProviderInfo);
                items.add(new WidgetListItem(1, label.toString(), appName, app.filterText, preview, app.lastUpdateTime));
            }
            for (BuiltInWidgetData getter : (ArrayList<BuiltInWidgetData>) app.shortcutEntries) {
                if (getter == null) continue;
                String string = getter.title;
                if (string == null) {
                    string = "";
                }
                Drawable drawable = ColorUtils3.resolveIcon(getter);
                items.add(new WidgetListItem(3, string, appName, app.filterText, drawable, app.lastUpdateTime));
            }
            for (ResolveInfo resolveInfo : (ArrayList<ResolveInfo>) app.appEntries) {
                // Activity entries without activityInfo are skipped.
                if (resolveInfo == null || resolveInfo.activityInfo == null) continue;
                items.add(new WidgetListItem(2, WidgetCatalog.resolveLabel(resolveInfo), appName, app.filterText, ColorUtils3.resolveIcon(resolveInfo), app.lastUpdateTime));
            }
        }
        return Collections.unmodifiableList(items);
    }

    public void updateBattery(FrameLayout card, int spaceTop, int gapLeft) {
        MultiBatteryView chargingIndicator = (MultiBatteryView) card.findViewById(R.id.multiBatteryView);
        // Layouts without the battery view are left unchanged.
        if (chargingIndicator == null) {
            return;
        }
        Context ctx = this.context;
        Drawable deviceIcon = DrawableLoader.load(ctx, R.drawable.ic_phone);
        ArrayList<BatteryItem> list = new ArrayList<BatteryItem>();
        // 50 is shown when no battery broadcast is available or when its extras are missing or
        // invalid.
        int batteryPercent = 50;
        // A null receiver registers nothing and returns the last sticky battery broadcast, or null
        // if there is none.
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus != null) {
            int level = batteryStatus.getIntExtra("level", -1);
            int scale = batteryStatus.getIntExtra("scale", -1);
            // The percent is rounded and clamped to 0–100. Level 37 of scale 50 gives 74, and
            // level 150 of scale 100 gives 100. A negative level or a non-positive scale falls
            // back to 50.
            batteryPercent = level >= 0 && scale > 0 ? Math.max(0, Math.min(100, Math.round(level * 100.0f / scale))) : 50;
        }
        list.add(new BatteryItem(deviceIcon, batteryPercent));
        chargingIndicator.setBatteryItems(list);
    }

    /**
     * The battery widget's preview binder: WidgetPickerAdapter and WidgetListAdapter hand it to
     * BackupUtils.renderLayoutToBitmap with battery_widget_layout.
     */
    @Override
    public void updateClockLayout(FrameLayout frameLayout, int width, int height) {
        updateBattery(frameLayout, width, height);
    }

    /**
     * Inflates the left- or right-aligned card. From cardData it then sets the icon and text
     * colours, icon padding, divider, title, subtitle and click listener.
     */
    public View createMenuCard(boolean hideDivider, boolean disableClick, MenuItemState cardData, boolean useStartAlignment) {
        int layoutId = useStartAlignment ? R.layout.menu_card_align_left : R.layout.menu_card_align_right;
        View card = LayoutInflater.from(this.context).inflate(layoutId, null, false);
        TextView titleText = (TextView) card.findViewById(R.id.shortcut_title);
        TextView subtitleText = (TextView) card.findViewById(R.id.shortcut_subtitle);
        ImageView drawableView = (ImageView) card.findViewById(R.id.shortcut_icon);
        // There are three colour modes. A tint resource colours the title, subtitle and icon;
        // keepColor shows the icon as given; otherwise only the icon takes menu_tint. The tint is
        // set on cardData.icon itself, so that drawable object keeps it afterwards.
        if (cardData.tintRes != 0) {
            titleText.setTextColor(this.context.getResources().getColor(cardData.tintRes));
            subtitleText.setTextColor(this.context.getResources().getColor(cardData.tintRes));
            Drawable tinted = cardData.icon;
            DrawableCompat.setTint(tinted, androidx.core.content.ContextCompat.getColor(this.context, cardData.tintRes));
            drawableView.setImageDrawable(tinted);
        } else if (cardData.keepColor) {
            drawableView.setImageDrawable(cardData.icon);
        } else {
            DrawableCompat.setTint(cardData.icon, androidx.core.content.ContextCompat.getColor(this.context, R.color.menu_tint));
            drawableView.setImageDrawable(cardData.icon);
        }
        if (cardData.padIcon) {
            // 3.5 dp on every side shrinks the icon inside its view.
            int dp = AppUtils5.dipToPx(3.5f);
            drawableView.setPadding(dp, dp, dp, dp);
        }
        View divider = card.findViewById(R.id.btm_divider);
        // The divider is removed when asked to hide it or when clicks are disabled.
        if (hideDivider || disableClick) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // An empty or null title or subtitle collapses its view, so the card shows no blank line.
        if (TextUtils.isEmpty(cardData.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(cardData.title);
        }
        if (TextUtils.isEmpty(cardData.subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(cardData.subtitle);
        }
        // The click listener is set in every case; disableClick only affects the divider.
        card.setOnClickListener(new AddCustomClickListener(25, cardData));
        return card;
    }

    @Override
    public Object get() {
        // Each call builds a new PhenotypeService from the context, default clock, backoff policy
        // and default dispatcher, and wraps it in a new dramerex.ft7.
        TimeSource timeSource = TimeSource.DEFAULT_CLOCK;
        BackoffPolicy backoffPolicy = ClientCallbacks.INSTANCE;
        Context context = this.context;
        MultiDelegate delegate = Dispatchers2.DEFAULT;
        PhenotypeService phenotypeService = new PhenotypeService(context, delegate, timeSource, backoffPolicy);
        return new dramerex.ft7(phenotypeService);
    }
}

/*
 * Sets up the pro feature screen once its view exists. It pads a top spacer for window insets,
 * filters the benefit rows by feature availability, hides separators that no longer sit between
 * two visible rows, and decides whether the auto-renew note shows. It also fills in a download
 * count from Firebase Remote Config. Row visibility comes from three static tables: features
 * always counted as available, rows always shown, and a map from row id to feature.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProFeatureFragment extends BaseFragment {

    // Features whose benefit rows are listed even when no available mode grants them.
    public static final Set ALWAYS_UNLOCKED = Collections.unmodifiableSet(EnumSet.of(
            ProFeature.CLOUD_FONTS,
            ProFeature.CATEGORY_ICON_EDIT,
            ProFeature.LIQUID_GLASS_CONFIG,
            ProFeature.THEME_CUSTOM_COLOR
    ));

    // Benefit rows that are always shown, whatever features are available.
    public static final Set ALWAYS_SHOWN_ROW_IDS = Set.of(
            R.id.pro_benefit_row_no_ads,
            R.id.pro_benefit_row_support_development
    );

    // Benefit row id -> the feature that row advertises.
    public static final Map ROW_FEATURES;

    static {
        // Each row id maps to one feature; in the filtered path, a row that is missing here and
        // not in ALWAYS_SHOWN_ROW_IDS is hidden.
        Map map = new LinkedHashMap(12);
        map.put(R.id.pro_benefit_row_holo_pro,           ProFeature.HOLO_PRO);
        map.put(R.id.pro_benefit_row_private_pages,      ProFeature.PRIVATE_PAGES);
        map.put(R.id.pro_benefit_row_app_drawer_folders, ProFeature.APP_DRAWER_FOLDER_CREATE);
        map.put(R.id.pro_benefit_row_widget_stack,       ProFeature.WIDGET_STACK_CREATE);
        map.put(R.id.pro_benefit_row_hide_pages,         ProFeature.HIDE_PAGES);
        map.put(R.id.pro_benefit_row_cloud_fonts,        ProFeature.CLOUD_FONTS);
        map.put(R.id.pro_benefit_row_unlock_animation,    ProFeature.UNLOCK_ANIMATION);
        map.put(R.id.pro_benefit_row_dock_magnify,        ProFeature.DOCK_MAGNIFY);
        map.put(R.id.pro_benefit_row_dock_form_tuning,    ProFeature.DOCK_FORM_TUNING);
        map.put(R.id.pro_benefit_row_liquid_glass,        ProFeature.LIQUID_GLASS_CONFIG);
        map.put(R.id.pro_benefit_row_edit_customize_style, ProFeature.EDIT_CUSTOMIZE_STYLE);
        map.put(R.id.pro_benefit_row_category_icon,        ProFeature.CATEGORY_ICON_EDIT);
        ROW_FEATURES = Collections.unmodifiableMap(map);
    }

    public View backButton;

    @Override
    public final void onViewCreated(View rootView) {
        backButton = rootView.findViewById(R.id.back);

        View topSpacer = rootView.findViewById(R.id.pro_feature_top_spacer);
        TopSpacerInsetsListener insetsListener = new TopSpacerInsetsListener(this, topSpacer,
                DisplayUtils.dpToPx(34.0F), DisplayUtils.dpToPx(30.0F));
        rootView.setOnApplyWindowInsetsListener(insetsListener);
        // Request insets now, or as soon as the view gets attached.
        if (rootView.isAttachedToWindow()) {
            // On an attached view this triggers a fresh insets dispatch, so the listener set just
            // above runs right away.
            androidx.core.view.ViewCompat.requestApplyInsets(rootView);
        } else {
            rootView.addOnAttachStateChangeListener(new AttachStateListener(4));
        }

        View benefitsPanel = rootView.findViewById(R.id.pro_feature_benefits_panel);
        // A panel that is missing or not a ViewGroup skips all row and separator handling.
        if ((benefitsPanel instanceof ViewGroup)) {
            ViewGroup panel = (ViewGroup)benefitsPanel;
            AppConfig cfg = AppConfig.getInstance();
            // When cfg.active is set, every child is made visible, separators included, and no
            // filtering takes place.
            if (cfg.active) {
                // Show every row.
                for (int i = 0; i < panel.getChildCount(); ++i) {
                    panel.getChildAt(i).setVisibility(0);
                }
            } else {
                // Only list rows of features that some available mode grants.
                EnumSet owned = EnumSet.copyOf(ALWAYS_UNLOCKED);
                for (HomeScreenCallbacks mode : (List<HomeScreenCallbacks>) WallpaperColorUtils.getProductInfo().plugins) {
                    owned.addAll(mode.getSupportedKeys());
                }
                Set targetFeatures = Collections.unmodifiableSet(owned);

                for (int i2 = 0; i2 < panel.getChildCount(); ++i2) {
                    View child = panel.getChildAt(i2);
                    // Only ViewGroup children count as rows; all other children are treated as
                    // separators further down.
                    if ((child instanceof ViewGroup)) {
                        int id = child.getId();
                        boolean visible;
                        // A row with no id (View.NO_ID, -1) is hidden.
                        if (id == -1) {
                            visible = false;
                        } else if (ALWAYS_SHOWN_ROW_IDS.contains(id)) {
                            visible = true;
                        } else {
                            ProFeature feature = (ProFeature)ROW_FEATURES.get(id);
                            visible = (feature != null) && targetFeatures.contains(feature);
                        }
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        child.setVisibility(visible ? 0 : 8);
                    }
                }

                // Separators (non-row children) stay visible only between two visible rows.
                int childCount = panel.getChildCount();
                // visibleRowAfter[i] says whether any visible row sits at a later index than i; a
                // backward pass fills it.
                boolean[] visibleRowAfter = new boolean[childCount];
                boolean seenVisibleRow = false;
                for (int i = childCount - 1; i >= 0; i--) {
                    visibleRowAfter[i] = seenVisibleRow;
                    View child = panel.getChildAt(i);
                    if (child instanceof ViewGroup && child.getVisibility() == 0) {
                        seenVisibleRow = true;
                    }
                }
                // Forward pass: a separator shows only if a visible row came before it with no
                // shown separator or hidden row in between, and a visible row follows somewhere
                // later. For row A (shown), separator, row B (hidden), separator, row C (shown),
                // the first separator shows and resets the flag, and the second is hidden, leaving
                // one separator between A and C.
                boolean afterVisibleRow = false;
                for (int i = 0; i < childCount; i++) {
                    View child = panel.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        if (child.getVisibility() == 0) {
                            afterVisibleRow = true;
                            continue;
                        }
                    } else {
                        boolean showSeparator = afterVisibleRow && visibleRowAfter[i];
                        child.setVisibility(showSeparator ? 0 : 8);
                        if (!showSeparator) {
                            continue;
                        }
                    }
                    // Reached for hidden rows and for shown separators; either one clears the
                    // flag, so no second separator follows.
                    afterVisibleRow = false;
                }
            }
        }

        // The auto-renew note is hidden for pro users who paid with the lifetime product
        // or with the product id from the app config.
        View autoRenewNote = rootView.findViewById(R.id.pro_auto_renew_note);
        // The whole check is skipped if the layout has no such view.
        if (autoRenewNote != null) {
            ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
            LauncherPrefs p = (LauncherPrefs)registry.get(LauncherPrefs.class);
            String subscriptionSku = AppConfig.getInstance().inAppProductId;
            // A missing LauncherPrefs entry also shows the note. isProUser and getPremiumPayMethod
            // are static, so p is used only for this null check.
            boolean showNote = (p == null) || !LauncherPrefs.isProUser()
                    || (!TextUtils.equals(LauncherPrefs.getPremiumPayMethod(), "pro_lifetime")
                    && !TextUtils.equals(LauncherPrefs.getPremiumPayMethod(), subscriptionSku));
            autoRenewNote.setVisibility(showNote ? 0 : 8);
        }

        // Show the download count only when remote config delivered a fetched value;
        // otherwise the layout's placeholder stays.
        RemoteConfigManager.instance.initialize(null);
        String downloads = null;
        try {
            FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue("pro_social_proof_downloads");
            int source = value.getSource();
            String rawValue = value.asString();
            // Only a value whose source is VALUE_SOURCE_REMOTE counts, so default and static
            // values are ignored, and so are values that are blank after trimming.
            if (source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE && rawValue != null) {
                String trimmed = rawValue.trim();
                if (!trimmed.isEmpty()) {
                    downloads = trimmed;
                }
            }
        } catch (Throwable e) {
            // Remote config unavailable: keep the placeholder.
        }
        if (!TextUtils.isEmpty(downloads)) {
            TextView downloadsView = (TextView)rootView.findViewById(R.id.pro_social_proof_downloads_value);
            if (downloadsView != null) {
                downloadsView.setText(downloads);
            }
        }

        backButton.setOnClickListener(new AddCustomClickListener(26, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.pro_feature_layout, container, false);
    }
}

/*
 * Settings page that browses the drawables of the selected icon pack in a searchable grid.
 * setupViews resolves the pack from IconPackCache or the applied settings and builds the model and
 * adapter. It then calls reloadResources, which starts a background load tagged with the current
 * loadGeneration and the trimmed search text. detachFrom bumps that generation, cancels pending
 * work, removes the layout listener and empties the adapter, so results from older loads can be
 * told apart. Text colours are applied on setup and again on each configuration change.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.ui.bar.FastScroller;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class IconPackResourcesFragment extends BaseSettingsPage {
    public IconResourceAdapter adapter;
    public IconPack model;
    public IconPack2 iconPack;
    /**
     * Increased by each reloadResources call and by detachFrom; the value is handed to the
     * background load started for the current search.
     */
    public int loadGeneration;
    public boolean paused;
    public TaskRunnable9 pendingTask;
    public PreviewLayoutListener layoutListener;

    @Override
    public final void onConfigChanged(Configuration configuration) {
        applyTextColors();
    }

    @Override
    public final void detachFrom() {
        paused = true;
        loadGeneration++;
        PreviewLayoutListener listener = this.layoutListener;
        if (listener != null) {
            ((IconPackResourcesBinding) binding).searchContainer.removeOnLayoutChangeListener(listener);
            this.layoutListener = null;
        }

        TaskRunnable9 task = this.pendingTask;
        if (task != null) {
            ThreadUtils.cancel(task);
        }

        IconResourceAdapter adapter = this.adapter;
        if (adapter != null) {
            // The adapter's own generation is bumped before its items are replaced with an empty
            // list and redrawn.
            ArrayList emptyList = new ArrayList<>();
            adapter.generation++;
            ArrayList<String> items = adapter.items;
            items.clear();
            items.addAll(emptyList);
            adapter.notifyDataSetChanged();
        }
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.icon_pack_resource_browser_layout, null, false);
        // i always holds the id being looked up, so the error message names the first view that is
        // missing.
        int i = R.id.empty_state;

        TextView textView = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.empty_state);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.icon_pack_header;
            ConstraintLayout header = (ConstraintLayout) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_header);
            if (header != null) {
                i = R.id.icon_pack_icon;
                ImageView imageView = (ImageView) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_icon);
                if (imageView != null) {
                    i = R.id.icon_pack_icon_container;
                    FrameLayout frameLayout = (FrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_icon_container);
                    if (frameLayout != null) {
                        i = R.id.icon_pack_name;
                        TextView textView2 = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_name);
                        if (textView2 != null) {
                            i = R.id.icon_pack_package;
                            TextView textView3 = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_package);
                            if (textView3 != null) {
                                i = R.id.icon_pack_resource_chrome;
                                LinearLayout linearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_resource_chrome);
                                if (linearLayout != null) {
                                    i = R.id.icon_pack_resource_list_stage;
                                    FrameLayout frameLayout2 = (FrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.icon_pack_resource_list_stage);
                                    if (frameLayout2 != null) {
                                        i = R.id.resource_fast_scroller;
                                        FastScroller fastScroller = (FastScroller) ThemeUtils2.findViewInChildren(inflate, R.id.resource_fast_scroller);
                                        if (fastScroller != null) {
                                            i = R.id.resource_list;
                                            RecyclerView recyclerView = (RecyclerView) ThemeUtils2.findViewInChildren(inflate, R.id.resource_list);
                                            if (recyclerView != null) {
                                                i = R.id.resource_list_container;
                                                FrameLayout frameLayout3 = (FrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.resource_list_container);
                                                if (frameLayout3 != null) {
                                                    i = R.id.resource_status;
                                                    TextView textView4 = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.resource_status);
                                                    if (textView4 != null) {
                                                        i = R.id.search_container;
                                                        FrameLayout frameLayout4 = (FrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.search_container);
                                                        if (frameLayout4 != null) {
                                                            i = R.id.search_input;
                                                            TextInputEditText textInputEditText = (TextInputEditText) ThemeUtils2.findViewInChildren(inflate, R.id.search_input);
                                                            if (textInputEditText != null) {
                                                                i = R.id.search_input_layout;
                                                                TextInputLayout textInputLayout = (TextInputLayout) ThemeUtils2.findViewInChildren(inflate, R.id.search_input_layout);
                                                                if (textInputLayout != null) {
                                                                    return new IconPackResourcesBinding(constraintLayout, textView, imageView, textView2, textView3, fastScroller, recyclerView, textView4, frameLayout4, textInputEditText, textInputLayout);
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
        // Only reached when a required view is missing; null is returned after the report.
        ErrorReporter.reportMissing("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Title colour for the pack name and typed text, subtitle colour for the other labels and
     * hints, and the theme colour for the search box outline.
     */
    public final void applyTextColors() {
        ColorStateList colors;
        ColorStateList colors2;

        colors = getContext2().getResources().getColorStateList(R.color.panel_title_color, null);

        colors2 = getContext2().getResources().getColorStateList(R.color.panel_subtitle_color, null);

        ((IconPackResourcesBinding) binding).iconPackName.setTextColor(colors);
        ((IconPackResourcesBinding) binding).iconPackPackage.setTextColor(colors2);
        ((IconPackResourcesBinding) binding).resourceStatus.setTextColor(colors2);
        ((IconPackResourcesBinding) binding).emptyState.setTextColor(colors2);

        ((IconPackResourcesBinding) binding).searchInput.setTextColor(colors);
        ((IconPackResourcesBinding) binding).searchInput.setHintTextColor(colors2);

        ((IconPackResourcesBinding) binding).searchInputLayout.setDefaultHintTextColor(colors2);
        ((IconPackResourcesBinding) binding).searchInputLayout.setHintTextColor(colors2);
        ((IconPackResourcesBinding) binding).searchInputLayout.setStartIconTintList(colors2);
        ((IconPackResourcesBinding) binding).searchInputLayout.setBoxStrokeColorStateList(ColorStateList.valueOf(ImageUtils.getThemeColor(getContext2())));
    }

    public final void reloadResources() {
        // Does nothing until setupViews has built a model and adapter, which happens only when an
        // icon pack is selected.
        if (model != null && adapter != null) {
            int generation = ++loadGeneration;
            // A null editor text counts as an empty query; other text is trimmed.
            String query = ((IconPackResourcesBinding) binding).searchInput.getText() == null ? "" : ((IconPackResourcesBinding) binding).searchInput.getText().toString().trim();
            ((IconPackResourcesBinding) binding).resourceStatus.setText(R.string.loading_icon_pack_resources);
            ((IconPackResourcesBinding) binding).emptyState.setVisibility(View.GONE);

            ThreadUtils.executeCached(new ActionRunnable2(generation, 18, this, query, false));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.icon_pack_resources_title;
    }

    @Override
    public final void setupViews() {
        // The cached selection wins; otherwise one is built from the applied pack's package and
        // theme name with id 0 and stored in the cache, and an empty package name means nothing is
        // selected.
        paused = false;

        // Use the cached selection, otherwise build it from the applied icon pack settings
        IconPack2 selected = IconPackCache.selected;
        if (selected == null) {
            IconPackManager settings = AppComponents.components.serviceContainer.get(IconPackManager.class);
            String packageName = settings.getAppliedIconPackPkg(false);
            if (TextUtils.isEmpty(packageName)) {
                selected = null;
            } else {
                String label = settings.getAppliedIconThemeName();
                if (TextUtils.isEmpty(packageName)) {
                    IconPackCache.selected = null;
                } else {
                    IconPackCache.selected = new IconPack2(0L, packageName, label);
                }
                selected = IconPackCache.selected;
            }
        }
        iconPack = selected;

        applyTextColors();

        // With no pack, the page shows the no-selection text, hides the list and search box, and
        // never loads.
        if (iconPack == null) {

            ((IconPackResourcesBinding) binding).iconPackName.setText(R.string.icon_pack_resources_title);

            ((IconPackResourcesBinding) binding).iconPackPackage.setText(R.string.icon_pack_resources_no_selection);

            ((IconPackResourcesBinding) binding).iconPackIcon.setImageResource(R.drawable.ic_layers);

            ((IconPackResourcesBinding) binding).resourceStatus.setText(R.string.icon_pack_resources_no_selection);

            ((IconPackResourcesBinding) binding).resourceList.setVisibility(View.GONE);

            ((IconPackResourcesBinding) binding).emptyState.setVisibility(View.VISIBLE);

            ((IconPackResourcesBinding) binding).emptyState.setText(R.string.icon_pack_resources_no_selection);

            ((IconPackResourcesBinding) binding).searchContainer.setVisibility(View.GONE);
        } else {

            // Copies package name, label and theme name into a new IconPack2 for the model instead
            // of handing over the cached object.
            IconPack2 iconPackInfo = new IconPack2();
            iconPackInfo.packageName = iconPack.packageName;
            iconPackInfo.label = iconPack.label;
            iconPackInfo.themeName = iconPack.themeName;

            model = new IconPack(iconPackInfo);

            adapter = new IconResourceAdapter(getContext2(), model);

            String title = iconPack.label;
            String name = iconPack.packageName;

            // An empty label falls back to the package name for the title.
            if (TextUtils.isEmpty(title)) {
                title = name;
            }

            ((IconPackResourcesBinding) binding).iconPackName.setText(title);
            ((IconPackResourcesBinding) binding).iconPackPackage.setText(name);

            // If the pack's package is not installed, the generic layers icon is shown instead.
            try {
                ((IconPackResourcesBinding) binding).iconPackIcon.setImageDrawable(getContext2().getPackageManager().getApplicationIcon(name));
            } catch (PackageManager.NameNotFoundException e) {

                ((IconPackResourcesBinding) binding).iconPackIcon.setImageResource(R.drawable.ic_layers);
            }


            Context context3 = getContext2();

            int screenWidthPx = context3.getResources().getDisplayMetrics().widthPixels;
            int cellWidthPx = LauncherUtils.dpToPxInt(86.0f);

            // Columns are the screen width divided by the cell width, clamped to 3 to 5: a 1080 px
            // screen with 240 px cells gives 4, a 2000 px screen gives 5, and a cell width of zero
            // or less gives 4.
            if (cellWidthPx <= 0) {

                screenWidthPx = 4;

            } else {

                screenWidthPx = Math.max(3, Math.min(5, screenWidthPx / cellWidthPx));
            }

            ((IconPackResourcesBinding) binding).resourceList.setLayoutManager(new GridLayoutManager(((IconPackResourcesBinding) binding).resourceList.getContext(), screenWidthPx));

            ((IconPackResourcesBinding) binding).resourceList.setItemAnimator(null);

            ((IconPackResourcesBinding) binding).resourceList.setClipToPadding(false);

            ThemePackageUtils.applyEdgeEffect(((IconPackResourcesBinding) binding).resourceList);
            ((IconPackResourcesBinding) binding).resourceList.setAdapter(adapter);

            ((IconPackResourcesBinding) binding).resourceFastScroller.setAlwaysVisible(true);

            FastScroller fastScroller = ((IconPackResourcesBinding) binding).resourceFastScroller;
            RecyclerView listView = ((IconPackResourcesBinding) binding).resourceList;
            // Detaches the scroller from any previous list before pointing it at this one; it
            // attaches right away only if already attached to a window.
            fastScroller.detachRecyclerView();
            fastScroller.recyclerView = listView;
            if (fastScroller.isAttachedToWindow()) {
                fastScroller.attachRecyclerView();
            }


            ((IconPackResourcesBinding) binding).searchInput.setSingleLine(true);
            ((IconPackResourcesBinding) binding).searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            ((IconPackResourcesBinding) binding).searchInput.addTextChangedListener(new TextChangeWatcher(9, this));

            // Kept in a field so detachFrom can remove it from the search container.
            layoutListener = new PreviewLayoutListener(2, this);

            ((IconPackResourcesBinding) binding).searchContainer.addOnLayoutChangeListener(layoutListener);

            // Starts the first load with the current search text, which is empty on a fresh page.
            reloadResources();
        }
    }
}

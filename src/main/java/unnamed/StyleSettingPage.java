/*
 * Lets the user choose one of three launcher styles, shows a live preview of the choice and saves
 * it when apply is pressed. setupViews reads the stored style, tints the preview and the apply
 * button, marks the matching row and wires each row's click. A click locks the page until the
 * posted icon swap has run. Every method casts binding to StyleSettingBinding, so createBinding
 * must have succeeded first.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class StyleSettingPage extends BaseSettingsPage {
    /**
     * The style currently picked, 0 to 2, taken from the clicked row's tag and written to the
     * setting on apply.
     */
    public int styleIndex;
    /**
     * The stored style read at setup; it is used only to mark the initially selected row.
     */
    public int initialStyle;
    // 记录上次被加上 icon 的 view
    public ImageView previewImage;

    // In the order of the launcher styles (AppConfig.modules): classic, minimal, holo; a row's tag is its style.
    public int[] checkableIds = {R.id.style_classic, R.id.ic_minimalism, R.id.ic_holo};
    /**
     * While true, row clicks are ignored and the apply button and all rows are disabled.
     */
    public boolean locked;

    public final void setLocked(boolean lock) {
        locked = lock;
        ((StyleSettingBinding) binding).applyButton.setEnabled(!locked);
        for (int id : checkableIds) {
            View view = ((StyleSettingBinding) binding).root.findViewById(id);
            if (view != null) view.setEnabled(!locked);
        }
    }

    public static LauncherPreferences getSettings() {
        return AppComponents.components.serviceContainer.get(LauncherPreferences.class);
    }

    public final void updatePreview() {
        ((StyleSettingBinding) binding).previewContainer.removeAllViews();
        View preview;
        // 0 shows MockDockView, 1 AppLauncherIndexView and 2 SphereLoadingView. Any other value
        // leaves the container empty because it was cleared first.
        switch (styleIndex) {
            case 0:
                preview = new MockDockView(getContext());
                break;
            case 1:
                preview = new AppLauncherIndexView(getContext(), 0);
                break;
            case 2:
                preview = new SphereLoadingView(getContext());
                break;
            default:
                return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((StyleSettingBinding) binding).previewContainer.addView(preview, lp);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.style_layout, null, false);
        // id tracks the view currently being checked, so the error names the first one missing;
        // for example, if group_host is absent the message names group_host.
        int id = R.id.apply_style;
        MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.apply_style);
        if (applyButton != null) {
            id = R.id.group_host;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                id = R.id.ic_holo;
                if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.ic_holo) != null) {
                    id = R.id.ic_minimalism;
                    if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.ic_minimalism) != null) {
                        id = R.id.launcher_style_tip;
                        if ((DnaSettingDescView) ViewBindings.findChildViewById(view, R.id.launcher_style_tip) != null) {
                            id = R.id.preview_container;
                            MaterialCardView previewContainer = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.preview_container);
                            if (previewContainer != null) {
                                id = R.id.style_classic;
                                if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.style_classic) != null) {
                                    // Only the root, the apply button and the preview container
                                    // are kept; the other views are checked just for presence.
                                    return new StyleSettingBinding((DnaDampedNestContainer) view, applyButton, previewContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null comes back if the report returns, leaving the page without a binding.
        ErrorReporter.reportNull("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.string.launcher_style;
    }

    @Override
    public final void setupViews() {
        styleIndex = getSettings().getLauncherStyle();
        initialStyle = styleIndex;

        // The preview card gets a half-transparent overlay of the tinted surface color.
        int primeColor = AndroidCompatUtils.getTintedSurfaceColor(getContext());
        ((StyleSettingBinding) binding).previewContainer.setForeground(new ColorDrawable(ColorUtils.withAlpha(primeColor, 0.5F)));


        int themeColor = ImageUtils.getThemeColor(getContext());
        // The button text uses a color contrasting with the theme color that fills the button.
        int contrastColor = ImageUtils.contrastColor(themeColor);

        // background
        ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
        ((StyleSettingBinding) binding).applyButton.setBackgroundTintList(colorStateList);
        ((StyleSettingBinding) binding).applyButton.setStrokeColor(colorStateList);
        ((StyleSettingBinding) binding).applyButton.setTextColor(contrastColor);

        updatePreview();

        StyleSettingBinding binding = (StyleSettingBinding) this.binding;

        // Row i gets tag i, so the order of checkableIds must match the style numbers stored in
        // the setting.
        for (int i = 0; i < checkableIds.length; i++) {
            int id = checkableIds[i];
            DnaSettingCheckableItemView view = binding.root.findViewById(id);
            // The initial mark compares against each row's setting index rather than the loop
            // position.
            if (initialStyle == ((PageState) view.setting).index) {
                ((CheckableItemHolder) view.holder).selectIcon.setVisibility(View.VISIBLE);
                previewImage = ((CheckableItemHolder) view.holder).selectIcon;
            }

            view.setTag(i);

            // Example: with classic stored, tapping the holo row (tag 2) sets styleIndex to 2,
            // locks the page and shows the SphereLoadingView preview at once. The icon swap
            // follows on the next message.
            view.setOnClickListener(v -> {
                if (locked) return;


                styleIndex = (int) v.getTag();
                setLocked(true);

                // Runs after the click returns: it hides the previously shown icon, shows this
                // row's icon, makes it the new previewImage and unlocks the page.
                v.post(() -> {
                    if (!((CheckableItemHolder) view.holder).selectIcon.isSelected()) {
                        ((CheckableItemHolder) view.holder).selectIcon.setSelected(true);
                    }

                    // 取消可能已设置的图标
                    if (previewImage != null) previewImage.setVisibility(View.GONE);
                    previewImage = ((CheckableItemHolder) view.holder).selectIcon;

                    // 显示
                    previewImage.setVisibility(View.VISIBLE);
                    setLocked(false);
                });

                updatePreview();
            });
        }

        // Apply saves only the picked index and unlocks.
        setClickAction(binding.applyButton, () -> {

            getSettings().launcherStyleSetting.setValue(styleIndex);
            setLocked(false);
        });
    }
}

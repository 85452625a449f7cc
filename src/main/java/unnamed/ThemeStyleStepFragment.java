/*
 * Builds and runs the style-choice settings page. createBinding inflates the layout and checks
 * each required view; setupViews reads the saved style, colors the page, wires insets, the style
 * options and the next button; refreshPreview swaps the preview card's content to match
 * selectedStyle. selectedStyle is shared state read both by refreshPreview and by the option loop,
 * so setupViews sets it before either runs. setActionsEnabled switches the next button and the
 * style options together. The other methods cast binding to ThemeCreateBinding, the type
 * createBinding returns.
 */
package unnamed;

import com.lanravik.launcher.setting.view.preview.ClassicPreviewView;
import com.lanravik.launcher.setting.view.preview.HoloSpherePreviewView;
import com.lanravik.launcher.setting.view.preview.MinimalListPreviewView;
import binding.ViewBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

// Launcher Studio creation step where a launcher style is picked; the preview of
// the selected style is shown above the list of style options.
public final class ThemeStyleStepFragment extends BaseSettingsPage {

    // Item view ids of the style options.
    public final int[] styleIds = {
            R.id.style_classic, R.id.ic_minimalism,
            R.id.ic_holo, R.id.style_cli,
            R.id.style_metro, R.id.style_retro,
            R.id.style_desk
    };

    /**
     * Style index, 0 to 6 after setupViews; it picks the preview in refreshPreview and decides
     * which option shows its select icon.
     */
    public int selectedStyle;
    /**
     * Select icon of the option whose setting index matches selectedStyle, or null when no option
     * matches.
     */
    public ImageView selectedIndicator;
    /**
     * Last value passed to setActionsEnabled; true while the button and the options are disabled.
     */
    public boolean actionsDisabled;
    /**
     * Height and bottom padding the action container had when setupViews ran, read before the
     * insets handler is installed.
     */
    public int actionHeight;
    public int actionPaddingBottom;

    @Override
    public final int getTitleRes() {
        return R.string.launcher_studio_create_step_choose_style;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no parent params at this point.
        View root = inflater.inflate(R.layout.theme_create_layout, null, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.bottom_action_container;
        // Each lookup first stores its id in missingId, so a failed lookup leaves that id behind
        // and the error below names the first missing view in this order.
        FrameLayout bottomActionContainer =
                (FrameLayout) ViewFinder2.findViewByIdRecursive(root, R.id.bottom_action_container);
        if (bottomActionContainer != null) {
            missingId = R.id.bottom_action_divider;
            View bottomActionDivider = ViewFinder2.findViewByIdRecursive(root, R.id.bottom_action_divider);
            if (bottomActionDivider != null) {
                // The root is cast only after the first two views are found; a root that is not a
                // ConstraintLayout throws ClassCastException.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                missingId = R.id.create_scroll;
                DnaDampedNestContainer createScroll =
                        (DnaDampedNestContainer) ViewFinder2.findViewByIdRecursive(root, R.id.create_scroll);
                if (createScroll != null) {
                    missingId = R.id.group_host;
                    LinearLayout groupHost = (LinearLayout) ViewFinder2.findViewByIdRecursive(root, R.id.group_host);
                    if (groupHost != null) {
                        missingId = R.id.ic_holo;
                        // Some views, such as the style options and the tip, are only checked for
                        // presence and are not passed to the binding.
                        if ((DnaSettingCheckableItemView) ViewFinder2.findViewByIdRecursive(root, R.id.ic_holo) != null) {
                            missingId = R.id.ic_minimalism;
                            if ((DnaSettingCheckableItemView) ViewFinder2.findViewByIdRecursive(root,
                                    R.id.ic_minimalism) != null) {
                                missingId = R.id.launcher_style_tip;
                                if ((DnaSettingDescView) ViewFinder2.findViewByIdRecursive(root,
                                        R.id.launcher_style_tip) != null) {
                                    missingId = R.id.next_button;
                                    DnaLabel nextButton = (DnaLabel) ViewFinder2.findViewByIdRecursive(root,
                                            R.id.next_button);
                                    if (nextButton != null) {
                                        missingId = R.id.preview_container;
                                        MaterialCardView previewContainer =
                                                (MaterialCardView) ViewFinder2.findViewByIdRecursive(root,
                                                        R.id.preview_container);
                                        if (previewContainer != null) {
                                            missingId = R.id.style_classic;
                                            if ((DnaSettingCheckableItemView) ViewFinder2.findViewByIdRecursive(root,
                                                    R.id.style_classic) != null) {
                                                missingId = R.id.style_cli;
                                                if ((DnaSettingCheckableItemView) ViewFinder2.findViewByIdRecursive(
                                                        root, R.id.style_cli) != null) {
                                                    missingId = R.id.style_desk;
                                                    if ((DnaSettingCheckableItemView) ViewFinder2
                                                            .findViewByIdRecursive(root, R.id.style_desk) != null) {
                                                        missingId = R.id.style_metro;
                                                        if ((DnaSettingCheckableItemView) ViewFinder2
                                                                .findViewByIdRecursive(root, R.id.style_metro) != null) {
                                                            missingId = R.id.style_retro;
                                                            if ((DnaSettingCheckableItemView) ViewFinder2
                                                                    .findViewByIdRecursive(root,
                                                                            R.id.style_retro) != null) {
                                                                // The root layout is passed twice, filling two slots
                                                                // of the binding; setupViews reads both root and
                                                                // contentRoot.
                                                                return new ThemeCreateBinding(rootLayout,
                                                                        bottomActionContainer, bottomActionDivider,
                                                                        rootLayout, createScroll, groupHost,
                                                                        nextButton, previewContainer);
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
        // Reached only when a lookup failed; getResourceName turns missingId into its resource
        // name, so when only the container was found the message names the divider.
        ErrorReporter.throwNullPointer("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setupViews() {
        int savedStyle = ((ServiceRegistry2) AppContainer.instance)
                .get(LauncherPrefs.class).getLauncherStyle();
        // Saved styles 1 to 6 are kept as they are; any other value, such as 0, 7 or -1, falls
        // back to 0.
        selectedStyle = savedStyle != 1 && savedStyle != 2 && savedStyle != 3 && savedStyle != 4
                && savedStyle != 5 && savedStyle != 6 ? 0 : savedStyle;

        int accent = ColorUtils3.accentColor(getContext());
        // The button text uses the accent's contrast color so it stays readable on the
        // accent-filled button.
        int onAccent = ColorUtils3.getContrastColor(accent);
        int backgroundColor = LauncherUtils5.getBackgroundColor(getContext());

        ((ThemeCreateBinding) binding).root.setBackgroundColor(backgroundColor);
        ((ThemeCreateBinding) binding).createScroll.setBackgroundColor(backgroundColor);
        ((ThemeCreateBinding) binding).groupHost.setBackgroundColor(backgroundColor);
        ((ThemeCreateBinding) binding).bottomActionContainer.setBackgroundColor(backgroundColor);
        ((ThemeCreateBinding) binding).bottomActionDivider.setBackgroundColor(
                getContext().getColor(R.color.settings_themes_divider));

        // The preview card's foreground is the page background at half alpha, drawn over whichever
        // preview view is added.
        int overlayColor = ProviderUtils.applyAlpha(
                LauncherUtils5.getBackgroundColor(getContext()), 0.5f);
        ((ThemeCreateBinding) binding).previewContainer.setForeground(new ColorDrawable(overlayColor));

        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(accent);
        // The 26 dp radius is converted to pixels at run time, so the rounding looks the same at
        // any screen density.
        buttonBackground.setCornerRadius(AppUtils5.dipToPx(26.0f));

        ((ThemeCreateBinding) binding).nextButton.setBackground(buttonBackground);
        ((ThemeCreateBinding) binding).nextButton.setTextColor(onAccent);
        ((ThemeCreateBinding) binding).nextButton.setContentDescription(getStringRes(
                R.string.launcher_studio_create_next));

        // Remember the action bar's original height and bottom padding.
        actionHeight = ((ThemeCreateBinding) binding).bottomActionContainer.getLayoutParams().height;
        actionPaddingBottom = ((ThemeCreateBinding) binding).bottomActionContainer.getPaddingBottom();
        View contentRoot = ((ThemeCreateBinding) binding).contentRoot;
        // Insets go to a DelegatingHandler bound to this page; the action container's height and
        // padding were read just above, before any insets are requested.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(contentRoot, new DelegatingHandler(16, this));
        // Insets are dispatched only to attached views, so a detached root asks for them again as
        // soon as it is attached.
        if (contentRoot.isAttachedToWindow()) {
            androidx.core.view.ViewCompat.requestApplyInsets(contentRoot);
        } else {
            contentRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    androidx.core.view.ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // No-op.
                }
            });
        }

        // Runs after selectedStyle is set, so the first preview shown matches the saved style.
        refreshPreview();
        // Cleared so that an indicator from an earlier setup is not kept when no option matches
        // this time.
        selectedIndicator = null;
        for (int i = 0; i < styleIds.length; i++) {
            int containerId = styleIds[i];
            DnaSettingCheckableItemView option = ((ThemeCreateBinding) binding).root.findViewById(containerId);
            // Option views that are missing from the root are skipped; only the ones found get
            // state and listeners.
            if (option != null) {
                // Selection compares selectedStyle with the option's own setting index, not with
                // its position in styleIds.
                boolean selected = selectedStyle == ((PageState) option.setting).index;
                CheckableItemHolder holder = (CheckableItemHolder) option.holder;
                // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
                // selection moves.
                holder.selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                if (selected) {
                    selectedIndicator = holder.selectIcon;
                }

                // The tag holds the option's position in styleIds; for example, style_cli gets 3.
                option.setTag(i);
                // Clicks go to a ClickCallbacks bound to this page and to the clicked option view.
                option.setOnClickListener(new ClickCallbacks(17, this, option));
            }
        }

        // The next button runs an ActionTask3 bound to this page through setClickAction.
        setClickAction(((ThemeCreateBinding) binding).nextButton, new ActionTask3(1, this));
    }

    /**
     * Passing true disables the next button, dims it to 65% alpha and disables every style option
     * found under the root; false reverses all three. The value is also kept in actionsDisabled.
     */
    public final void setActionsEnabled(boolean disabled) {
        actionsDisabled = disabled;
        ((ThemeCreateBinding) binding).nextButton.setEnabled(!disabled);
        ((ThemeCreateBinding) binding).nextButton.setAlpha(disabled ? 0.65f : 1.0f);
        for (int containerId : styleIds) {
            View option = ((ThemeCreateBinding) binding).root.findViewById(containerId);
            if (option != null) {
                option.setEnabled(!disabled);
            }
        }
    }

    public final void refreshPreview() {
        ((ThemeCreateBinding) binding).previewContainer.removeAllViews();
        View preview = null;
        if (selectedStyle == 0) {
            preview = new ClassicPreviewView(getContext());
        } else if (selectedStyle == 1) {
            preview = new MinimalListPreviewView(getContext());
        } else if (selectedStyle == 3) {
            preview = new TerminalPreviewView(getContext());
        } else if (selectedStyle == 4) {
            preview = new TextBaseCircleCloneManager(getContext());
        } else if (selectedStyle == 2) {
            preview = new HoloSpherePreviewView(getContext());
        } else if (selectedStyle == 5) {
            preview = new playRingtoneCloneManager(getContext());
        } else if (selectedStyle == 6) {
            preview = new TextBaseMotionLock(getContext());
        }

        // A selectedStyle outside 0 to 6 leaves the card empty.
        if (preview == null) {
            return;
        }
        // The preview fills the card in both directions.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        ((ThemeCreateBinding) binding).previewContainer.addView(preview, params);
    }

    @Override
    public final int getLayoutId() {
        return R.string.launcher_studio_create_setup_title;
    }
}

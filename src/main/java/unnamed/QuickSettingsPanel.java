/*
 * The constructor builds the tile grid, volume row, divider and battery row once, then calls
 * setPalette, which colors them and ends in refresh. refresh re-derives all dynamic state from the
 * model, the torch controller and the batteryLevel and charging fields. Code that changes those
 * fields or the model must call refresh afterwards for the views to follow. setUnderlay only swaps
 * what is drawn behind the shared background drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.LinkedHashMap;

/**
 * The quick-settings sheet: an 8-tile grid (two rows of four), a volume row, and a bottom row with
 * the battery status and buttons for the system quick settings and the launcher settings.
 */
public final class QuickSettingsPanel extends ScrollView {

    /**
     * This is read in refresh to work out the torch tile's state, dimming and description. It is
     * also passed to each tile's click listener.
     */
    public final FlashlightController torchState;
    public final QuickSettingsModel model;
    public final GradientDrawable background;
    public final LinearLayout content;
    public final TextView title;
    /**
     * Holds the tiles keyed by action string, in the row-major order they were built, which is
     * also the order refresh visits them.
     */
    public final LinkedHashMap<String, QuickTileView> tiles = new LinkedHashMap<>();
    public final TextView volumeLabel;
    public final FrameLayout volumeButton;
    public final FrameLayout systemButton;
    public final FrameLayout settingsButton;
    public final SeekBar volumeSeekBar;
    public final LinearLayout batteryRow;
    public final TextView batteryText;
    public final View divider;
    public final CheckProgressDrawable batteryDrawable;
    /**
     * This default is applied by the setPalette call at the end of the constructor until a caller
     * supplies another palette.
     */
    public ColorScheme palette = ColorScheme.of(0xFF087C8C, "light", false);

    /**
     * A negative value means the level is unknown: refresh then shows the unknown-battery string
     * instead of a percentage.
     */
    public int batteryLevel = -1;
    public boolean charging;
    public String key;

    public QuickSettingsPanel(Context context, QuickSettingsModel model, FlashlightController torchState, TileLauncher actions) {
        super(context);
        this.model = model;
        this.torchState = torchState;
        // The sheet starts hidden and clickable, so taps on its empty areas are taken by the sheet
        // and do not reach views behind it.
        setVisibility(GONE);
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setElevation(UiUtils.dpToPx(context, 12));
        setClipToOutline(true);
        androidx.core.view.ViewCompat.setAccessibilityPaneTitle(this, context.getString(R.string.desk_quick_title));

        // Kept as a field because setPalette recolors it and setUnderlay layers other drawables
        // under it.
        background = UiUtils.createRoundedDrawable(9, palette.surface, context);
        setBackground(background);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), 0);
        addView(content, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        title = label(15);
        title.setText(R.string.desk_quick_title);
        UiUtils.applyFontWeight(title, 600);
        title.setPadding(dp(context, 4), 0, 0, dp(context, 8));
        content.addView(title);

        // tileTitle and tileIcon are parallel to QuickSettingsModel.keys: entry i of each
        // describes the tile whose action is keys[i].
        int[] tileTitle = {
                R.string.desk_quick_wifi,
                R.string.desk_quick_data,
                R.string.desk_quick_bluetooth,
                R.string.desk_quick_airplane,
                R.string.desk_quick_torch,
                R.string.desk_quick_location,
                R.string.desk_quick_saver,
                R.string.desk_quick_cast
        };
        int[] tileIcon = {
                R.drawable.ic_desk_wifi,
                R.drawable.ic_desk_data,
                R.drawable.ic_desk_bluetooth,
                R.drawable.ic_desk_airplane,
                R.drawable.ic_desk_torch,
                R.drawable.ic_desk_location,
                R.drawable.ic_desk_saver,
                R.drawable.ic_desk_cast
        };
        // Two rows of four give indices 0 to 7. For example, row 1 and column 2 gives index 1 * 4
        // + 2 = 6, the saver tile.
        for (int row = 0; row < 2; row++) {
            LinearLayout tileRow = createRow();
            // Forcing left-to-right keeps the on-screen tile order equal to the key order even
            // under a right-to-left locale.
            tileRow.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            tileRow.setGravity(Gravity.TOP);
            for (int col = 0; col < 4; col++) {
                int index = row * 4 + col;
                String action = QuickSettingsModel.keys[index];
                QuickTileView tile = new QuickTileView(this, context, action, tileTitle[index], tileIcon[index]);
                tiles.put(action, tile);
                // Zero width with weight 1 splits the row into four equal columns whatever the
                // panel width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(dp(context, 2), 0, dp(context, 2), dp(context, 8));
                tileRow.addView(tile, params);
                tile.setOnClickListener(new InputClickListener(this, action, torchState, actions, 1));
            }
            content.addView(tileRow);
        }

        volumeLabel = label(12);
        volumeLabel.setText(R.string.desk_quick_volume);
        content.addView(volumeLabel);

        LinearLayout volumeRow = createRow();
        volumeButton = createIconButton(R.drawable.ic_desk_volume, R.string.desk_quick_mute,
                new ModelActionListener(16, model, context));
        volumeRow.addView(volumeButton, new LinearLayout.LayoutParams(
                dp(context, 48), dp(context, 48)));

        volumeSeekBar = new SeekBar(context);
        volumeSeekBar.setContentDescription(context.getString(R.string.desk_quick_volume));
        volumeSeekBar.setMinimumHeight(dp(context, 48));
        // Zero width with weight 1 lets the seek bar take all the row width left after the 48dp
        // mute button.
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0, dp(context, 48), 1);
        volumeRow.addView(volumeSeekBar, seekParams);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(model, context));
        content.addView(volumeRow);

        // A thin rule between the volume row and the battery row below it.
        divider = new View(context);
        divider.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        content.addView(divider, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 1))));

        LinearLayout bottomRow = createRow();
        batteryRow = createRow();
        batteryRow.setFocusable(true);
        batteryRow.setBackground(UiUtils.createStateDrawable(6, Color.TRANSPARENT, context));
        batteryRow.setMinimumHeight(dp(context, 48));
        // The battery row and the two bottom buttons share QuickActionListener and differ only in
        // the kind passed: 0 here, 1 for the system button and 2 for settings.
        batteryRow.setOnClickListener(new QuickActionListener(actions, 0));
        batteryDrawable = new CheckProgressDrawable(dp(context, 1));
        ImageView batteryIcon = new ImageView(context);
        batteryIcon.setImageDrawable(batteryDrawable);
        batteryIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        batteryRow.addView(batteryIcon, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        batteryText = label(11.5f);
        batteryText.setSingleLine(true);
        batteryText.setEllipsize(TextUtils.TruncateAt.END);
        batteryText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        batteryText.setPadding(dp(context, 5), 0, 0, 0);
        batteryRow.addView(batteryText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomRow.addView(batteryRow, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        systemButton = createIconButton(R.drawable.ic_desk_quick, R.string.desk_quick_system,
                new QuickActionListener(actions, 1));
        settingsButton = createIconButton(R.drawable.ic_setting_icon, R.string.desk_start_settings,
                new QuickActionListener(actions, 2));
        bottomRow.addView(systemButton, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        bottomRow.addView(settingsButton, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        content.addView(bottomRow);

        // This comes last because setPalette touches every view built above and then calls
        // refresh, which reads the tiles, seek bar and battery views.
        setPalette(palette);
    }

    public final LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * snapDirection is used as the icon's drawable resource and animScale as the string resource
     * for the content description.
     */
    public final FrameLayout createIconButton(int snapDirection, int animScale, View.OnClickListener click) {
        FrameLayout button = new FrameLayout(getContext());
        button.setContentDescription(getContext().getString(animScale));
        button.setBackground(UiUtils.createStateDrawable(6, Color.TRANSPARENT, getContext()));
        button.setFocusable(true);
        button.setOnClickListener(click);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(snapDirection);
        icon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The icon is the button's only child, so setPalette and refresh reach it through
        // getChildAt(0).
        button.addView(icon, new LayoutParams(
                dp(getContext(), 20), dp(getContext(), 20), Gravity.CENTER));
        return button;
    }

    /**
     * Sizes are in scaled pixels, so the user's font-size setting affects them.
     */
    public final TextView label(float textSize) {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        UiUtils.applyFontWeight(label, 400);
        return label;
    }

    /** Applies the tonal palette and refreshes every tile and row. */
    public void setPalette(ColorScheme palette) {
        // Stored first because refresh, called at the end, reads colors from this.palette.
        this.palette = palette;
        background.setColor(palette.surface);
        background.setStroke(Math.max(1, dp(getContext(), 1)), palette.outline);

        title.setTextColor(palette.scrimColor);
        volumeLabel.setTextColor(palette.iconColor);
        batteryText.setTextColor(palette.iconColor);
        batteryDrawable.applyColor(palette.scrimColor);

        divider.setBackgroundColor(palette.dimTint);

        volumeSeekBar.setProgressTintList(ColorStateList.valueOf(palette.seedColor));
        volumeSeekBar.setThumbTintList(ColorStateList.valueOf(palette.seedColor));

        // Only the icon inside each button is tinted; the button's state background is left as
        // created.
        for (FrameLayout button : new FrameLayout[]{volumeButton, systemButton, settingsButton}) {
            ((ImageView) button.getChildAt(0)).setImageTintList(ColorStateList.valueOf(palette.scrimColor));
        }

        // Re-running refresh is what recolors the tiles, since each tile's colors depend on both
        // the palette and its toggle state.
        refresh();
    }

    /**
     * Rebuilds every tile, the volume row, the mute button and the battery row from the current torch,
     * toggle, volume, battery and charging state.
     */
    public final void refresh() {
        for (QuickTileView tile : tiles.values()) {
            GradientDrawable stateDrawable = tile.background;
            String action = tile.key;
            boolean torch = "torch".equals(action);
            ToggleState state;
            // Torch state comes from the controller rather than the model: not available gives
            // UNKNOWN, a pending request counts as ON, and anything else counts as OFF.
            if (torch) {
                if (!torchState.available) {
                    state = ToggleState.UNKNOWN;
                } else if (torchState.pending) {
                    state = ToggleState.ON;
                } else {
                    state = ToggleState.OFF;
                }
            } else {
                state = ToggleState.UNKNOWN;
                // Every other tile searches the eight model keys for its action and takes the
                // matching entry in model.states. A key with no match stays UNKNOWN.
                for (int i = 0; i < 8; i++) {
                    if (QuickSettingsModel.keys[i].equals(action)) {
                        state = model.states[i];
                        break;
                    }
                }
            }
            // ON uses the seed color with a white icon and label. UNKNOWN uses the divider fill
            // with icon-colored content. OFF uses the hover fill with scrim-colored content.
            boolean on = state == ToggleState.ON;
            int surface;
            if (on) {
                surface = palette.seedColor;
            } else if (state == ToggleState.UNKNOWN) {
                surface = palette.divider;
            } else {
                surface = palette.hover;
            }
            int border;
            if (on) {
                border = Color.WHITE;
            } else if (state == ToggleState.UNKNOWN) {
                border = palette.iconColor;
            } else {
                border = palette.scrimColor;
            }

            stateDrawable.setColor(surface);
            stateDrawable.setStroke(Math.max(1, dp(tile.getContext(), 1)), palette.outline);
            tile.icon.setImageTintList(ColorStateList.valueOf(border));
            tile.label.setTextColor(border);

            // Only the torch tile is dimmed, to 45% opacity, and only when the controller reports
            // the torch disabled.
            tile.setAlpha(torch && !torchState.torchEnabled ? 0.45f : 1.0f);

            int stateString;
            if (state == ToggleState.ON) {
                stateString = R.string.desk_quick_on;
            } else if (state == ToggleState.OFF) {
                stateString = R.string.desk_quick_off;
            } else {
                stateString = R.string.desk_quick_unknown;
            }

            // The spoken description is the tile title and its state, joined by a comma. Non-torch
            // tiles add the open-settings phrase, and a disabled torch adds the unavailable
            // phrase.
            String status = tile.getContext().getString(tile.titleRes) + ", "
                    + tile.getContext().getString(stateString);
            if (!torch) {
                status = AppUtils2.concat(status, ", ")
                        .append(tile.getContext().getString(R.string.desk_quick_open_settings))
                        .toString();
            } else if (!torchState.torchEnabled) {
                status = AppUtils2.concat(status, ", ")
                        .append(tile.getContext().getString(R.string.desk_quick_unavailable))
                        .toString();
            }
            tile.setContentDescription(status);
        }

        QuickSettingsModel.Volume volume = model.volume;
        // The maximum is clamped to at least 1 and the progress to at least 0, so an empty or
        // negative model volume still gives a valid seek bar.
        volumeSeekBar.setMax(Math.max(1, volume.max));
        volumeSeekBar.setProgress(Math.max(0, volume.progress));
        // When volume is unavailable, both the seek bar and the mute button are disabled, and the
        // button is also faded to 45%.
        volumeSeekBar.setEnabled(model.isVolumeAvailable());
        volumeSeekBar.setContentDescription(getContext().getString(
                model.isVolumeAvailable() ? R.string.desk_quick_volume : R.string.desk_quick_volume_unavailable));
        String muteDescription = getContext().getString(
                model.isMuted() ? R.string.desk_quick_unmute : R.string.desk_quick_mute);
        volumeButton.setContentDescription(muteDescription);
        ((ImageView) volumeButton.getChildAt(0)).setImageResource(
                model.isMuted() ? R.drawable.ic_desk_mute : R.drawable.ic_desk_volume);
        volumeButton.setEnabled(model.isVolumeAvailable());
        volumeButton.setAlpha(model.isVolumeAvailable() ? 1f : 0.45f);

        String batteryString;
        // For example, a batteryLevel of -1 shows the unknown string, while 80 is formatted
        // through the percent resource.
        if (batteryLevel < 0) {
            batteryString = getContext().getString(R.string.desk_battery_unknown);
        } else {
            batteryString = getContext().getString(R.string.desk_battery_percent, batteryLevel);
        }
        String chargingString = getContext().getString(charging
                ? R.string.desk_quick_charging
                : R.string.desk_quick_not_charging);
        // The visible text adds the charging phrase only while charging. The content description
        // always names the charging state and the open-settings action.
        String batteryText = charging
                ? getContext().getString(R.string.desk_quick_battery_line, batteryString, chargingString)
                : batteryString;
        this.batteryText.setText(batteryText);
        String batteryDescription = batteryString + ", " + chargingString
                + ", " + getContext().getString(R.string.desk_quick_open_settings);
        batteryRow.setContentDescription(batteryDescription);
        // The raw level, including -1 when unknown, is passed to the drawable. Each change is
        // followed by an invalidateSelf so the icon redraws.
        batteryDrawable.progress = batteryLevel;
        batteryDrawable.invalidateSelf();
        batteryDrawable.checked = charging;
        batteryDrawable.invalidateSelf();
    }

    /**
     * Converts density-independent pixels to pixels through UiUtils.
     */
    private static int dp(Context context, int value) {
        return UiUtils.dpToPx(context, value);
    }

    /** Draws the given drawable beneath the sheet's tonal fill, or the fill alone when it is null. */
    public void setUnderlay(Drawable underlay) {
        // The underlay comes first in the layer list, so the sheet's own fill and stroke are drawn
        // over it.
        setBackground(underlay == null
                ? background
                : new LayerDrawable(new Drawable[]{underlay, background}));
    }
}

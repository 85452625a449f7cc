package unnamed;

import static unnamed.UiUtils.dpToPx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The start panel's 60dp sidebar: the profile avatar and name (opening the profile page), the
 * start, apps and create buttons (SidebarItems) that switch the panel's page, and the files button.
 */
public final class StartSidebar extends LinearLayout {
    public static final int[] ICONS = {R.drawable.ic_home_outline, R.drawable.ic_grid_view, R.drawable.ic_add};
    public static final int[] LABELS = {R.string.desk_start_button, R.string.desk_start_apps, R.string.desk_start_create};

    public final AvatarView avatarView;
    public final TextView nameView;
    public final LinearLayout[] buttons = new LinearLayout[SidebarItems.CODES.length];
    public final LinearLayout filesButton;
    public ColorScheme palette;
    public int selectedCode = 1;

    public StartSidebar(Context ctx, DeskView desk) {
        super(ctx);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, dpToPx(ctx, 12), 0, dpToPx(ctx, 12));

        avatarView = new AvatarView(ctx);
        avatarView.setContentDescription(ctx.getString(R.string.desk_profile_title));
        avatarView.setOnClickListener(new ToolbarActionListener(desk, 14));
        addView(avatarView, new LayoutParams(dpToPx(ctx, 38), dpToPx(ctx, 38)));
        nameView = new TextView(ctx);
        nameView.setTextSize(9.5f);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setOnClickListener(new ToolbarActionListener(desk, 15));
        LayoutParams nameLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameLp.bottomMargin = dpToPx(ctx, 12);
        addView(nameView, nameLp);

        for (int i = 0; i < buttons.length; i++) {
            int code = SidebarItems.CODES[i];
            // A page button switches the open panel to its page through the state machine.
            buttons[i] = createButton(ctx, ICONS[i], LABELS[i],
                    v -> desk.refreshState(desk.state.trySetCode(code)));
        }
        filesButton = createButton(ctx, R.drawable.ic_folder, R.string.desk_start_files, new ToolbarActionListener(desk, 18));
    }

    public final LinearLayout createButton(Context ctx, int icon, int label, View.OnClickListener click) {
        LinearLayout button = new LinearLayout(ctx);
        button.setOrientation(VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setBackground(UiUtils.createStateDrawable(8, 0, ctx));
        button.setOnClickListener(click);
        ImageView glyph = new ImageView(ctx);
        glyph.setImageResource(icon);
        button.addView(glyph, new LayoutParams(dpToPx(ctx, 20), dpToPx(ctx, 20)));
        TextView text = new TextView(ctx);
        text.setText(label);
        text.setTextSize(9.5f);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        button.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(dpToPx(ctx, 50), dpToPx(ctx, 53));
        lp.bottomMargin = dpToPx(ctx, 6);
        addView(button, lp);
        return button;
    }

    public final void setFilesAvailable(boolean available) {
        filesButton.setVisibility(available ? VISIBLE : GONE);
    }

    public final void setProfileName(String name) {
        nameView.setText(name);
    }

    /** Highlights the button of the page code; a code of no button leaves none highlighted. */
    public final void selectItem(int code) {
        selectedCode = code;
        applyColors();
    }

    public final void setPalette(ColorScheme p) {
        palette = p;
        applyColors();
    }

    // As the home preview draws it: the selected button on the selected tint in the accent text
    // colour, the others in the secondary colour (StartView's textPrimary and iconColor).
    public final void applyColors() {
        ColorScheme p = palette;
        if (p == null) {
            return;
        }
        nameView.setTextColor(p.iconColor);
        for (int i = 0; i < buttons.length; i++) {
            boolean selected = SidebarItems.CODES[i] == selectedCode;
            GradientDrawable selectedBackground = null;
            if (selected) {
                selectedBackground = new GradientDrawable();
                selectedBackground.setCornerRadius(dpToPx(getContext(), 8));
                selectedBackground.setColor(p.selectedTint);
            }
            buttons[i].setBackground(selected ? selectedBackground : UiUtils.createStateDrawable(8, 0, getContext()));
            tint(buttons[i], selected ? p.textPrimary : p.iconColor);
        }
        tint(filesButton, p.iconColor);
    }

    public static void tint(LinearLayout button, int color) {
        ((ImageView) button.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
        ((TextView) button.getChildAt(1)).setTextColor(color);
    }
}

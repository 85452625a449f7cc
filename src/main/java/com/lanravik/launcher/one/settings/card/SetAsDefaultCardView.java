/*
 * Builds a themed card from set_as_default_card_layout. initViews inflates the layout and checks
 * the required children in a fixed order. Only when all are found does it store the icon and its
 * container in a TaggedHolder5 binding, set a click listener, colour the card and hide it.
 * applyColors takes the stroke, icon circle and icon tint from the theme colour and reads binding,
 * so it needs initViews to have succeeded. A missing child is reported through ErrorReporter.fail
 * with that view's resource name.
 */
package com.lanravik.launcher.one.settings.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.google.android.material.card.MaterialCardView;

import unnamed.ColorUtils;
import unnamed.ErrorReporter;
import unnamed.ImageTintHelper;
import unnamed.ImageUtils;
import unnamed.PermissionEventClickListener;
import unnamed.TaggedHolder5;
import unnamed.ThemeUtils2;
import unnamed.AndroidCompatUtils;

public class SetAsDefaultCardView extends MaterialCardView {

    public int error;
    /**
     * Holds this card with the icon as second and the icon container as third; applyColors reads
     * both.
     */
    public TaggedHolder5 binding;
    /** The result id this card waits for, and the second view shown or hidden with it. */
    public int expectedId;
    public unnamed.VisibilityHolder secondary;

    public SetAsDefaultCardView(Context context) {
        super(context);
        initViews();
    }

    public SetAsDefaultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SetAsDefaultCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext())
                .inflate(
                        R.layout.set_as_default_card_layout,
                        this
                );

        // Every required child must be present; otherwise report the first missing id.
        int missingId = R.id.default_launcher_arrow;
        // missingId advances just before each lookup, so a null result already names that view: if
        // the icon container is missing, the report names default_launcher_icon_container.
        ImageView arrow = (ImageView) ThemeUtils2.findViewInChildren(this, R.id.default_launcher_arrow);
        if (arrow != null) {
            missingId = R.id.default_launcher_icon;
            DnaIcon icon = (DnaIcon) ThemeUtils2.findViewInChildren(this, R.id.default_launcher_icon);
            if (icon != null) {
                missingId = R.id.default_launcher_icon_container;
                FrameLayout iconContainer = (FrameLayout) ThemeUtils2.findViewInChildren(this, R.id.default_launcher_icon_container);
                if (iconContainer != null) {
                    missingId = R.id.default_launcher_text_column;
                    LinearLayout textColumn = (LinearLayout) ThemeUtils2.findViewInChildren(this, R.id.default_launcher_text_column);
                    if (textColumn != null) {
                        missingId = R.id.default_launcher_title;
                        DnaLabel title = (DnaLabel) ThemeUtils2.findViewInChildren(this, R.id.default_launcher_title);
                        if (title != null) {
                            // Only the icon and its container are kept; the arrow, text column and
                            // title are only checked to exist.
                            binding = new TaggedHolder5(
                                    this,
                                    icon,
                                    iconContainer,
                                    7
                            );

                            setOnClickListener(new PermissionEventClickListener(1));

                            applyColors();
                            // The card starts GONE and takes no layout space.
                            setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, naming the first missing view.
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final void applyColors() {
        // The theme colour is read once and reused for the stroke, circle and icon tint.
        int theme = ImageUtils.getThemeColor(getContext());

        setCardBackgroundColor(
                AndroidCompatUtils.getScrimColor(getContext())
        );
        // The stroke and the icon circle both reuse the theme colour at low alpha values, 22 and
        // 28.
        setStrokeColor(
                ColorUtils.withAlpha(theme, 22)
        );
        setStrokeWidth(
                getResources().getDimensionPixelSize(
                        R.dimen.settings_main_group_card_stroke
                )
        );

        // An oval filled with the faded theme colour sits behind the icon as its background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(
                ColorUtils.withAlpha(theme, 28)
        );
        ((FrameLayout) binding.third).setBackground(drawable);

        ((DnaIcon) binding.second).setImageTintMode(PorterDuff.Mode.SRC_ATOP);

        ImageTintHelper.setTintList(
                (DnaIcon) binding.second,
                ColorStateList.valueOf(theme)
        );
    }
}

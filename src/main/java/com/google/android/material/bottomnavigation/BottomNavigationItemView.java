/*
 * Renders one menu item as an icon above two labels that hold the same text: a small one shown
 * when unchecked and a large one shown when checked. initialize copies a MenuItemImpl's state into
 * the view. setChecked then places the icon and scales or hides the labels according to the label
 * visibility mode and the shifting flag. The scale factors come from y, which is rerun whenever
 * either label's text appearance changes. A BadgeDrawable can be attached to the icon through
 * setBadge, kept in place by the icon's layout listener, and removed through Gz.
 */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

public class BottomNavigationItemView extends FrameLayout implements MenuView.ItemView {

    /**
     * Holds -1 until setItemPosition assigns a position; within this class only getItemPosition
     * reads it.
     */
    private int bhi = -1;

    /**
     * Single-entry state set that onCreateDrawableState merges in when the bound item is both
     * checkable and checked.
     */
    private static final int[] rN = {android.R.attr.state_checked};

    /**
     * Base top margin of the icon in pixels, read once from a dimension resource. setChecked
     * sometimes adds bhc to it.
     */
    private final int bcb;
    private ImageView icon;
    private final TextView bhg;
    private final TextView bhh;
    /**
     * Tint kept so that icons passed to setIcon later get the same tint list.
     */
    private ColorStateList bhk;
    private MenuItemImpl bhj;
    private BadgeDrawable bhn;

    /**
     * The drawable last passed to setIcon, used only for the identity check that skips repeat
     * calls. bhm is the wrapped, mutated copy that is actually shown and tinted.
     */
    private Drawable bhl;
    private Drawable bhm;
    /**
     * Derived by y from the two labels' text sizes and used only by setChecked.
     */
    private float bhc;
    private float bhd;
    private float bhe;

    /**
     * Shifting flag; only the label visibility mode -1 consults it.
     */
    private boolean bhf;
    /**
     * Starts at 0, so until setLabelVisibilityMode is called setChecked uses its case 0 layout.
     */
    private int labelVisibilityMode;

    public BottomNavigationItemView(Context context) {
        this(context, null);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationItemView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation attaches the item layout to this view, so it must come before the findViewById
        // calls below.
        inflater.inflate(R.layout.design_bottom_navigation_item, this, true);
        setBackgroundResource(R.drawable.design_bottom_navigation_item_background);
        bcb = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        icon = findViewById(R.id.icon);
        bhg = findViewById(R.id.smallLabel);
        bhh = findViewById(R.id.largeLabel);
        ViewCompat.setImportantForAccessibility(bhg, 2);
        ViewCompat.setImportantForAccessibility(bhh, 2);
        setFocusable(true);
        // Computes the scale factors from the inflated text sizes, so they exist before the first
        // setChecked call.
        y(bhg.getTextSize(), bhh.getTextSize());
        if (icon != null) {
            // Repositions the badge after every layout pass of a visible icon. dp returns at once
            // when no badge is set, so the listener is harmless without one.
            icon.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (icon.getVisibility() == VISIBLE) {
                                dp(icon);
                            }
                        }
                    });
        }
        ViewCompat.setAccessibilityDelegate(this, (androidx.core.view.AccessibilityDelegateCompat) null);
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        // Stored first because setCheckable, via refreshDrawableState, and setTitle both read bhj.
        this.bhj = itemData;

        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
        setEnabled(itemData.isEnabled());
        setIcon(itemData.getIcon());
        setTitle(itemData.getTitle());
        setId(itemData.getItemId());

        // Only a non-empty description overrides the title that setTitle already set as the
        // content description.
        if (!TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(itemData.getContentDescription());
        }
        CharSequence tooltipText =
                !TextUtils.isEmpty(itemData.getTooltipText())
                        ? itemData.getTooltipText()
                        : itemData.getTitle();
        TooltipCompat.setTooltipText(this, tooltipText);
        // Items that are not visible become GONE, so they take no space in the parent.
        setVisibility(itemData.isVisible() ? VISIBLE : GONE);
    }

    public void setItemPosition(int position) {
        bhi = position;
    }

    public int getItemPosition() {
        return bhi;
    }

    /**
     * The layout is reapplied only when the flag actually changes and an item is bound. Otherwise
     * it takes effect at the next setChecked call.
     */
    public void setShifting(boolean shifting) {
        if (this.bhf != shifting) {
            this.bhf = shifting;
            final MenuItemImpl itemData = this.bhj;
            if (itemData != null) {
                setChecked(itemData.isChecked());
            }
        }
    }

    /**
     * Same pattern as setShifting: setChecked reruns only on a real change with an item bound.
     */
    public void setLabelVisibilityMode(int mode) {
        if (labelVisibilityMode != mode) {
            labelVisibilityMode = mode;
            final MenuItemImpl itemData = this.bhj;
            if (itemData != null) {
                setChecked(itemData.isChecked());
            }
        }
    }

    @Override
    public MenuItemImpl getItemData() {
        return bhj;
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    @Override
    public boolean showsIcon() {
        return true;
    }

    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey) {
    }

    /**
     * Both labels get the same text, so checking or unchecking changes only their scale and
     * visibility.
     */
    public void setTitle(CharSequence title) {
        bhg.setText(title);
        bhh.setText(title);

        // The title becomes the content description when no item is bound or the item has none of
        // its own.
        if (bhj == null || TextUtils.isEmpty(bhj.getContentDescription())) {
            setContentDescription(title);
        }

        CharSequence tooltipText;
        if (bhj != null && !TextUtils.isEmpty(bhj.getTooltipText())) {
            tooltipText = bhj.getTooltipText();
        } else {
            tooltipText = title;
        }
        TooltipCompat.setTooltipText(this, tooltipText);
    }

    public void setCheckable(boolean checkable) {
        refreshDrawableState();
    }

    /**
     * Pivots sit at each label's horizontal centre and baseline, so scaling keeps the text centred
     * on its baseline.
     */
    public void setChecked(boolean checked) {
        bhh.setPivotX(bhh.getWidth() / 2);
        bhh.setPivotY(bhh.getBaseline());
        bhg.setPivotX(bhg.getWidth() / 2);
        bhg.setPivotY(bhg.getBaseline());
        switch (labelVisibilityMode) {
            // Mode -1 behaves like case 0 when shifting and like case 1 otherwise.
            case -1:
                if (bhf) {
                    if (checked) {
                        k(icon, bcb, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        a(bhh, 1.0f, 1.0f, VISIBLE);
                    } else {
                        // Unchecked while shifting: the icon is centred with no label, and the
                        // large label is parked at half scale.
                        k(icon, bcb, Gravity.CENTER);
                        a(bhh, 0.5f, 0.5f, INVISIBLE);
                    }
                    bhg.setVisibility(INVISIBLE);
                } else {
                    if (checked) {
                        // Example: with bcb 8, small text 12px and large 14px, bhc is -2, so the
                        // margin is 6 and the icon rises to make room for the larger label.
                        k(icon, (int) (bcb + bhc),
                                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        a(bhh, 1.0f, 1.0f, VISIBLE);
                        // The small label is hidden at bhd, the large-to-small ratio, so at that
                        // moment it matches the large label's size.
                        a(
                                bhg, bhd, bhd, INVISIBLE);
                    } else {
                        k(icon, bcb, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        // The large label is hidden at bhe, the small-to-large ratio, which
                        // matches the small label's size.
                        a(bhh, bhe, bhe, INVISIBLE);
                        a(bhg, 1f, 1f, VISIBLE);
                    }
                }
                break;
            case 0:
                if (checked) {
                    k(icon, bcb, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    a(bhh, 1.0f, 1.0f, VISIBLE);
                } else {
                    k(icon, bcb, Gravity.CENTER);
                    a(bhh, 0.5f, 0.5f, INVISIBLE);
                }
                bhg.setVisibility(INVISIBLE);
                break;
            case 1:
                if (checked) {
                    k(icon, (int) (bcb + bhc),
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    a(bhh, 1.0f, 1.0f, VISIBLE);
                    a(bhg, bhd, bhd, INVISIBLE);
                } else {
                    k(icon, bcb, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    a(bhh, bhe, bhe, INVISIBLE);
                    a(bhg, 1f, 1f, VISIBLE);
                }
                break;
            case 2:
                // Both labels are removed from layout, leaving only the centred icon.
                k(icon, bcb, Gravity.CENTER);
                bhh.setVisibility(GONE);
                bhg.setVisibility(GONE);
                break;
            // Any other mode leaves the layout untouched, but the drawable state and selection are
            // still updated below.
            default:
        }
        // Rebuilds the drawable state so that onCreateDrawableState can add or drop the checked
        // state.
        refreshDrawableState();
        setSelected(checked);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // A visible badge adds its own description after the item's. For example, title "Inbox"
        // and badge "3 new" give "Inbox, 3 new". This branch reads bhj, so it relies on initialize
        // having run.
        if (bhn != null && bhn.isVisible()) {
            CharSequence title = bhj.getTitle();
            CharSequence contentDescription = bhj.getContentDescription();
            if (TextUtils.isEmpty(contentDescription)) {
                contentDescription = title;
            }
            info.setContentDescription(contentDescription + ", " + bhn.getContentDescription());
        }
    }

    /**
     * Edits the view's existing FrameLayout params in place and sets them back to request a new
     * layout. Params of any other type throw a ClassCastException.
     */
    private void k(View dst, int size, int gravity) {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dst.getLayoutParams();
        params.topMargin = size;
        params.gravity = gravity;
        dst.setLayoutParams(params);
    }

    private void a(View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bhg.setEnabled(enabled);
        bhh.setEnabled(enabled);
        icon.setEnabled(enabled);

        // Enabled items get a system pointer icon; disabled ones have it cleared to null.
        if (enabled) {
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), 1002));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks super for one extra slot so that mergeDrawableStates has room for the single rN
        // entry.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (bhj != null && bhj.isCheckable() && bhj.isChecked()) {
            mergeDrawableStates(drawableState, rN);
        }
        return drawableState;
    }

    public void setIcon(Drawable iconDrawable) {
        // Compares against the caller's drawable in bhl rather than the copy in bhm, so passing
        // the same instance again does nothing.
        if (iconDrawable == this.bhl) {
            return;
        }
        this.bhl = iconDrawable;
        if (iconDrawable != null) {
            // A fresh drawable from the constant state is mutated and tinted, so the caller's
            // drawable and any others sharing that state stay unchanged. Without a constant state,
            // the original itself is wrapped.
            Drawable.ConstantState state = iconDrawable.getConstantState();
            iconDrawable = state != null ? state.newDrawable() : iconDrawable;
            iconDrawable = DrawableCompat.wrap(iconDrawable).mutate();
            bhm = iconDrawable;
            if (bhk != null) {
                DrawableCompat.setTintList(bhm, bhk);
            }
        }
        icon.setImageDrawable(iconDrawable);
    }

    public void setIconTintList(ColorStateList tintList) {
        bhk = tintList;
        // Applies at once only when an item is bound and an icon copy exists. Otherwise the tint
        // is just stored for the next setIcon call.
        if (bhj != null && bhm != null) {
            DrawableCompat.setTintList(bhm, bhk);
            bhm.invalidateSelf();
        }
    }

    /**
     * Sets both width and height, so the icon is always square.
     */
    public void setIconSize(int iconSize) {
        LayoutParams iconParams = (LayoutParams) icon.getLayoutParams();
        iconParams.width = iconSize;
        iconParams.height = iconSize;
        icon.setLayoutParams(iconParams);
    }

    public void setTextAppearanceInactive(int inactiveTextAppearance) {
        TextViewCompat.setTextAppearance(bhg, inactiveTextAppearance);
        // A new text appearance can change the text size, so the ratios are recomputed. The new
        // values show at the next setChecked call.
        y(bhg.getTextSize(), bhh.getTextSize());
    }

    public void setTextAppearanceActive(int activeTextAppearance) {
        TextViewCompat.setTextAppearance(bhh, activeTextAppearance);
        y(bhg.getTextSize(), bhh.getTextSize());
    }

    public void setTextColor(ColorStateList color) {
        // A null color is ignored, and the labels keep their current color.
        if (color != null) {
            bhg.setTextColor(color);
            bhh.setTextColor(color);
        }
    }

    // size difference and scale factors for switching between the small and the large label
    private void y(float smallLabelSize, float largeLabelSize) {
        // Example: small 12px and large 14px give bhc -2, bhd 14/12 ≈ 1.167 and bhe 12/14 ≈ 0.857.
        // The math is float, so a zero size yields infinity or NaN rather than an exception.
        bhc = smallLabelSize - largeLabelSize;
        bhd = (largeLabelSize * 1f) / smallLabelSize;
        bhe = (smallLabelSize * 1f) / largeLabelSize;
    }

    public void setItemBackground(int background) {
        // Resource id 0 means no background at all.
        Drawable backgroundDrawable =
                background == 0 ? null : ContextCompat.getDrawable(getContext(), background);
        setItemBackground(backgroundDrawable);
    }

    public void setItemBackground(Drawable background) {
        if (background != null && background.getConstantState() != null) {
            // A mutated copy keeps this view's state changes from reaching other views that share
            // the same drawable. A drawable without a constant state is used as it is.
            background = background.getConstantState().newDrawable().mutate();
        }
        ViewCompat.setBackground(this, background);
    }

    /**
     * Stores the badge and attaches it to the icon when the icon exists.
     */
    void setBadge(BadgeDrawable badge) {
        this.bhn = badge;
        if (icon != null) {
            dq(icon);
        }
    }

    BadgeDrawable getBadge() {
        return bhn;
    }

    /**
     * Detaches the current badge from the icon and clears bhn. It does nothing when no badge is
     * set.
     */
    void Gz() {
        dr(icon);
    }

    private boolean GA() {
        return bhn != null;
    }

    private void dp(View view) {
        if (!GA()) {
            return;
        }
        // Recomputes the badge bounds against the icon after a layout change.
        BadgeUtils.setBadgeDrawableBounds(bhn, view, ds(view));
    }

    private void dq(View view) {
        if (!GA()) {
            return;
        }
        if (view != null) {
            // Turns clipping off so that a badge drawn beyond the icon's bounds stays visible. dr
            // turns it back on.
            setClipChildren(false);
            setClipToPadding(false);
            BadgeUtils.attachBadgeDrawable(bhn, view, ds(view));
        }
    }

    private void dr(View view) {
        if (!GA()) {
            return;
        }
        if (view != null) {
            setClipChildren(true);
            setClipToPadding(true);
            BadgeUtils.detachBadgeDrawable(bhn, view);
        }
        bhn = null;
    }

    private FrameLayout ds(View view) {
        // Returns the icon's parent only when the view is the icon and BadgeUtils.USE_COMPAT_PARENT is set;
        // otherwise null.
        return view == icon && BadgeUtils.USE_COMPAT_PARENT ? (FrameLayout) icon.getParent() : null;
    }
}

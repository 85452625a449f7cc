/*
 * A vertical popup menu built from a list of MenuItem entries, where each null entry stands for a
 * divider. computePosition picks a placement code from 0 to 8 based on the screen space around an
 * anchor rect. setupView, reached through prepare or refresh, inflates the rows in forward or
 * reverse order for that code; showAt then places the view beside the item and show fades it in.
 * So the menus and the position must be set before prepare, and the position before showAt.
 * Tapping a row runs its action and then dismiss, which calls the dismiss listener or else closes
 * an enclosing MenuPopWindow.
 */
package com.lanravik.launcher.base.ui;

import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.layout.GridLayoutManager2;
import com.lanravik.launcher.home.layout.model.CellPosition;
import callback.ActionCallback;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.ui.MenuPopWindow;

import java.util.ArrayList;
import java.util.List;

import screen.ScreenMetrics;
import util.DensityUtils;

/**
 * 菜单项View
 */
public class MenusView extends LinearLayout {
    /**
     * Read once from the app's resources when the class loads; measureWidth reads the same
     * dimension but caps it at half the screen.
     */
    public static final int menuWidth = App.o().getResources().getDimensionPixelSize(R.dimen.snapshot_menu_width);
    /**
     * Placement code. Codes 0, 1, 5 and 7 open above the item, and 0, 2, 6 and 7 align to its left
     * edge. computePosition picks 8 when the menu fits beside none of the anchor's edges.
     */
    public int position = 0;
    public List menus = new ArrayList();
    /** Dismissed: the menu is on its way out. */
    public boolean closed;
    public boolean animating;
    public ActionCallback dismissListener;

    public MenusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void addMenu(MenuItem menu) {
        this.menus.add(menu);
    }

    public void addMenus(List menu) {
        this.menus.addAll(menu);
    }

    /**
     * 根据菜单距离顶点的四边距离计算出菜单的出现方向
     */
    public void computePosition(RectF offset) {
        float leftFrom = offset.left;
        float rightFrom = ScreenMetrics.getInstance().getWidth() - offset.right;
        float topFrom = offset.top;
        float bottomFrom = ScreenMetrics.getInstance().getHeight() - offset.bottom;
        if (leftFrom < measureWidth() && rightFrom < measureWidth() &&
                topFrom < measureHeight() && bottomFrom < measureHeight()) {
            position = 8;
        } else if (Math.max(leftFrom, rightFrom) < Math.max(topFrom, bottomFrom)) {
            if (bottomFrom < topFrom) {
                if (leftFrom < rightFrom) {
                    position = 0;
                } else {
                    position = 1;
                }
            } else {
                if (leftFrom < rightFrom) {
                    position = 2;
                } else {
                    position = 3;
                }
            }
        } else {
            if (leftFrom < rightFrom) {
                if (bottomFrom < topFrom) {
                    position = 7;
                } else {
                    position = 6;
                }
            } else {
                if (bottomFrom < topFrom) {
                    position = 5;
                } else {
                    position = 4;
                }
            }
        }
    }

    /**
     * Adds one row height per item and one divider height per null entry; an empty list gives 0.
     */
    public int measureHeight() {
        int menuHeight = getResources().getDimensionPixelSize(R.dimen.snapshot_menu_height);
        int allMenusHeight = 0;
        for (Object menu : menus) {
            if (menu == null) {
                allMenusHeight = allMenusHeight + getResources().getDimensionPixelSize(R.dimen.snapshot_menu_divider_height);
            } else {
                allMenusHeight = allMenusHeight + menuHeight;
            }
        }
        return allMenusHeight;
    }

    public int measureWidth() {
        return Math.min(DensityUtils.getDimen(R.dimen.snapshot_menu_width), ScreenMetrics.getInstance().getWidth() / 2);
    }

    public void dismiss() {
        // Set first, so isClosed reports true even when neither a listener nor a MenuPopWindow is
        // found. A set listener takes the place of the popup dismissal.
        closed = true;
        if (dismissListener != null) {
            dismissListener.onAction();
        } else if (getParent() != null && getParent().getParent() != null) {
            final ViewParent parent = getParent().getParent();
            if (parent instanceof MenuPopWindow) {
                ((MenuPopWindow) parent).dismiss();
            }
        }
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setId(R.id.menu);
        // Children are clipped to a rounded rect over the drawing bounds, using the radius
        // dimension.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                final Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(rect, DensityUtils.getDimen(R.dimen.radius));
            }
        });
    }

    public boolean isClosed() {
        return closed;
    }

    /** The gap between the menu and the item it is for. */
    public int itemOffset;

    /**
     * The menu is for the item at this slot of a box-home page: it opens to where the slot's cell
     * has room (computePosition over the cell). The stagger limit is the home's; offset is the gap
     * left to the item.
     */
    public void setPosition(int index, int staggerLimit, int offset) {
        itemOffset = offset;
        CellPosition cell = GridLayoutManager2.getInstance().getCellPosition(index);
        // The rect starts at the cell's centerX and centerY and spans one item's width and height.
        // computePosition measures its distance from the screen edges.
        computePosition(new RectF(cell.centerX, cell.centerY, cell.centerX + Dimens.itemWidth, cell.centerY + Dimens.itemHeight));
    }

    /** The items' views, laid out for the side the menu opens to. */
    public void prepare() {
        removeAllViews();
        setupView(false);
    }

    /**
     * Places the menu by the item whose top left on screen is xy: above it when it opens upward,
     * else under its icon and name (lines of it), on the side it opens to.
     */
    public void showAt(int[] xy, boolean isBox, int lines) {
        // Code 8 is in neither set, so that menu opens below the item and aligns to its right
        // edge.
        boolean above = position == 0 || position == 1 || position == 5 || position == 7;
        boolean leftAnchored = position == 0 || position == 2 || position == 6 || position == 7;
        // Height of the item below xy: the box or icon size, plus one text-size step per name
        // line.
        int itemHeight = (isBox ? (int) Dimens.boxSize : Dimens.iconSize) + lines * Dimens.appNameTextSize;
        // Left-aligned codes start at the item's left edge; the rest end at its right edge. E.g.
        // xy[0] = 600, item width 200 and menu width 500 give x = 300.
        setX(leftAnchored ? xy[0] : xy[0] + Dimens.itemWidth - measureWidth());
        // Above: the menu's bottom sits itemOffset over the item's top, e.g. 2000 - 300 - 20 =
        // 1680 for a 300 px menu and a 20 px gap. Below: the menu starts itemOffset under the icon
        // and name.
        setY(above ? xy[1] - measureHeight() - itemOffset : xy[1] + itemHeight + itemOffset);
    }

    /** The menu appears: it fades in and grows to its size. */
    public void show() {
        setAlpha(0f);
        setScaleX(0.9f);
        setScaleY(0.9f);
        // Cleared only by this animation's end action.
        animating = true;
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(Dimens.animDuration).withEndAction(this::clearAnimating).start();
    }

    public int getMenuSize() {
        return menus.size();
    }

    public final View inflateDivider() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_item_divider, null, false);
    }

    public final View createItemView(boolean beforeDivider, boolean lastest, MenuItem menuItem) {
        // Rows use the left layout for codes 0, 2 and 6 and the right layout for every other code.
        final View view = LayoutInflater.from(getContext()).inflate(position == 0 || position == 2 || position == 6 ? R.layout.layout_menu_item_left : R.layout.layout_menu_item_right, null, false);
        final TextView title = view.findViewById(R.id.title);
        final TextView subtitle = view.findViewById(R.id.subtitle);
        ImageView imageView = view.findViewById(R.id.icon);
        // A non-zero textColor is a color resource id; it colors both texts and tints the icon. 0
        // means no color is set.
        if (menuItem.textColor != 0) {
            title.setTextColor(getContext().getResources().getColor(menuItem.textColor));
            subtitle.setTextColor(getContext().getResources().getColor(menuItem.textColor));
            Drawable drawable = DrawableCompat.wrap(menuItem.icon);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), menuItem.textColor));
            imageView.setImageDrawable(drawable);
        } else {
            // With no color set, rawIcon keeps the icon as given; otherwise the icon is tinted
            // with the menu text color.
            if (menuItem.rawIcon) {
                imageView.setImageDrawable(menuItem.icon);
            } else {
                Drawable drawable = DrawableCompat.wrap(menuItem.icon);
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.menu_text_color));
                imageView.setImageDrawable(drawable);
            }
        }
        if (menuItem.padded) {
            int padding = DensityUtils.dpToPx(3.5F);
            imageView.setPadding(padding, padding, padding, padding);
        }
        final View divider = view.findViewById(R.id.divider);
        // A row shows its own divider line only when it is not the last row in drawing order and
        // is not followed by a divider entry, so lines never double up with divider rows.
        if (!beforeDivider && !lastest) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(menuItem.title)) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
            title.setText(menuItem.title);
        }
        if (TextUtils.isEmpty(menuItem.subtitle)) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setVisibility(VISIBLE);
            subtitle.setText(menuItem.subtitle);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before the menu closes. It must be set, since it is called on
                // every tap.
                menuItem.action.run();
                dismiss();
            }
        });
        if (menuItem.longClickListener != null) {
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    menuItem.longClickListener.onClick2(v);
                    dismiss();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return view;
    }

    public void refresh() {
        removeAllViews();
        this.setupView(false);
    }

    public void clearAnimating() {
        animating = false;
    }
    public int getPosition() {
        return position;
    }

    public void setBackground(int id) {
        setBackground(getResources().getDrawable(id));
    }

    public void setOnDismiss(ActionCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setupView(boolean fullWidth) {
        // Items are added in list order only for codes 0 and 1, and in reverse for all others.
        // With entries [A, null, B], code 0 gives A, divider, B and code 3 gives B, divider, A. In
        // both cases neither item draws its own line.
        boolean clockWise = position == 0 || position == 1;
        int start = clockWise ? 0 : menus.size() - 1;
        while (clockWise ? start < menus.size() : start >= 0) {
            final MenuItem menuItem = (MenuItem) menus.get(start);
            if (menuItem == null) {
                // 插入水平分割线
                addView(inflateDivider(), new ConstraintLayout.LayoutParams(measureWidth(), getResources().getDimensionPixelSize(R.dimen.snapshot_menu_divider_height)));
            } else {
                boolean beforeDivider = false;
                // lastest and beforeDivider are judged in drawing order, not in list order.
                boolean lastest = clockWise ? start == menus.size() - 1 : start == 0;
                if ((clockWise && start + 1 < menus.size()) || (clockWise == false && start - 1 >= 0)) {
                    final Object object = clockWise ? menus.get(start + 1) : menus.get(start - 1);
                    beforeDivider = object == null;
                }
                // -1 is MATCH_PARENT. When adding the view, LinearLayout converts these params to
                // its own, keeping the width and height.
                addView(createItemView(beforeDivider, lastest, menuItem), new ConstraintLayout.LayoutParams(fullWidth ? -1 : measureWidth(), getResources().getDimensionPixelSize(R.dimen.snapshot_menu_height)));
            }
            if (clockWise) {
                start++;
            } else {
                start--;
            }
        }
    }

    public static class MenuItem {
        public String title;
        public boolean padded;
        public String subtitle;
        public Drawable icon;
        public MenuClickListener longClickListener;
        public MenuAction action;
        /**
         * Color resource id; 0 keeps the default text color and icon tint.
         */
        public int textColor;
        public boolean rawIcon;
    }

    public static class MenuItemBuilder {
        /**
         * build returns this same instance, so setter calls made after build still change the item
         * already returned.
         */
        public MenuItem item = new MenuItem();

        public MenuItem build() {
            return item;
        }

        public MenuItemBuilder icon(int iconRes) {
            item.icon = App.o().getResources().getDrawable(iconRes);
            return this;
        }

        public MenuItemBuilder icon(Drawable drawable) {
            item.icon = drawable;
            return this;
        }

        public MenuItemBuilder padded() {
            item.padded = true;
            return this;
        }

        /**
         * true shows the icon untinted, unless a textColor is also set.
         */
        public MenuItemBuilder rawIcon(boolean none) {
            item.rawIcon = none;
            return this;
        }

        public MenuItemBuilder action(MenuAction action) {
            item.action = action;
            return this;
        }

        public MenuItemBuilder longClickListener(MenuClickListener action) {
            item.longClickListener = action;
            return this;
        }

        public MenuItemBuilder subtitle(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public MenuItemBuilder textColor(int color) {
            item.textColor = color;
            return this;
        }

        public MenuItemBuilder title(String title) {
            item.title = title;
            return this;
        }
    }

    public interface MenuClickListener {
        /**
         * Receives the long-pressed row view; the menu dismisses right after.
         */
        void onClick2(View v);
    }

    public interface MenuAction {
        /**
         * Runs when its row is tapped, before the menu dismisses.
         */
        void run();
    }
}

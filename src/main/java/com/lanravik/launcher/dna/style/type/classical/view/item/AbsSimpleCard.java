/*
 * Provides a card whose icon, spacer and label come from an inflated layout. The label shows the
 * item's name, with a rank prefix when DebugConfig.showPrefix is set, and the icon must come from
 * the icon library. onLayoutSize refreshes the text and loads the icon at getCardSize, while
 * onPrepareIcon loads it at a size scaled from the current height; both paths go through loadIcon.
 * Touch, pointer and press hooks do nothing.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import icontype.IconType;

import util.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.CommonCard;

import debug.DebugConfig;

import stores.IconCallback;
import stores.IconLoader;

public abstract class AbsSimpleCard extends CommonCard {

    public ImageView icon;
    public View badge;
    public TextView label;

    public AbsSimpleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // The layout must hold views with ids icon, badge and label, because initChildViews looks
        // them up and updateStyle writes to label directly.
        return R.layout.view_simple_card;
    }

    @Override
    public void initChildViews() {
        icon = (ImageView) findViewById(R.id.icon);
        badge = findViewById(R.id.badge);
        label = (TextView) findViewById(R.id.label);
    }

    @Override
    public void updateStyle() {
        if (DebugConfig.showPrefix) {
            label.setText(getRankText() + metaInfo.label);
        } else {
            label.setText(metaInfo.label);
        }
    }

    /**
     * Runs on size changes: the label is refreshed before the icon is requested at getCardSize.
     */
    @Override
    public void onLayoutSize(int w, int h) {
        updateStyle();
        loadIcon(getCardSize());
    }

    @Override
    public void onPrepareIcon() {
        super.onPrepareIcon();
        loadIcon(scaleByHeight(getHeight()));
    }

    /**
     * iconRes has to hold a decimal long. A parse failure becomes -1, which is handled the same as
     * a stored "-1": debug builds throw, other builds return without loading. An iconType other
     * than ICON_LIB throws in every build.
     */
    public void loadIcon(float iconSize) {
        if (metaInfo.iconType == IconType.ICON_LIB.getValue()) {
            long iconLibId;
            try {
                iconLibId = Long.parseLong(metaInfo.iconRes);
            } catch (Exception e) {
                e.printStackTrace();
                iconLibId = -1;
            }
            if (iconLibId == -1) {
                if (App.getInstance().isDebug()) {
                    throw new RuntimeException("快捷方式 转化icon失败");
                }
                return;
            }
            IconLoader.getInstance().load(iconLibId, new IconCallback() {
            });
        } else {
            throw new RuntimeException("快捷方式的iconType一定是ICON_LIB");
        }
    }

    @Override
    public View getIconContainer() {
        return icon;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public View getIcon() {
        return icon;
    }

    @Override
    public View getSubView() {
        return badge;
    }

    @Override
    public void onPress() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public TextView getCountView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return label;
    }

    @Override
    public int getIconWidth() {
        return icon.getWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getHeight();
    }

    @Override
    public Bitmap getIconBitmap() {
        // A BitmapDrawable hands back its own bitmap; any other drawable goes through
        // BitmapUtils.drawableToBitmap.
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon.getDrawable()).getBitmap();
        }
        return BitmapUtils.drawableToBitmap(drawable);
    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    @Override
    public void onTouchUp(MotionEvent ev) {

    }

    @Override
    public void onTouchMove(MotionEvent ev) {

    }

    @Override
    public void onPointerDown(MotionEvent ev) {

    }

    @Override
    public void onPointerUp(MotionEvent ev) {

    }

    @Override
    public void onTouchCancel(MotionEvent ev) {

    }
}

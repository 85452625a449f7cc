package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.data.AppLocationInfo;
import com.lanravik.launcher.base.util.AnimationUtils;
import com.lanravik.launcher.home.config.Dimens;

/**
 * One app in a DragView's box: its mini icon and its name, the app's place and the box page it
 * is on. The icon exists at once (DragView gives it an id and listeners before it joins the
 * box); addTo puts icon and name into the box, addIcon and setIcon give the icon its bitmap.
 * Mini icons are a quarter of a home icon, and so are their names.
 */
public class MiniItem {
    private final AppLocationInfo appLocationInfo;
    private final MiniIcon miniIcon;
    private final TextView miniName;
    private int miniAppIndex;

    public MiniItem(AppLocationInfo appLocationInfo) {
        this.appLocationInfo = appLocationInfo;
        Context context = App.getContext();
        miniIcon = new MiniIcon(context);
        miniIcon.setAppLocationInfo(appLocationInfo);
        miniName = new TextView(context);
        miniName.setSingleLine(true);
    }

    public AppLocationInfo getAppLocationInfo() {
        return appLocationInfo;
    }

    public MiniIcon getMiniIcon() {
        return miniIcon;
    }

    public TextView getMiniName() {
        return miniName;
    }

    /** The box page the item is on. */
    public void setMiniAppIndex(int index) {
        miniAppIndex = index;
    }

    public void addTo(Box box, String name) {
        miniName.setText(name);
        refreshName();
        box.addView(miniIcon, new FrameLayout.LayoutParams(Dimens.miniIconSize, Dimens.miniIconSize));
        box.addView(miniName, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The icon's bitmap, loaded once the icon joined the box (it joins now if it has not). */
    public void addIcon(Box box, Bitmap bitmap) {
        if (miniIcon.getParent() == null) {
            box.addView(miniIcon, new FrameLayout.LayoutParams(Dimens.miniIconSize, Dimens.miniIconSize));
        }
        setIcon(bitmap);
    }

    public void setIcon(Bitmap bitmap) {
        miniIcon.setImageBitmap(bitmap);
    }

    /** The icon takes the current mini icon size (the home's sizes were computed again). */
    public void refreshIcon() {
        ViewGroup.LayoutParams lp = miniIcon.getLayoutParams();
        if (lp != null) {
            lp.width = Dimens.miniIconSize;
            lp.height = Dimens.miniIconSize;
            miniIcon.setLayoutParams(lp);
        }
    }

    public void refreshName() {
        miniName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.appNameTextSize / 4f);
    }

    /** Icon and name back at the item's place, shown and at full size (a drag that came to nothing). */
    public void reset() {
        int pos = miniAppIndex * Dimens.miniPageCapacity + appLocationInfo.getPosition();
        float[] icon = AnimationUtils.getIconPosition(pos);
        float[] name = AnimationUtils.getNamePosition(pos);
        miniIcon.setX(icon[0]);
        miniIcon.setY(icon[1]);
        miniIcon.setScaleX(1f);
        miniIcon.setScaleY(1f);
        miniIcon.setAlpha(1f);
        miniIcon.setVisibility(View.VISIBLE);
        miniName.setX(name[0]);
        miniName.setY(name[1]);
        miniName.setVisibility(View.VISIBLE);
    }
}

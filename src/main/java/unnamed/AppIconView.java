package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.ComponentName;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An app on the home screen, or a folder of the app drawer. As a drawer folder it shows up to
 * four preview icons in a 2x2 grid in the icon area above the folder's title (beside it in row
 * form); the view is its own title. The previews are image holders the loads fill; this view
 * draws them. bindGeneration lets preview loads of an earlier bind see that the view was rebound.
 */
public final class AppIconView extends BadgeView {
    public static final int PREVIEW_COUNT = 4;

    public final ComponentContext iconStyle;
    public final ImageView[] previews = new ImageView[PREVIEW_COUNT];
    /** The folder's title: this view's own text. */
    public final TextView title;
    public PropertySnapshot folder;
    public int bindGeneration;
    public boolean sizeOverridden;
    public boolean rowForm;
    public Object folderGestureListener;
    public final Rect previewRect = new Rect();
    public android.content.res.ColorStateList titleColors;

    public AppIconView(Context context) {
        this(context, null);
    }

    public AppIconView(Context context, ComponentContext iconStyle) {
        super(context);
        this.iconStyle = iconStyle;
        for (int i = 0; i < PREVIEW_COUNT; i++) {
            previews[i] = new PreviewSlot(context, this);
        }
        title = this;
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
        applyIconSize(iconSize);
    }

    public int getIconKind() {
        return 0;
    }

    /**
     * A home-screen app starts its main activity.
     */
    public void onDrop() {
        LauncherItemEntity item = this.itemData;
        if (item == null || item.componentName == null) {
            return;
        }
        ComponentName component = ComponentName.unflattenFromString(item.componentName);
        if (component == null) {
            return;
        }
        LauncherApps launcherApps = (LauncherApps) getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            launcherApps.startMainActivity(component, user.UserHandles.getInstance().getUserHandle(item.userId), null, null);
        } catch (RuntimeException e) {
            ClampUtils.showLaunchFailed(getContext(), null);
        }
    }

    /** A drop gave the app a new place (its page and cell): the place is saved. */
    @Override
    public void refreshMeta() {
        saveItem();
    }

    public String getTitle() {
        return folder != null ? folder.label : String.valueOf(getText());
    }

    /**
     * Reserves the icon area (size x size) above the title; each preview takes a quarter of it.
     */
    public void applyIconSize(int size) {
        iconSize = size;
        Drawable space = new ColorDrawable(0);
        space.setBounds(0, 0, size, size);
        if (rowForm) {
            setCompoundDrawables(space, null, null, null);
        } else {
            setCompoundDrawables(null, space, null, null);
        }
        updateLayout();
    }

    public void setIconSize(int size) {
        sizeOverridden = true;
        applyIconSize(size);
    }

    /**
     * In row form the previews sit beside the title instead of above it.
     */
    public void setRowForm(boolean rowForm) {
        this.rowForm = rowForm;
        setGravity(rowForm ? Gravity.CENTER_VERTICAL | Gravity.START : Gravity.CENTER_HORIZONTAL);
        applyIconSize(iconSize);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        updateLayout();
    }

    public void setFolderGestureListener(Object listener) {
        this.folderGestureListener = listener;
    }

    /** Display mode 3 shows the previews without the title (its text is drawn clear). */
    public void updateLayout() {
        if (titleColors == null) titleColors = getTextColors();
        if (displayMode == 3) {
            setTextColor(0);
        } else {
            setTextColor(titleColors);
        }
        requestLayout();
        invalidate();
    }

    /** The 2x2 previews, drawn in the icon area with their own alpha. */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = iconSize;
        int left = rowForm ? getPaddingLeft() : (getWidth() - size) / 2;
        int top = rowForm ? (getHeight() - size) / 2 : getPaddingTop();
        int cell = size / 2;
        int inset = Math.max(1, cell / 10);
        for (int i = 0; i < PREVIEW_COUNT; i++) {
            ImageView preview = previews[i];
            Drawable drawable = preview.getDrawable();
            if (drawable == null) continue;
            int x = left + (i % 2) * cell;
            int y = top + (i / 2) * cell;
            previewRect.set(x + inset, y + inset, x + cell - inset, y + cell - inset);
            Rect saved = new Rect(drawable.getBounds());
            int alpha = Math.round(preview.getAlpha() * 255);
            drawable.setBounds(previewRect);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            drawable.setBounds(saved);
        }
    }

    /** A preview's image holder: any change redraws the folder view. */
    public static final class PreviewSlot extends ImageView {
        public final View owner;

        public PreviewSlot(Context context, View owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            owner.invalidate();
        }

        @Override
        public void setAlpha(float alpha) {
            super.setAlpha(alpha);
            owner.invalidate();
        }
    }
}

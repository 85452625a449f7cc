package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.ComponentName;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An app on the home screen, or a folder of the app drawer. As a drawer folder it shows up to
 * four preview icons in a grid above the folder's title; bindGeneration lets preview loads of an
 * earlier bind see that the view was rebound.
 */
public final class AppIconView extends BadgeView {
    public static final int PREVIEW_COUNT = 4;

    public final ComponentContext iconStyle;
    public final LinearLayout content;
    public final GridLayout previewGrid;
    public final ImageView[] previews = new ImageView[PREVIEW_COUNT];
    public final TextView title;
    public AppFolder folder;
    public int bindGeneration;
    public boolean sizeOverridden;
    public int iconSize;
    public boolean rowForm;
    public int displayMode;
    public Object folderGestureListener;

    public AppIconView(Context context) {
        this(context, null);
    }

    public AppIconView(Context context, ComponentContext iconStyle) {
        super(context);
        this.iconStyle = iconStyle;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        previewGrid = new GridLayout(context);
        previewGrid.setColumnCount(2);
        for (int i = 0; i < PREVIEW_COUNT; i++) {
            previews[i] = new ImageView(context);
            previews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            previewGrid.addView(previews[i]);
        }
        content.addView(previewGrid);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        content.addView(title);
        addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
    }

    public int getIconKind() {
        return 0;
    }

    /**
     * A home-screen app starts its main activity.
     */
    public void onDrop() {
        LauncherItemEntity item = this.itemData;
        if (item == null || item.componentString == null) {
            return;
        }
        ComponentName component = ComponentName.unflattenFromString(item.componentString);
        if (component == null) {
            return;
        }
        LauncherApps launcherApps = (LauncherApps) getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            launcherApps.startMainActivity(component, UserHandleMapper.INSTANCE.getUserHandle(item.userId), null, null);
        } catch (RuntimeException e) {
            ClampUtils.showLaunchFailed(getContext(), null);
        }
    }

    public String getTitle() {
        return folder != null ? folder.title : String.valueOf(title.getText());
    }

    /**
     * Sizes each preview to a quarter of the icon.
     */
    public void applyIconSize(int size) {
        iconSize = size;
        int previewSize = size / 2;
        for (ImageView preview : previews) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = previewSize;
            params.height = previewSize;
            preview.setLayoutParams(params);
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
        content.setOrientation(rowForm ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.setGravity(rowForm ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
        title.setGravity(rowForm ? Gravity.CENTER_VERTICAL | Gravity.START : Gravity.CENTER);
        updateLayout();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        updateLayout();
    }

    public void setFolderGestureListener(Object listener) {
        this.folderGestureListener = listener;
    }

    public void updateLayout() {
        title.setVisibility(displayMode == 3 ? View.GONE : View.VISIBLE);
        requestLayout();
        invalidate();
    }
}

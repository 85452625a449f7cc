package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Offers the sources from which a lost wallpaper can be restored, one row each, and shows the
 * progress and outcome of the restore.
 */
public final class WallpaperRecoveryView {
    public final LoadRequestState presenter;
    public final ArrayList optionViews = new ArrayList();
    public LinearLayout container;
    public LinearLayout header;
    public TextView titleView;
    public TextView messageView;
    public BusyIndicator busyIndicator;
    public boolean inProgress;
    public boolean dismissed;
    public boolean recoveryMode;

    public WallpaperRecoveryView(LoadRequestState presenter, LinearLayout container) {
        this.presenter = presenter;
        this.container = container;
    }

    /**
     * In recovery mode the source rows can be picked; out of it they are disabled.
     */
    public void setRecoveryMode(boolean recoveryMode) {
        this.recoveryMode = recoveryMode;
        for (Object option : optionViews) {
            if (option != header) {
                ((View) option).setEnabled(recoveryMode && !inProgress);
            }
        }
        if (messageView != null && recoveryMode) {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one source row: icon, title and description. A tap runs action unless a restore is
     * already running. Every row but the last is followed by a divider.
     */
    public void addOption(LinearLayout container, Context context, int iconRes, int titleRes, String description, Runnable action, boolean last) {
        int pad = WallpaperRecoveryPage.dpToPx(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        int size = WallpaperRecoveryPage.dpToPx(context, 24);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView title = new TextView(context);
        title.setText(titleRes);
        texts.addView(title);
        TextView desc = new TextView(context);
        desc.setText(description);
        desc.setAlpha(0.7f);
        texts.addView(desc);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.setOnClickListener(v -> {
            if (!inProgress && !dismissed) {
                action.run();
            }
        });
        container.addView(row, WallpaperRecoveryPage.createMatchWrapLayoutParams());
        optionViews.add(row);
        if (!last) {
            View divider = new View(context);
            divider.setBackgroundColor(0x1F000000);
            container.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}

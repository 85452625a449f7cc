package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

/**
 * The floating upgrade button of the settings screen, shown over the page while a locked setting
 * page is open (active). A tap goes to the listener. bottomInset keeps it above the navigation bar.
 */
public final class DrawerPanel {
    public final FrameLayout container;
    public final Button button;
    public View.OnClickListener listener;
    public boolean active;
    public boolean expanded;
    // a show still to come on the next config change
    public boolean pendingShow;
    public int bottomInset;

    public DrawerPanel(Activity activity, FrameLayout host) {
        container = new FrameLayout(activity);
        button = new Button(activity);
        button.setText(R.string.dna_paywall_upgrade_title);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        container.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        container.setVisibility(View.GONE);
        host.addView(container, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public void show() {
        pendingShow = false;
        container.setVisibility(View.VISIBLE);
        expanded = true;
    }

    public void hide(boolean animate) {
        expanded = false;
        if (animate) {
            container.animate().alpha(0f).withEndAction(() -> {
                container.setVisibility(View.GONE);
                container.setAlpha(1f);
            });
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /** Hides the panel and drops a pending show. */
    public void dismiss(boolean animate) {
        pendingShow = false;
        hide(animate);
    }

    public void onConfigChanged() {
        if (active && (pendingShow || expanded)) {
            show();
        } else {
            hide(false);
        }
    }
}

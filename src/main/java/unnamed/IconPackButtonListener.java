package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The edit dialog's "icon packs" button: opens a dialog that lists the installed icon packs, which
 * ActionRunnable12 (kind 2) loads off the main thread; picking a pack opens its icons for the
 * state being edited. The dialog is handed to callback to be shown.
 */
public final class IconPackButtonListener implements View.OnClickListener {
    public final Context context;
    public final ComponentContext componentContext;
    public final AppInfo snapshot;
    public final AppEditState state;
    public final ResultCallback9 callback;

    public IconPackButtonListener(Context context, ComponentContext componentContext, AppInfo snapshot, AppEditState state, ResultCallback9 callback) {
        this.context = context;
        this.componentContext = componentContext;
        this.snapshot = snapshot;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        CommonDialog dialog = new CommonDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 82% of the screen height, kept within 440-680dp, as the other icon-pack list does.
        int heightLimit = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.82f);
        int dialogHeight = Math.max(LauncherUtils.dpToPxInt(440.0f), Math.min(LauncherUtils.dpToPxInt(680.0f), heightLimit));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        root.setMinimumHeight(dialogHeight);
        int padding = LauncherUtils.dpToPxInt(16.0f);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.icon_packs);
        title.setTextSize(18.0f);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        scrollParams.topMargin = LauncherUtils.dpToPxInt(12.0f);
        root.addView(scrollView, scrollParams);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView loading = new TextView(context);
        // Shown until the background task fills the list.
        loading.setText(R.string.loading_icon_packs);
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, LauncherUtils.dpToPxInt(24.0f), 0, LauncherUtils.dpToPxInt(24.0f));
        list.addView(loading, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.imeAvoidViews.add(scrollView);
        ThreadUtils.executeCached(new ActionRunnable12(list, context, dialog, this.componentContext, this.state, this.callback));
        dialog.setCustomView(root);
        this.callback.onComplete2(dialog);
    }
}

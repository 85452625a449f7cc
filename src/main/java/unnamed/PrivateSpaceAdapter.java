package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The app list of the private-space dialog: one row per app of the private profile (icon and
 * name). Tapping a row starts the app in its profile and then runs onLaunched, which closes the
 * dialog. The dialog fills items and calls refresh.
 */
public final class PrivateSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Runnable onLaunched;
    public final ArrayList items = new ArrayList();

    public PrivateSpaceAdapter(ComponentContext componentContext, Runnable onLaunched) {
        this.context = (Context) componentContext;
        this.onLaunched = onLaunched;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = AppUtils5.dipToPx(12.0f);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setTextColor(-1);
        row.setTextSize(15.0f);
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LauncherItemEntity app = (LauncherItemEntity) this.items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(labelOf(app));
        Drawable icon = iconOf(app);
        if (icon != null) {
            int size = AppUtils5.dipToPx(36.0f);
            icon.setBounds(0, 0, size, size);
        }
        row.setCompoundDrawablesRelative(icon, null, null, null);
        row.setOnClickListener(view -> launch(app));
    }

    public static String labelOf(LauncherItemEntity app) {
        if (!TextUtils.isEmpty(app.displayLabel)) {
            return app.displayLabel;
        }
        if (!TextUtils.isEmpty(app.packageLabel)) {
            return app.packageLabel;
        }
        return app.packageLabel != null ? app.packageLabel : "";
    }

    public static ComponentName componentOf(LauncherItemEntity app) {
        return app.componentName == null ? null : ComponentName.unflattenFromString(app.componentName);
    }

    public UserHandle userOf(LauncherItemEntity app) {
        UserManager userManager = (UserManager) this.context.getSystemService(Context.USER_SERVICE);
        return userManager == null ? null : userManager.getUserForSerialNumber(app.userId);
    }

    public Drawable iconOf(LauncherItemEntity app) {
        ComponentName component = componentOf(app);
        UserHandle user = userOf(app);
        LauncherApps launcherApps = (LauncherApps) this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (component == null || user == null || launcherApps == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component);
        LauncherActivityInfo info = launcherApps.resolveActivity(intent, user);
        return info == null ? null : info.getBadgedIcon(0);
    }

    public void launch(LauncherItemEntity app) {
        ComponentName component = componentOf(app);
        UserHandle user = userOf(app);
        LauncherApps launcherApps = (LauncherApps) this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (component == null || user == null || launcherApps == null) {
            return;
        }
        try {
            launcherApps.startMainActivity(component, user, null, null);
        } catch (RuntimeException e) {
            Log.w("PrivateSpaceAdapter", "Cannot start " + component, e);
            return;
        }
        if (this.onLaunched != null) {
            this.onLaunched.run();
        }
    }
}

package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Loads the saved setups of a MySetupsPanel off the main thread, then shows them there as cards
 * (colours from the panel's refresh) and starts their thumbnails, unless a newer load or a detach
 * took over.
 */
public final class SetupsLoadTask implements Runnable {
    public final MySetupsPanel panel;
    public final Context context;
    public final int token;
    public final int accent;
    public final int onBg;
    public final int onBgSub;
    public final int cardBg;
    public ArrayList<IconRequest> items;

    public SetupsLoadTask(MySetupsPanel panel, Context context, int token, int accent, int onBg, int onBgSub, int cardBg) {
        this.panel = panel;
        this.context = context;
        this.token = token;
        this.accent = accent;
        this.onBg = onBg;
        this.onBgSub = onBgSub;
        this.cardBg = cardBg;
    }

    @Override
    public void run() {
        if (items == null) {
            ArrayList<IconRequest> loaded = new ArrayList<>();
            try {
                for (SettingsData source : LauncherDatabase.getInstance(false).getLauncherThemeDao().getAllThemes()) {
                    // fromCache marks a setup whose wallpaper file is gone (the card says so).
                    loaded.add(new IconRequest(source, isMissing(source.wallpaperPath)));
                }
            } catch (RuntimeException e) {
                // An unreadable table shows as no setups.
            }
            items = loaded;
            ThreadUtils.runOnMain(this);
            return;
        }
        if (panel.mPaused || token != panel.mLoadToken) {
            return;
        }
        panel.mItems = items;
        panel.showSavedCount(items.size());
        panel.hideLoading();
        ViewGroup list = ((MySetupsBinding) panel.binding).setupsList;
        list.removeAllViews();
        if (items.isEmpty()) {
            panel.showEmptyState(onBg, onBgSub);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(panel.requireContext());
        for (IconRequest item : items) {
            View row = inflater.inflate(R.layout.my_theme_row, list, false);
            panel.bindSetupCard(row, item, panel.isInUse(item), accent, onBg, onBgSub, cardBg);
            list.addView(row);
        }
        ThreadUtils.executeParallel(new ThumbnailLoader(panel, items, token, context, accent, onBg, onBgSub, cardBg));
    }

    private boolean isMissing(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !ThemeManager2.resolveThemeFile(context, path).exists();
    }
}

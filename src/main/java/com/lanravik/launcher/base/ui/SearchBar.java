/*
 * Search panel view: typing runs app-name searches on a background thread, and an empty box shows
 * a list of start apps instead. afterTextChanged stores the text in pendingQuery and schedules a
 * search message 300 ms later, dropping any search still queued. performSearch then runs on the
 * "search_app" thread, removes hidden apps and posts a rebuild of items back to the view. Each
 * rebuilt item starts its own icon load, whose callback refreshes that item's row. The views exist
 * only after initialize(), which refresh() runs on first use; board callbacks reset or refresh the
 * panel as the board opens and closes.
 */
package com.lanravik.launcher.base.ui;

import Ib.d_2;
import Ib.f_2;

import util.BitmapUtils;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;

import screen.ScreenMetrics;
import search.SearchManager;
import binder.ItemBinder;
import item.AzAppItem;
import wallpaper.WallpaperChangeListener;
import grid.GridConfig;
import grid.GridConfigProvider;
import com.lanravik.core.utils.Logger;
import appkey.AppKeyUtil;
import appicons.CacheStrategy;
import icon.IconCache;
import icon.IconListener;
import appicons.ImageLoadCallback;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.cmd.CmdActivity;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.dna.model.data.bean.AppStartData;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.user.HiddenAppManager;

import java.util.Iterator;
import java.util.List;

public class SearchBar extends ConstraintLayout implements TextWatcher, ItemBinder.Callback, WallpaperChangeListener, View.OnClickListener, BoardLayout.BoardCallback, IconListener {

    /**
     * Inflates nothing, so every view field stays null until initialize() runs, normally through
     * refresh().
     */
    public SearchBar(Context context) {
        super(context);
    }

    public ImageView searchIcon;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView cancelText;
    public TextView resultTitle;
    public RecyclerView resultList;
    public RecyclerView importList;
    public GridLayoutManager layoutManager;
    /**
     * True while the list shows start apps, so repeated showHint calls skip rebuilding; the posted
     * search rebuild sets it back to false so the next empty text reloads them.
     */
    public boolean startAppsShown = false;
    public boolean initialized = false;
    public d_2 items = new d_2();
    public f_2 adapter = new f_2();
    public HandlerThread searchThread;
    public Handler searchHandler;
    /**
     * Each logged query ends with "-"; replaceLastToken may swap that trailing "-" for a pair. The
     * search thread and the caller of replaceLastToken both write it, so every access locks on the
     * builder itself.
     */
    public StringBuilder searchLog = new StringBuilder();
    /**
     * Written on the UI thread in afterTextChanged and read on the search thread in performSearch,
     * so it is volatile.
     */
    private volatile String pendingQuery = "";
    public Runnable keyboardToggle = new Runnable() {
        @Override
        public void run() {
            if (searchInput.isFocused()) {
                KeyboardUtils.showKeyboard(searchInput);
            } else {
                KeyboardUtils.hideKeyboard(searchInput);
            }
        }
    };
    /**
     * When null, loadStartApps returns at once and the empty-text state shows no list; nothing in
     * this class assigns it.
     */
    public List<AppStartData> startApps;

    public Boolean enabled = true;
    public boolean active;

    /**
     * Cancels each item's pending icon load before clearing, so a late callback cannot notify a
     * row position that no longer holds that item.
     */
    public final void clearItems() {
        for (int i = 0; i < items.size(); i++) {
            AzAppItem item = (AzAppItem) items.get(i);
            IconCache.getInstance().cancelLoad(item.appKey, item.iconCallback);
        }
        items.clear();
    }

    /**
     * Resets SearchManager on every call, but rebuilds the start-app list only on the first call
     * after a search result replaced it.
     */
    public void showHint() {
        SearchManager.getInstance().reset();
        if (startAppsShown) {
            return;
        }
        startAppsShown = true;
        if (resultTitle != null) {
            resultTitle.setText(R.string.found_most_frequent_open_apps);
        }
        loadStartApps();
    }

    public void initialize() {
        initialized = true;
        inflateViews(0);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void dismiss() {
        ((BoardLayout) getParent()).closeBoard();
        KeyboardUtils.hideKeyboard(searchInput);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(searchInput);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public Rect getPanelRect() {
        return null;
    }

    /**
     * The grid's column count comes from GridConfig in setupAdapter, not from spanCount.
     */
    public void inflateViews(int spanCount) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_bar, this);
        searchIcon = findViewById(R.id.icon_search);
        searchInput = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.icon_delete);
        cancelText = findViewById(R.id.tv_cancel);
        resultTitle = findViewById(R.id.tv_match_result);
        resultTitle.setText(R.string.found_most_frequent_open_apps);
        resultList = findViewById(R.id.rv_match_result);
        importList = findViewById(R.id.rv_import);
        clearButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        findViewById(R.id.icon_dismiss).setOnClickListener(this);
        // A dedicated looper thread keeps matching off the UI thread. Each message runs one
        // performSearch, which reads whatever pendingQuery holds at that moment.
        searchThread = new HandlerThread("search_app", Process.THREAD_PRIORITY_URGENT_DISPLAY);
        searchThread.start();
        searchHandler = new Handler(searchThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String s = performSearch();
                // Only non-empty results are logged, so "dna:log" and blank input leave searchLog
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    synchronized (searchLog) {
                        searchLog.append(s).append("-");
                    }
                }
            }
        };
        setupAdapter(spanCount);
        SearchManager.getInstance().setListener(new SearchManager.Listener() {
        });

    }

    public void refresh() {
        if (isInitialized()) {
            updateLayoutParams();
        } else {
            initialize();
            resetView();
        }
    }

    public final void setupAdapter(int spanCount) {
        adapter.R(AzAppItem.class, new ItemBinder(this));
        adapter.T(items);
        // The column count is read once here; updateLayoutParams does not change it later.
        resultList.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), GridConfig.getInstance().getColumnCount()));
        resultList.setAdapter(adapter);

        // Moving focus into the box shows the keyboard and cursor; losing focus hides both.
        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchInput.setCursorVisible(hasFocus);
                if (searchInput.isFocused()) {
                    KeyboardUtils.showKeyboard(searchInput);
                } else {
                    KeyboardUtils.hideKeyboard(searchInput);
                }
            }
        });
        searchInput.addTextChangedListener(this);
        searchInput.setShadowLayer(DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), getResources().getColor(R.color.tiffanyBlue));
        updateLayoutParams();
    }

    @Override
    public int getSize() {
        return 1;
    }

    public void onCancel() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showHint();
        SearchManager.getInstance().reload();
        IconCache.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IconCache.getInstance().removeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Dropping the queued message debounces typing: typing "m", "ma" and "map" within 300 ms
        // runs a single search, for "map".
        searchHandler.removeCallbacksAndMessages(null);
        pendingQuery = s.toString();
        // Empty text goes back to the start apps at once, with no search queued.
        if (TextUtils.isEmpty(s)) {
            showHint();
            clearButton.setVisibility(GONE);
        } else {
            searchHandler.sendEmptyMessageDelayed(0, 300);
            clearButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_delete) {
            clearText();
        } else if (v.getId() == R.id.tv_cancel) {
            onCancel();
        } else if (v.getId() == R.id.icon_dismiss) {
            dismiss();
        }
    }

    public boolean darkMode;

    //深色亮色模式切换
    private void setColorByTopColor(int topColor) {
        // Dark styling is chosen when N.a_2.f(topColor) exceeds 0.5. Returning early when the mode
        // is unchanged avoids rebuilding drawables and filters on every call.
        boolean dark = N.a_2.f(topColor) > 0.5f;
        if (darkMode == dark) return;
        if (dark) {
            GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.shape_search_bg_dark_no_shadow);
            // Fill alpha is (1 - v) / 3 + 0.1, where v is N.a_2.f(topColor); for v = 0.8 that
            // gives about 0.167, and the stroke alpha below gives about 0.417.
            background.setColor(BitmapUtils.applyAlpha((float) (1.0 - N.a_2.f(topColor)) / 3 + 0.1f, getResources().getColor(R.color.smoke)));
            background.setStroke(DensityUtils.dpToPx(0.5f), BitmapUtils.applyAlpha((float) (1.0 - N.a_2.f(topColor)) / 3 + 0.35f, getResources().getColor(R.color.smoke)));
            searchInput.setBackground(background);
            searchInput.setTextColor(getResources().getColor(R.color.smoke));
            searchInput.setShadowLayer(DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), getResources().getColor(R.color.textBgColor));
            searchIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
            clearButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
            searchInput.setHintTextColor(getResources().getColor(R.color.powderBlue));
        } else {
            searchInput.setBackground(getResources().getDrawable(R.drawable.shape_search_bg_no_shadow));
            searchInput.setTextColor(getResources().getColor(R.color.white_ios));
            searchInput.setShadowLayer(DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), getResources().getColor(R.color.tiffanyBlue));
            searchInput.setHintTextColor(getResources().getColor(R.color.loginGray));
            searchIcon.getDrawable().clearColorFilter();
            clearButton.getDrawable().clearColorFilter();
        }
        darkMode = dark;
    }

    /**
     * Sets text only when some is present, so afterTextChanged and its showHint run only on a real
     * change.
     */
    public void clearText() {
        if (!TextUtils.isEmpty(searchInput.getText())) {
            searchInput.setText("");
        }
    }

    /**
     * Runs on the search thread. It returns the trimmed query for searchLog, or "" when nothing
     * should be logged.
     */
    public final String performSearch() {
        String input = pendingQuery.trim();
        // Checked before the empty test; it launches CmdActivity and returns without searching
        // apps.
        if (input.equals("dna:ultra")) {
            BaseActivity.launch(getContext(), CmdActivity.class);
            return "dna:ultra";
        }

        if (TextUtils.isEmpty(input)) return "";
        if (input.equals("dna:log")) {
            Logger.openLog(getContext(), Logger.logFile);
            return "";
        }
        // The list returned by AppRepository is filtered in place, so hidden apps never reach the
        // UI step.
        final List<LauncherActivityInfo> matches = AppRepository.getInstance().search(input);

        Iterator<LauncherActivityInfo> iterator = matches.iterator();
        while (iterator.hasNext()) {
            if (HiddenAppManager.getInstance().isHidden(AppKeyUtil.getAppKey(iterator.next()))) {
                iterator.remove();
            }
        }

        // UI changes are posted to the view's thread. The check inside drops the result if the box
        // was cleared after the search began, so a stale search cannot replace the start apps.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    return;
                }
                //清空所有icon的加载回调
                clearItems();
                startAppsShown = false;
                for (int i = 0; i < matches.size(); i++) {
                    LauncherActivityInfo info = matches.get(i);
                    AzAppItem item = new AzAppItem();
                    // The position is the item's index in items, which its icon callback uses to
                    // notify that row.
                    item.position = i;
                    item.appKey = AppKeyUtil.getAppKey(info);
                    item.activityInfo = info;
                    item.iconCallback = new ImageLoadCallback(GridConfigProvider.getInstance().getIconSize(), CacheStrategy.PERSIST) {
                        @Override
                        public void onLoaded(boolean fromCache, Bitmap bitmap) {
                            super.onLoaded(fromCache, bitmap);
                            item.iconLoaded = true;
                            // The row update is posted to the view's thread rather than made from
                            // inside the load callback.
                            SearchBar.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemChanged(item.position);
                                }
                            });
                        }
                    };
                    items.add(item);
                    IconCache.getInstance().loadIcon(item.appKey, item.activityInfo, item.iconCallback);
                }

                // The quantity string gets the match count both as the plural selector and as the
                // format argument.
                resultTitle.setText(getResources().getQuantityString(R.plurals.n_match_result, matches.size(), matches.size()));
                adapter.z();
                // With zero matches, the title and the list are both hidden.
                resultTitle.setVisibility(matches.isEmpty() ? GONE : VISIBLE);
                resultList.setVisibility(resultTitle.getVisibility());

            }
        });
        return input;
    }

    /**
     * Does nothing while the box holds text, so a running search keeps its results.
     */
    public final void loadStartApps() {
        if (startApps == null) {
            return;
        }
        if (!TextUtils.isEmpty(searchInput.getText())) {
            return;
        }
        clearItems();

        // i counts only apps kept after the checks: if the second of three start apps is hidden,
        // the kept apps get positions 0 and 1.
        int i = 0;
        for (AppStartData data : startApps) {
            // Apps that AppRepository cannot find, or that are hidden, are skipped rather than
            // shown as empty rows.
            LauncherActivityInfo info = AppRepository.getInstance().find(data.appKey);
            if (info == null) {
                continue;
            }
            if (HiddenAppManager.getInstance().isHidden(AppKeyUtil.getAppKey(info))) {
                continue;
            }
            AzAppItem item = new AzAppItem();
            item.appKey = AppKeyUtil.getAppKey(info);
            item.activityInfo = info;
            item.position = i++;
            item.iconCallback = new ImageLoadCallback(GridConfigProvider.getInstance().getIconSize(), CacheStrategy.PERSIST) {
                @Override
                public void onLoaded(boolean fromCache, Bitmap bitmap) {
                    super.onLoaded(fromCache, bitmap);
                    item.iconLoaded = true;
                    SearchBar.this.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(item.position);
                        }
                    });
                }
            };
            items.add(item);
            IconCache.getInstance().loadIcon(item.appKey, item.activityInfo, item.iconCallback);
        }

        adapter.z();
        resultTitle.setVisibility(items.size() == 0 ? GONE : VISIBLE);
        resultList.setVisibility(resultTitle.getVisibility());
    }

    /**
     * Refreshing here re-runs initialize on first use, or otherwise re-applies the input's width
     * and margin.
     */
    @Override
    public void onDismiss() {
        refresh();
    }

    @Override
    public boolean canMove(int startX, int startY) {
        return true;
    }

    /**
     * Leaving the board clears the query and focus, so reopening starts from the start apps.
     */
    @Override
    public void onBoardHidden() {
        resetSearch();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the flag last passed to setActive, starting false.
     */
    @Override
    public boolean isInteractionBlocked() {
        return active;
    }

    @Override
    public void onLongPress() {
        // No Action
    }

    @Override
    public void onRelease() {
        // No Action
    }

    /**
     * Clearing non-empty text already triggers showHint through afterTextChanged; the explicit
     * call covers text that was already empty.
     */
    public void resetSearch() {
        clearText();
        searchInput.clearFocus();
        showHint();
    }

    /**
     * Requesting focus fires the focus listener, which shows the keyboard; adapter.z() then runs
     * 500 ms later.
     */
    @Override
    public void onContentShown() {
        searchInput.requestFocus();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.z();
            }
        }, 500);
    }

    public void resetView() {
        resetSearch();
    }

    @Override
    public void replaceLastToken(String oldKey, String newKey) {
        synchronized (searchLog) {
            if (searchLog.length() == 0) return;
            searchLog.deleteCharAt(searchLog.length() - 1);
            searchLog.append("(").append(oldKey).append(",").append(newKey).append(")");
        }
    }

    @Override
    public Rect getContentRect() {
        return null;
    }

    /**
     * Marks every current item's icon as not loaded, then posts adapter.z() to the view's thread.
     */
    @Override
    public void onBoardOpened() {
        // 刷新一下icon
        for (int i = 0; i < items.size(); i++) {
            ((AzAppItem) items.get(i)).iconLoaded = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                adapter.z();
            }
        });
    }

    /**
     * Top margin is ScreenMetrics inset 2. Width is screen width minus space_20 minus twice
     * space_13: with a 1080 px screen, 60 px and 39 px, that gives 1080 - 60 - 78 = 942 px.
     */
    public void updateLayoutParams() {
        LayoutParams lp = (LayoutParams) searchInput.getLayoutParams();
        lp.topMargin = ScreenMetrics.getInstance().getInset(2);
        lp.width = DensityUtils.screenWidth() - App.getInstance().getResources().getDimensionPixelSize(R.dimen.space_20)
                - App.getInstance().getResources().getDimensionPixelSize(R.dimen.space_13) * 2;
        searchInput.setLayoutParams(lp);
    }

}

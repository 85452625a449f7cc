/*
 * Shows every icon of one icon pack in a paged grid and lets the user search and pick one.
 * setupData finds the pack whose package name matches the extra, loads it, and sorts its entries
 * by name with the app's sort comparator into allIcons. As the user scrolls, the grid pulls pages
 * from allIcons on a background thread, using loadOffset as the cursor and loadingMore as a guard.
 * Typing a query fills a second grid instead. Picking an icon from either grid turns its drawable
 * into an encoded bitmap, sent as the pick_from_icon_pack event.
 */
package com.lanravik.launcher.home;

import com.lanravik.core.utils.KeyboardUtils;
import util.BitmapUtils;
import util.IconTintUtils;
import util.LayoutUtils;
import common.AppDataRepository;
import util.DensityUtils;
import screen.ScreenMetrics;
import executor.AsyncExecutor;
import itemtouch.RecyclerItemTouchListener;

import com.lanravik.launcher.dna.user.AppSettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class IconPackDetails extends BaseActivity implements TextWatcher, View.OnClickListener {

    public RecyclerView iconRecyclerView;
    public GridLayoutManager layoutManager;
    public IconAdapter iconAdapter;

    public RecyclerView searchRecyclerView;
    public IconAdapter searchAdapter;

    public EditText searchInput;
    public View clearButton;

    public AppDataRepository.IconPack iconPack;

    public String packName;

    /**
     * All entries of the pack, sorted once in setupData; both paging and search read from this
     * list.
     */
    public List allIcons = new ArrayList<>();

    /**
     * Index in allIcons of the next entry to examine. It also counts skipped entries, so it can
     * run ahead of the grid's item count.
     */
    public int loadOffset = 0;
    /**
     * Stops a second page from starting while one is in flight; cleared on the UI thread after the
     * page is added.
     */
    public boolean loadingMore = false;

    @Override
    public void bindViews() {
        super.bindViews();

        iconRecyclerView = findViewById(R.id.icon_pack_rv);
        searchRecyclerView = findViewById(R.id.result_rv);

        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.clear_button);
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_pack_details;
    }

    @Override
    public void readExtras(Bundle b) {
        super.readExtras(b);

        // Package name of the pack to show; setupData compares it with each known pack.
        packName = b.getString("ICON_PACK_DETAIL");
    }

    @Override
    public void setupData() {
        super.setupData();

        Collection<AppDataRepository.IconPack> values = AppDataRepository.getInstance().getIconPacks().values();
        for (AppDataRepository.IconPack iconPack : values) {
            if (TextUtils.equals(iconPack.packageName, packName)) {
                this.iconPack = iconPack;
                break;
            }
        }

        // When no pack matches, allIcons stays empty and the adapters are created with a null
        // pack.
        if (null == iconPack) {
            return;
        }

        iconPack.load();

        allIcons.addAll(iconPack.getEntries());

        // The settings comparator is fetched inside compare, so it is looked up on every
        // comparison.
        allIcons.sort(new Comparator<IconEntry>() {
            @Override
            public int compare(IconEntry o1, IconEntry o2) {
                AppSettings settings = AppSettings.getInstance();
                return settings.getSortComparator().compare(o1.name, o2.name);
            }
        });
    }

    @Override
    public void setupView() {
        super.setupView();

        // The column count is the screen width divided by 90 dp, rounded down; for example, 1080
        // px at 3 px per dp gives 1080 / 270 = 4 columns.
        layoutManager = new GridLayoutManager(getContext(), ScreenMetrics.getInstance().getWidth() / DensityUtils.dpToPx(90));
        iconRecyclerView.setLayoutManager(layoutManager);

        iconAdapter = new IconAdapter(iconPack);
        iconRecyclerView.setAdapter(iconAdapter);

        iconRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last loaded item is visible
                if (layoutManager.findLastVisibleItemPosition() == iconAdapter.getItemCount() - 1) {
                    if (iconAdapter.getItemCount() < allIcons.size()) {
                        loadMoreIcons();
                    }
                }
            }
        });

        iconRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), iconRecyclerView, new RecyclerItemTouchListener.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                pickIcon(view.getContext(), position, iconAdapter);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Loads the first page before any scrolling happens.
        loadMoreIcons();

        searchRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                ScreenMetrics.getInstance().getWidth() / DensityUtils.dpToPx(90)));

        searchAdapter = new IconAdapter(iconPack);
        searchRecyclerView.setAdapter(searchAdapter);

        searchRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), searchRecyclerView, new RecyclerItemTouchListener.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                pickIcon(view.getContext(), position, searchAdapter);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lowercased so that filterIcons, which also lowercases each name, matches without regard
        // to case.
        String query = LayoutUtils.toText(s).toLowerCase();

        if (TextUtils.isEmpty(query)) {
            showIconGrid();
        } else {
            filterIcons(query);
            showSearchResults();
        }
    }

    /**
     * A page is ten rows, that is, span count times 10 icons. Entries whose findIconId result is
     * not positive are skipped without counting toward the limit, but they still advance
     * loadOffset. With 4 columns, up to 40 icons are added per call.
     */
    public void loadMoreIcons() {

        if (loadingMore) {
            return;
        }

        loadingMore = true;

        AsyncExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                int limit = layoutManager.getSpanCount() * 10;
                List<Integer> iconIds = new ArrayList<>();
                List<String> names = new ArrayList<>();

                for (int i = loadOffset; i < allIcons.size() && limit > 0; ++i) {
                    IconEntry entry = (IconEntry) allIcons.get(i);

                    int iconId = iconPack.findIconId(entry.name);

                    if (iconId > 0) {
                        iconIds.add(iconId);
                        names.add(entry.name);
                        limit--;
                    }
                    ++loadOffset;
                }

                // The adapter change and the reset of loadingMore both happen on the UI thread, so
                // a scroll event cannot start a new page before this one is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iconAdapter.addIcons(iconIds, names);
                        loadingMore = false;
                    }
                });
            }
        });
    }

    public final void showIconGrid() {
        clearButton.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.GONE);

        iconRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The clear button stays visible even when nothing matches, in which case both grids are
     * hidden.
     */
    public final void showSearchResults() {
        clearButton.setVisibility(View.VISIBLE);

        if (searchAdapter.getItemCount() == 0) {
            searchRecyclerView.setVisibility(View.GONE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
        }

        iconRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Scans allIcons from the start and keeps at most five rows (span count times 5) of matches
     * that resolve to a positive icon id, then replaces the search grid's contents. With 4 columns
     * and 30 valid matches, only the first 20 in sort order appear.
     */
    public void filterIcons(String query) {
        List<Integer> iconIds = new ArrayList<>();
        List<String> names = new ArrayList<>();

        int limit = layoutManager.getSpanCount() * 5;
        for (int i = 0; i < allIcons.size() && limit > 0; ++i) {
            IconEntry entry = (IconEntry) allIcons.get(i);
            if (entry.name.toLowerCase().contains(query)) {
                int iconId = iconPack.findIconId(entry.name);
                if (iconId > 0) {
                    iconIds.add(iconId);
                    names.add(entry.name);
                    limit--;
                }
            }
        }

        searchAdapter.clearIcons();
        searchAdapter.addIcons(iconIds, names);
    }

    /**
     * Takes the adapter as a parameter because the two grids hold different lists, so the position
     * must be resolved against the grid that was tapped. A drawable that yields no bitmap is
     * ignored.
     */
    public final void pickIcon(Context context, int position, IconAdapter adapter) {
        int iconId = adapter.getIconId(position);
        Drawable drawable = iconPack.getDrawable(iconId);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);

        if (null == bitmap) {
            return;
        }

        // The bitmap is encoded with IconTintUtils and delivered through KeyboardUtils.postEvent
        // under the key pick_from_icon_pack.
        KeyboardUtils.postEvent(context, "pick_from_icon_pack", IconTintUtils.encodeBitmap(bitmap));
    }

    /**
     * While the clear button is visible, a search is showing, so Back clears the query instead of
     * leaving; afterTextChanged then switches back to the full grid.
     */
    @Override
    public void onBackPressed() {
        if (clearButton.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            // While the input has focus, a tap on clear only drops focus and hides the keyboard;
            // without focus, it empties the query.
            if (searchInput.isFocused()) {
                searchInput.clearFocus();
                KeyboardUtils.hideKeyboard(searchInput);
            } else {
                searchInput.setText("");
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public IconViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);
            label = v.findViewById(R.id.label);
        }
    }

    /**
     * Keeps ids and names as parallel lists indexed by adapter position. addIcons and clearIcons
     * change both together and notify only the affected range.
     */
    public static class IconAdapter extends RecyclerView.Adapter {

        public List ids = new ArrayList<>();
        public List names = new ArrayList<>();
        public AppDataRepository.IconPack dataSource;

        public IconAdapter(AppDataRepository.IconPack dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public int getItemCount() {
            return ids.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup h, int viewType) {
            return new IconViewHolder(LayoutInflater.from(h.getContext()).inflate(2131558550, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            IconViewHolder holder = (IconViewHolder) h;
            loadIcon(holder.icon, position);
            holder.label.setText((CharSequence) names.get(position));
        }

        public final void loadIcon(ImageView imageView, int position) {
            // The drawable is resolved from the pack on every bind and handed to Glide for
            // display.
            Drawable drawable = dataSource.getDrawable((Integer) ids.get(position));
            Glide.with(imageView.getContext()).load(drawable).into(imageView);
        }

        public void addIcons(List iconIds, List names) {
            this.ids.addAll(iconIds);
            this.names.addAll(names);

            // The inserted range starts at the old size; with 40 items and 40 new ones, this calls
            // notifyItemRangeInserted(40, 40).
            notifyItemRangeInserted(ids.size() - iconIds.size(), iconIds.size());
        }

        public void clearIcons() {
            int size = ids.size();
            ids.clear();
            names.clear();

            // The size is read before clearing so the removal notice covers all former items.
            notifyItemRangeRemoved(0, size);
        }

        public int getIconId(int position) {
            return (Integer) ids.get(position);
        }
    }

    public static class IconEntry {
        public String name;
    }
}

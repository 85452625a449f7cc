package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * The rows of one built-in wallpaper tab (items: WallpaperItem) shown by fragment, with native ad
 * rows (adSlots) placed between them as header rows. A list position maps to an item index, or -1
 * where an ad row or nothing is.
 */
public final class WallpaperListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final BuiltinWallpaperFragment fragment;
    public final ArrayList items = new ArrayList();
    public final ArrayList<AdSlotEntry> adSlots = new ArrayList<>();
    // The list position of the chosen row; -1 for none.
    public int selectedPosition = -1;
    // The item index of the first native ad row, kept once set; -1 before any.
    public int insertPosition = -1;

    public WallpaperListAdapter(BuiltinWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return adSlots.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad row and type 0 a wallpaper.
        return findAdSlotAt(position) != null ? 1 : 0;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new AdViewHolder(frame);
        }
        return new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dna_builtin_wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        if (holder instanceof AdViewHolder) {
            AdSlotEntry entry = findAdSlotAt(position);
            ViewGroup container = ((AdViewHolder) holder).container;
            container.removeAllViews();
            if (entry != null) {
                // An ad view has one parent at a time, so it leaves any earlier row first.
                ViewParent parent = entry.adSlot.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(entry.adSlot);
                }
                container.addView(entry.adSlot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        int index = indexOfPosition(position);
        if (index == -1) {
            return;
        }
        WallpaperViewHolder row = (WallpaperViewHolder) holder;
        WallpaperItem item = (WallpaperItem) items.get(index);
        // The thumbnail is preferred; the full download URL is loaded only when it is blank.
        String url = !WallpaperItem.isBlank(item.thumbUrl) ? WallpaperItem.resolveUrl(item.baseUrl, item.thumbUrl) : item.getDownloadUrl();
        String name = item.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            row.copyrightText.setVisibility(View.GONE);
        } else {
            row.copyrightText.setVisibility(View.VISIBLE);
            row.copyrightText.setText(name);
        }
        row.infoText.setVisibility(View.GONE);
        row.itemView.setSelected(position == selectedPosition);
        Glide.with(row.wallpaperImage).load(url).into(row.wallpaperImage);
        row.itemView.setOnClickListener(new SwitchClickListener(19, this, row));
    }

    /** The list positions of the ad rows, in list order. */
    public final ArrayList<Integer> getHeaderPositions() {
        ArrayList<Integer> positions = new ArrayList<>(adSlots.size());
        int before = 0;
        for (AdSlotEntry entry : adSlots) {
            // Each earlier ad row moves the later ones down by one.
            positions.add(entry.slotIndex + before);
            before++;
        }
        return positions;
    }

    /** The item indexes of the ad rows (their slotIndex), in list order. */
    public final ArrayList<Integer> getAdSlotPositions() {
        ArrayList<Integer> positions = new ArrayList<>(adSlots.size());
        for (AdSlotEntry entry : adSlots) {
            positions.add(entry.slotIndex);
        }
        return positions;
    }

    public final AdSlotEntry findAdSlotAt(int position) {
        int before = 0;
        for (AdSlotEntry entry : adSlots) {
            if (position == entry.slotIndex + before) {
                return entry;
            }
            before++;
        }
        return null;
    }

    /**
     * The item index of a list position: ad rows before it are skipped. For example, ad rows at 2
     * and 6 map position 4 to item 3; an ad row or a position past the items gives -1.
     */
    public final int indexOfPosition(int position) {
        if (position < 0 || findAdSlotAt(position) != null) {
            return -1;
        }
        int index = position;
        for (Integer header : getHeaderPositions()) {
            if (header < position) {
                index--;
            }
        }
        return index < items.size() ? index : -1;
    }

    /** Detaches and releases every ad row and empties the list; no change notice is sent. */
    public final void reset() {
        for (AdSlotEntry entry : adSlots) {
            ViewParent parent = entry.adSlot.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(entry.adSlot);
            }
            entry.adSlot.releaseAd();
        }
        adSlots.clear();
    }
}
